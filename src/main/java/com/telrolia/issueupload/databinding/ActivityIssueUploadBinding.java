/*
 * Gives typed access to the activity_issue_upload layout: a LinearLayout root, the LinearLayout
 * llBtnRoot and the RecyclerView rvUploadItem. Both inflate overloads inflate the layout and pass
 * the result to bind. bind resolves each child by id and throws if one is missing, so an instance
 * always holds non-null views from one tree.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;

public final class ActivityIssueUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final RecyclerView rvUploadItem;

  private ActivityIssueUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBtnRoot, @NonNull RecyclerView rvUploadItem) {
    this.rootView = rootView;
    this.llBtnRoot = llBtnRoot;
    this.rvUploadItem = rvUploadItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run as llBtnRoot, then rvUploadItem. If both are missing, id ends as R.id.llBtnRoot
    // and only that name appears in the exception.
    missingId: {
      LinearLayout llBtnRoot = rootView.findViewById(R.id.llBtnRoot);
      if (llBtnRoot == null) {
        id = R.id.llBtnRoot;
        break missingId;
      }
      RecyclerView rvUploadItem = rootView.findViewById(R.id.rvUploadItem);
      if (rvUploadItem == null) {
        id = R.id.rvUploadItem;
        break missingId;
      }
      // A root that is not a LinearLayout fails here with ClassCastException, after both children
      // were found.
      return new ActivityIssueUploadBinding((LinearLayout) rootView, llBtnRoot, rvUploadItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityIssueUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without adding the view. addView
    // below then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_issue_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
