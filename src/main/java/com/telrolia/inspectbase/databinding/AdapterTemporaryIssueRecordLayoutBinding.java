/*
 * Binds the temporary issue record row: a FrameLayout root holding eight required children, namely
 * an AlphaTextView, two image views and five text views. inflate inflates the layout and passes it
 * to bind, and bind can also be called on a view inflated elsewhere. bind resolves the ids in
 * declaration order and stops at the first missing one, so its exception names exactly one id even
 * when more are absent.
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
import com.telrolia.widget.view.AlphaTextView;

/**
 * A view binding for {@code adapter_temporary_issue_record_layout.xml}.
 */
public final class AdapterTemporaryIssueRecordLayoutBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * Typed as AlphaTextView, so the view with this id must be that class or a subclass; an
   * ImageView here would fail with ClassCastException despite the iv prefix.
   */
  public final AlphaTextView ivGoDealIssue;

  public final ImageView ivGoIssueRecordDetail;

  public final ImageView ivIssueRecord;

  public final TextView tvDate;

  public final TextView tvIssueTypeName;

  public final TextView tvProjectNameHead;

  public final TextView tvStatueHead;

  /**
   * Like every field here, it is final and holds a reference set once in the constructor; the
   * binding never looks it up again.
   */
  public final TextView tvUploadType;

  private AdapterTemporaryIssueRecordLayoutBinding(FrameLayout rootView,
      AlphaTextView ivGoDealIssue, ImageView ivGoIssueRecordDetail, ImageView ivIssueRecord,
      TextView tvDate, TextView tvIssueTypeName, TextView tvProjectNameHead, TextView tvStatueHead,
      TextView tvUploadType) {
    this.rootView = rootView;
    this.ivGoDealIssue = ivGoDealIssue;
    this.ivGoIssueRecordDetail = ivGoIssueRecordDetail;
    this.ivIssueRecord = ivIssueRecord;
    this.tvDate = tvDate;
    this.tvIssueTypeName = tvIssueTypeName;
    this.tvProjectNameHead = tvProjectNameHead;
    this.tvStatueHead = tvStatueHead;
    this.tvUploadType = tvUploadType;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdapterTemporaryIssueRecordLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterTemporaryIssueRecordLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // bind must receive the layout's own root, which is why attaching is never left to the
    // inflater: with attach set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.adapter_temporary_issue_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterTemporaryIssueRecordLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First in the check order, so if this view and tvUploadType are both absent, only
      // ivGoDealIssue is reported.
      id = R.id.ivGoDealIssue;
      AlphaTextView ivGoDealIssue = rootView.findViewById(id);
      if (ivGoDealIssue == null) {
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

      id = R.id.tvStatueHead;
      TextView tvStatueHead = rootView.findViewById(id);
      if (tvStatueHead == null) {
        break missingId;
      }

      id = R.id.tvUploadType;
      TextView tvUploadType = rootView.findViewById(id);
      if (tvUploadType == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, yet the root cast can still fail if
      // the layout's root is not a FrameLayout.
      return new AdapterTemporaryIssueRecordLayoutBinding((FrameLayout) rootView, ivGoDealIssue,
          ivGoIssueRecordDetail, ivIssueRecord, tvDate, tvIssueTypeName, tvProjectNameHead,
          tvStatueHead, tvUploadType);
    }
    // The message text is the resource name of id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
