/*
 * Wraps the activity_device_inspect layout, exposing fifteen child views as public final fields
 * next to the ConstraintLayout root. inflate creates the view tree and passes it to bind. bind
 * looks up each child ID in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. An instance is built only when every lookup succeeds, so
 * callers can use any field without null checks. The fields are assigned once in the private
 * constructor and never change.
 */
package com.telrolia.inspectpage.databinding;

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

import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspectpage.R;
import com.telrolia.widget.view.AlphaButton;

/**
 * getRoot returns the root passed to bind, which must be a ConstraintLayout.
 */
public final class ActivityDeviceInspectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view handed to bind, not the result
   * of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bsvOuterRoot;

  @NonNull
  public final AlphaButton btnPauseAction;

  @NonNull
  public final AlphaButton btnStartAction;

  @NonNull
  public final AlphaButton btnStopAction;

  @NonNull
  public final Guideline centerGuideLine;

  /**
   * Looked up like the others. findViewById checks the view it is called on first, so this would
   * be the root itself if the root carried this ID.
   */
  @NonNull
  public final ConstraintLayout clInspectStatus;

  /**
   * Typed as plain View, so bind takes it without a cast and any view class under this ID
   * satisfies it.
   */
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
   * Private, and bind is its only caller. bind reaches it only after all fifteen lookups returned
   * non-null.
   */
  private ActivityDeviceInspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bsvOuterRoot, @NonNull AlphaButton btnPauseAction,
      @NonNull AlphaButton btnStartAction, @NonNull AlphaButton btnStopAction,
      @NonNull Guideline centerGuideLine, @NonNull ConstraintLayout clInspectStatus,
      @NonNull View headerView, @NonNull LinearLayout llBtnRoot, @NonNull RecyclerView rvItemRoot,
      @NonNull TabLayout tlGroupName, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvIssueCount,
      @NonNull TextView tvIssueCountTitle, @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.bsvOuterRoot = bsvOuterRoot;
    this.btnPauseAction = btnPauseAction;
    this.btnStartAction = btnStartAction;
    this.btnStopAction = btnStopAction;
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
  public static ActivityDeviceInspectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent layout
    // parameters and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so inflate returns the layout's own root rather than
    // the parent, and bind always receives that root. The parent only shapes layout parameters,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_device_inspect, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInspectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not found
    // rather than an earlier one.
    int id;
    // Checks run top to bottom, so when several IDs are absent the error names the earliest in
    // this order. For example, with both btnStopAction and tvDuration missing, only btnStopAction
    // is reported.
    missingId: {
      id = R.id.bsvOuterRoot;
      LinearLayout bsvOuterRoot = (LinearLayout) rootView.findViewById(id);
      if (bsvOuterRoot == null) {
        break missingId;
      }

      id = R.id.btnPauseAction;
      AlphaButton btnPauseAction = (AlphaButton) rootView.findViewById(id);
      if (btnPauseAction == null) {
        break missingId;
      }

      id = R.id.btnStartAction;
      AlphaButton btnStartAction = (AlphaButton) rootView.findViewById(id);
      if (btnStartAction == null) {
        break missingId;
      }

      id = R.id.btnStopAction;
      AlphaButton btnStopAction = (AlphaButton) rootView.findViewById(id);
      if (btnStopAction == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = (Guideline) rootView.findViewById(id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.clInspectStatus;
      ConstraintLayout clInspectStatus = (ConstraintLayout) rootView.findViewById(id);
      if (clInspectStatus == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = (LinearLayout) rootView.findViewById(id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.rvItemRoot;
      RecyclerView rvItemRoot = (RecyclerView) rootView.findViewById(id);
      if (rvItemRoot == null) {
        break missingId;
      }

      id = R.id.tlGroupName;
      TabLayout tlGroupName = (TabLayout) rootView.findViewById(id);
      if (tlGroupName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = (TextView) rootView.findViewById(id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvIssueCount;
      TextView tvIssueCount = (TextView) rootView.findViewById(id);
      if (tvIssueCount == null) {
        break missingId;
      }

      id = R.id.tvIssueCountTitle;
      TextView tvIssueCountTitle = (TextView) rootView.findViewById(id);
      if (tvIssueCountTitle == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = (TextView) rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityDeviceInspectBinding((ConstraintLayout) rootView, bsvOuterRoot,
          btnPauseAction, btnStartAction, btnStopAction, centerGuideLine, clInspectStatus,
          headerView, llBtnRoot, rvItemRoot, tlGroupName, tvDuration, tvDurationTitle,
          tvIssueCount, tvIssueCountTitle, tvProjectName);
    }
    // Reached only through a break. getResourceName turns the int ID into its "package:id/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
