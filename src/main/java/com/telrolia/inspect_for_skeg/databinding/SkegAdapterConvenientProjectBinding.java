/*
 * Binds the project row layout to typed fields: a ConstraintLayout root with a status icon, a
 * RelativeLayout, two text views and two plain Views. The single-argument inflate delegates to the
 * three-argument one. That overload inflates without attaching, adds the root to the parent only
 * if asked, then calls bind. bind checks the six children one at a time in a fixed order and
 * builds the binding only after all are found, so a returned binding never has a null field.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkegAdapterConvenientProjectBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot, which callers of ViewBinding use as the view
   * to show or attach.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReportStatus;

  @NonNull
  public final RelativeLayout rlProjectRoot;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvReportStatus;

  @NonNull
  public final View vDownLine;

  @NonNull
  public final View vUpLine;

  private SkegAdapterConvenientProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReportStatus, @NonNull RelativeLayout rlProjectRoot,
      @NonNull TextView tvProjectName, @NonNull TextView tvReportStatus, @NonNull View vDownLine,
      @NonNull View vUpLine) {
    this.rootView = rootView;
    this.ivReportStatus = ivReportStatus;
    this.rlProjectRoot = rlProjectRoot;
    this.tvProjectName = tvProjectName;
    this.tvReportStatus = tvReportStatus;
    this.vDownLine = vDownLine;
    this.vUpLine = vUpLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegAdapterConvenientProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegAdapterConvenientProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeg_adapter_convenient_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegAdapterConvenientProjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivReportStatus;
      ImageView ivReportStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReportStatus == null) {
        break missingId;
      }

      // The RelativeLayout is looked up like the leaf views. If this id pointed to a view of
      // another type, the cast would throw ClassCastException rather than reach the missing-view
      // error.
      id = R.id.rlProjectRoot;
      RelativeLayout rlProjectRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlProjectRoot == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tvReportStatus;
      TextView tvReportStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportStatus == null) {
        break missingId;
      }

      // The two line views are read as plain Views, so no cast is needed and a view of any type
      // with these ids is accepted.
      id = R.id.vDownLine;
      View vDownLine = ViewBindings.findChildViewById(rootView, id);
      if (vDownLine == null) {
        break missingId;
      }

      id = R.id.vUpLine;
      View vUpLine = ViewBindings.findChildViewById(rootView, id);
      if (vUpLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a root of that type.
      return new SkegAdapterConvenientProjectBinding((ConstraintLayout) rootView, ivReportStatus,
          rlProjectRoot, tvProjectName, tvReportStatus, vDownLine, vUpLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
