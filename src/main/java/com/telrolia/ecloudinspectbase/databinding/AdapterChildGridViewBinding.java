/*
 * Holds the adapter_child_grid_view layout, a ConstraintLayout root with an icon ImageView and a
 * name TextView. Both inflate overloads inflate the tree and delegate to bind, which finds the two
 * children by id and throws NullPointerException naming the first one absent.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;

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
  public static AdapterChildGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChildGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. addView below attaches only on request, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_child_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChildGridViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ivTypeIcon is checked before tvTypeName, so if both are missing the message names
    // ivTypeIcon.
    missingId: {
      id = R.id.ivTypeIcon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new AdapterChildGridViewBinding((ConstraintLayout) rootView, ivTypeIcon, tvTypeName);
    }
    // getResourceName gives the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
