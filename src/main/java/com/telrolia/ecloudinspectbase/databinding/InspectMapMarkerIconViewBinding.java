/*
 * Wraps a layout that is a single ImageView with no children. bind only checks the root for null
 * and casts it, so the holder exposes nothing but getRoot.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;

public final class InspectMapMarkerIconViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private InspectMapMarkerIconViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectMapMarkerIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectMapMarkerIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here, so the returned view is the ImageView itself.
    View root = inflater.inflate(R.layout.inspect_map_marker_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectMapMarkerIconViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView fails this cast with ClassCastException.
    return new InspectMapMarkerIconViewBinding((ImageView) rootView);
  }
}
