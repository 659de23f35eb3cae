/*
 * Gives typed access to a layout whose FrameLayout root holds one ImageView. bind finds
 * ivMarkerIcon by id and returns a holder with it and the root, or throws, so a returned holder
 * always has both views set. The inflate overloads build the tree from the layout resource first.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EcloudInspectGeoPointMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMarkerIcon;

  private EcloudInspectGeoPointMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMarkerIcon) {
    this.rootView = rootView;
    this.ivMarkerIcon = ivMarkerIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcloudInspectGeoPointMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcloudInspectGeoPointMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; adding to it is the separate step below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.ecloud_inspect_geo_point_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcloudInspectGeoPointMarkerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivMarkerIcon;
      // A null result means the layout has no ivMarkerIcon under the root, and control leaves the
      // block for the throw.
      ImageView ivMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerIcon == null) {
        break missingId;
      }

      return new EcloudInspectGeoPointMarkerBinding((FrameLayout) rootView, ivMarkerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
