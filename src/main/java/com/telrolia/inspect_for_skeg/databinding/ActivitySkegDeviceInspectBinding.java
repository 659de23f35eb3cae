/*
 * Holds typed references to the views of the activity_skeg_device_inspect layout, so screen code
 * reads and updates them through fields. The inflate overloads inflate the layout and then call
 * bind; bind also accepts a tree the caller inflated itself. It looks up all 15 required children
 * in a fixed order and throws, naming the first missing ID, if any lookup fails. The root must be
 * a ConstraintLayout, because bind casts it to that type when it builds the object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaButton;

/**
 * Built only through bind; the fields are final, so one instance always refers to one inflated
 * tree.
 */
public final class ActivitySkegDeviceInspectBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind and returned by getRoot; this is the view callers attach to
   * the screen.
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

  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final RecyclerView rvItemRoot;

  @NonNull
  public final TabLayout tlGroupName;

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
   * Private; bind is the only caller, and its argument order must match this parameter list, since
   * several parameters share a type.
   */
  private ActivitySkegDeviceInspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bsvOuterRoot, @NonNull AlphaButton btnPauseOrResumeInspect,
      @NonNull AlphaButton btnStartInspect, @NonNull AlphaButton btnStopInspect,
      @NonNull Guideline centerGuideLine, @NonNull ConstraintLayout clInspectStatus,
      @NonNull View headerView, @NonNull LinearLayout llBtnRoot, @NonNull RecyclerView rvItemRoot,
      @NonNull TabLayout tlGroupName, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvIssueCount,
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
    this.tlGroupName = tlGroupName;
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
  public static ActivitySkegDeviceInspectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegDeviceInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false), so the parent only shapes layout params; attaching
    // happens by hand below, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_skeg_device_inspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkegDeviceInspectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block to the throw, skipping the constructor call. Since
    // id is set right before each lookup, it still holds the failing ID; if bsvOuterRoot is found
    // but btnPauseOrResumeInspect is not, the message names btnPauseOrResumeInspect.
    missingId: {
      id = R.id.bsvOuterRoot;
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

      id = R.id.tlGroupName;
      TabLayout tlGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tlGroupName == null) {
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

      // Reached only when all 15 lookups returned non-null views, so every field of the new
      // instance is set.
      return new ActivitySkegDeviceInspectBinding((ConstraintLayout) rootView, bsvOuterRoot,
          btnPauseOrResumeInspect, btnStartInspect, btnStopInspect, centerGuideLine,
          clInspectStatus, headerView, llBtnRoot, rvItemRoot, tlGroupName, tvDuration,
          tvDurationTitle, tvIssueCount, tvIssueCountTitle, tvProjectName);
    }
    // Converts the last tried ID into its resource name so the exception message names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
