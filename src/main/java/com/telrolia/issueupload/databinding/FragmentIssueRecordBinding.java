/*
 * Wraps the views of the fragment_issue_record layout so callers reach its image view and its list
 * through typed fields instead of repeated lookups. Either inflate overload builds the tree and
 * hands its top view to bind. bind looks up each required child and calls the constructor only
 * after every lookup has succeeded, so each public field is non-null for the binding's whole life.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.issueupload.R;

public final class FragmentIssueRecordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoIssueRecord;

  @NonNull
  public final RecyclerView rvIssueRecordShow;

  private FragmentIssueRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoIssueRecord, @NonNull RecyclerView rvIssueRecordShow) {
    this.rootView = rootView;
    this.ivNoIssueRecord = ivNoIssueRecord;
    this.rvIssueRecordShow = rvIssueRecordShow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned View is the layout's own top view rather than
    // parent, which is what bind needs; parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_issue_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // A failed lookup breaks out of this block to the error path below; when several views are
    // missing, the first one in lookup order is the one reported.
    missingId: {
      id = R.id.ivNoIssueRecord;
      ImageView ivNoIssueRecord = (ImageView) rootView.findViewById(id);
      if (ivNoIssueRecord == null) {
        break missingId;
      }

      id = R.id.rvIssueRecordShow;
      RecyclerView rvIssueRecordShow = (RecyclerView) rootView.findViewById(id);
      if (rvIssueRecordShow == null) {
        break missingId;
      }

      return new FragmentIssueRecordBinding((LinearLayout) rootView, ivNoIssueRecord,
          rvIssueRecordShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
