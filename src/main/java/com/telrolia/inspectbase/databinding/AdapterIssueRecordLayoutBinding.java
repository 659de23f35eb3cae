/*
 * Binds the issue record row layout. bind looks up seven child views by id under a FrameLayout
 * root, and inflate reaches bind after inflating that layout. The ids are checked in a fixed
 * order, so when several are missing only the first is named in the exception: with both
 * ivGoIssueRecordDetail and tvStatus absent, the message names ivGoIssueRecordDetail. The public
 * fields are set once in the constructor and are never looked up again.
 */
package com.telrolia.inspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectbase.R;

/**
 * A view binding for {@code adapter_issue_record_layout.xml}.
 */
public final class AdapterIssueRecordLayoutBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the view given to bind, cast to FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView ivGoIssueRecordDetail;

  public final ImageView ivIssueRecord;

  public final TextView tvDate;

  public final TextView tvProjectName;

  public final TextView tvProjectNameHead;

  public final TextView tvStatueHead;

  public final TextView tvStatus;

  private AdapterIssueRecordLayoutBinding(FrameLayout rootView, ImageView ivGoIssueRecordDetail,
      ImageView ivIssueRecord, TextView tvDate, TextView tvProjectName, TextView tvProjectNameHead,
      TextView tvStatueHead, TextView tvStatus) {
    this.rootView = rootView;
    this.ivGoIssueRecordDetail = ivGoIssueRecordDetail;
    this.ivIssueRecord = ivIssueRecord;
    this.tvDate = tvDate;
    this.tvProjectName = tvProjectName;
    this.tvProjectNameHead = tvProjectNameHead;
    this.tvStatueHead = tvStatueHead;
    this.tvStatus = tvStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdapterIssueRecordLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it; when
   * it is false the parent may be null and only affects how the root's layout params are built.
   */
  public static AdapterIssueRecordLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_issue_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterIssueRecordLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the hierarchy satisfies the check, not only a direct child.
      id = R.id.ivGoIssueRecordDetail;
      ImageView ivGoIssueRecordDetail = rootView.findViewById(id);
      if (ivGoIssueRecordDetail == null) {
        break missingId;
      }

      id = R.id.ivIssueRecord;
      ImageView ivIssueRecord = rootView.findViewById(id);
      if (ivIssueRecord == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tvProjectNameHead;
      TextView tvProjectNameHead = rootView.findViewById(id);
      if (tvProjectNameHead == null) {
        break missingId;
      }

      id = R.id.tvStatueHead;
      TextView tvStatueHead = rootView.findViewById(id);
      if (tvStatueHead == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type shows up
      // as ClassCastException rather than as the missing-view exception.
      return new AdapterIssueRecordLayoutBinding((FrameLayout) rootView, ivGoIssueRecordDetail,
          ivIssueRecord, tvDate, tvProjectName, tvProjectNameHead, tvStatueHead, tvStatus);
    }
    // id still holds the last id tried, and getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
