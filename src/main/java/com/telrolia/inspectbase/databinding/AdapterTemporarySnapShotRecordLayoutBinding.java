/*
 * Binds the temporary snapshot record row: a FrameLayout root with six required children, namely a
 * Guideline, two image views and three text views. Both inflate overloads end in bind. bind checks
 * each id in a fixed order, builds the binding when all are present and otherwise throws
 * NullPointerException with the resource name of the first missing id.
 */
package com.telrolia.inspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectbase.R;

/**
 * A view binding for {@code adapter_temporary_snap_shot_record_layout.xml}.
 */
public final class AdapterTemporarySnapShotRecordLayoutBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Guideline is not drawn, yet it is looked up and null-checked like any other
   * view, so removing it from the layout makes bind fail.
   */
  public final Guideline centerVerticalGuideLine;

  public final ImageView ivGoIssueRecordDetail;

  public final ImageView ivIssueRecord;

  public final TextView tvDate;

  public final TextView tvIssueTypeName;

  public final TextView tvProjectNameHead;

  private AdapterTemporarySnapShotRecordLayoutBinding(FrameLayout rootView,
      Guideline centerVerticalGuideLine, ImageView ivGoIssueRecordDetail, ImageView ivIssueRecord,
      TextView tvDate, TextView tvIssueTypeName, TextView tvProjectNameHead) {
    this.rootView = rootView;
    this.centerVerticalGuideLine = centerVerticalGuideLine;
    this.ivGoIssueRecordDetail = ivGoIssueRecordDetail;
    this.ivIssueRecord = ivIssueRecord;
    this.tvDate = tvDate;
    this.tvIssueTypeName = tvIssueTypeName;
    this.tvProjectNameHead = tvProjectNameHead;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdapterTemporarySnapShotRecordLayoutBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static AdapterTemporarySnapShotRecordLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_temporary_snap_shot_record_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterTemporarySnapShotRecordLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a missing guideline is reported before any missing image or text view.
      id = R.id.centerVerticalGuideLine;
      Guideline centerVerticalGuideLine = rootView.findViewById(id);
      if (centerVerticalGuideLine == null) {
        break missingId;
      }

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

      id = R.id.tvIssueTypeName;
      TextView tvIssueTypeName = rootView.findViewById(id);
      if (tvIssueTypeName == null) {
        break missingId;
      }

      id = R.id.tvProjectNameHead;
      TextView tvProjectNameHead = rootView.findViewById(id);
      if (tvProjectNameHead == null) {
        break missingId;
      }

      // Every field is set once here from the lookups above; because the constructor is private,
      // calling bind, directly or through inflate, is the only way to get an instance.
      return new AdapterTemporarySnapShotRecordLayoutBinding((FrameLayout) rootView,
          centerVerticalGuideLine, ivGoIssueRecordDetail, ivIssueRecord, tvDate, tvIssueTypeName,
          tvProjectNameHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
