/*
 * Exposes the adapter_child_grid_view layout: a ConstraintLayout root holding the ImageView
 * ivTypeIcon and the TextView tvTypeName. inflate builds the views from the resource, and bind
 * pulls each child out by id before the private constructor stores them. A missing child stops
 * construction with an exception that names it, so no instance ever has a null field.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;

public final class AdapterChildGridViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvTypeName;

  private AdapterChildGridViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTypeIcon, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChildGridViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivTypeIcon is checked before tvTypeName. Whichever is missing first sets id, and the block
    // is left without looking at the rest.
    missingId: {
      ImageView ivTypeIcon = rootView.findViewById(R.id.ivTypeIcon);
      if (ivTypeIcon == null) {
        id = R.id.ivTypeIcon;
        break missingId;
      }
      TextView tvTypeName = rootView.findViewById(R.id.tvTypeName);
      if (tvTypeName == null) {
        id = R.id.tvTypeName;
        break missingId;
      }
      // Only a ConstraintLayout root passes this cast; any other root type throws
      // ClassCastException.
      return new AdapterChildGridViewBinding((ConstraintLayout) rootView, ivTypeIcon, tvTypeName);
    }
    // The id is turned into its resource name so the message names the view. An id unknown to
    // these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterChildGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChildGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_child_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
