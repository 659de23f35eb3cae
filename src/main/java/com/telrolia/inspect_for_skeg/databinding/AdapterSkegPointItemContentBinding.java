/*
 * Binds the adapter_skeg_point_item_content layout, a ConstraintLayout root with two TextViews.
 * inflate builds the view and passes it to bind, which resolves both IDs in order before
 * constructing. A missing ID ends bind with a NullPointerException that names the view.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterSkegPointItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sdbStatus;

  @NonNull
  public final TextView tvProjectDetail;

  private AdapterSkegPointItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sdbStatus, @NonNull TextView tvProjectDetail) {
    this.rootView = rootView;
    this.sdbStatus = sdbStatus;
    this.tvProjectDetail = tvProjectDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSkegPointItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSkegPointItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout parameters from the parent
    // without adding it, which is the form used when something else, such as a list, attaches the
    // view later.
    View root = inflater.inflate(R.layout.adapter_skeg_point_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSkegPointItemContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing breaks out with its ID.
    int id;
    // Example: if tvProjectDetail is missing, sdbStatus is found, id is left as
    // R.id.tvProjectDetail, and that ID is the one reported.
    missingId: {
      id = R.id.sdbStatus;
      TextView sdbStatus = ViewBindings.findChildViewById(rootView, id);
      if (sdbStatus == null) {
        break missingId;
      }

      id = R.id.tvProjectDetail;
      TextView tvProjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectDetail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new AdapterSkegPointItemContentBinding((ConstraintLayout) rootView, sdbStatus,
          tvProjectDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
