/*
 * Binds the views of the activity_convenient_device_inspect layout to typed final fields so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree from
 * that layout and pass its top view to bind. bind searches for fourteen required child ids in a
 * fixed order and builds the binding only when every one is found. The first id with no matching
 * view is turned into its resource name and thrown in a NullPointerException, so a layout that
 * drops or renames one of these views fails when it is bound.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityConvenientDeviceInspectBinding implements ViewBinding {
  /**
   * The same view object that bind received and cast; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bsvOuterRoot;

  @NonNull
  public final AlphaButton btnPauseOrResumeInspect;

  @NonNull
  public final AlphaButton btnStartInspect;

  @NonNull
  public final AlphaButton btnStopInspect;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final ConstraintLayout clInspectStatus;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final RecyclerView rvItemRoot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvIssueCount;

  @NonNull
  public final TextView tvIssueCountTitle;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Private and reached only from bind; several parameters share the TextView type, so swapping
   * two arguments still compiles but wires the wrong fields.
   */
  private ActivityConvenientDeviceInspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bsvOuterRoot, @NonNull AlphaButton btnPauseOrResumeInspect,
      @NonNull AlphaButton btnStartInspect, @NonNull AlphaButton btnStopInspect,
      @NonNull Guideline centerGuideLine, @NonNull ConstraintLayout clInspectStatus,
      @NonNull View headerView, @NonNull LinearLayout llBtnRoot, @NonNull RecyclerView rvItemRoot,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationTitle, @NonNull TextView tvIssueCount,
      @NonNull TextView tvIssueCountTitle, @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.bsvOuterRoot = bsvOuterRoot;
    this.btnPauseOrResumeInspect = btnPauseOrResumeInspect;
    this.btnStartInspect = btnStartInspect;
    this.btnStopInspect = btnStopInspect;
    this.centerGuideLine = centerGuideLine;
    this.clInspectStatus = clInspectStatus;
    this.headerView = headerView;
    this.llBtnRoot = llBtnRoot;
    this.rvItemRoot = rvItemRoot;
    this.tvDuration = tvDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvIssueCount = tvIssueCount;
    this.tvIssueCountTitle = tvIssueCountTitle;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvenientDeviceInspectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML's top view are not turned into layout
    // params, and the returned root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvenientDeviceInspectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own top view. With true, LayoutInflater
    // returns the parent instead, and bind could not cast that parent to the layout's root type.
    View root = inflater.inflate(R.layout.activity_convenient_device_inspect, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvenientDeviceInspectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bsvOuterRoot;
      // Each lookup searches the tree under rootView. The typed assignment means a view of another
      // class under this id raises a ClassCastException rather than a null.
      LinearLayout bsvOuterRoot = ViewBindings.findChildViewById(rootView, id);
      if (bsvOuterRoot == null) {
        break missingId;
      }

      id = R.id.btnPauseOrResumeInspect;
      AlphaButton btnPauseOrResumeInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseOrResumeInspect == null) {
        break missingId;
      }

      id = R.id.btnStartInspect;
      AlphaButton btnStartInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnStartInspect == null) {
        break missingId;
      }

      id = R.id.btnStopInspect;
      AlphaButton btnStopInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnStopInspect == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.clInspectStatus;
      ConstraintLayout clInspectStatus = ViewBindings.findChildViewById(rootView, id);
      if (clInspectStatus == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.rvItemRoot;
      RecyclerView rvItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvItemRoot == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvIssueCount;
      TextView tvIssueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueCount == null) {
        break missingId;
      }

      id = R.id.tvIssueCountTitle;
      TextView tvIssueCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueCountTitle == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; passing any other view throws a
      // ClassCastException here even when every child was found.
      return new ActivityConvenientDeviceInspectBinding((ConstraintLayout) rootView, bsvOuterRoot,
          btnPauseOrResumeInspect, btnStartInspect, btnStopInspect, centerGuideLine,
          clInspectStatus, headerView, llBtnRoot, rvItemRoot, tvDuration, tvDurationTitle,
          tvIssueCount, tvIssueCountTitle, tvProjectName);
    }
    // id still holds the lookup that failed; for example, if only tvDuration is absent, the
    // message ends with id/tvDuration. Checks stop at the first gap, so only one missing id is
    // ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
