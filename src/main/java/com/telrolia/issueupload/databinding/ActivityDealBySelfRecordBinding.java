/*
 * Holds typed references to the views of the activity_deal_by_self_record layout: a LinearLayout
 * root, the ImageView ivNoDealBySelfIssue and the RecyclerView rvSelfDealRecord. An instance comes
 * from inflate, which builds the view tree from the layout resource, or from bind, which wraps a
 * tree that already exists. Both paths end in bind, the only caller of the private constructor.
 * Once built, every field is final and points into that one tree.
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
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;

public final class ActivityDealBySelfRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoDealBySelfIssue;

  @NonNull
  public final RecyclerView rvSelfDealRecord;

  private ActivityDealBySelfRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoDealBySelfIssue, @NonNull RecyclerView rvSelfDealRecord) {
    this.rootView = rootView;
    this.ivNoDealBySelfIssue = ivNoDealBySelfIssue;
    this.rvSelfDealRecord = rvSelfDealRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealBySelfRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. The first null stores its id and leaves the block, so the
    // thrown message names only the first missing view, even if several are absent.
    missingId: {
      ImageView ivNoDealBySelfIssue = rootView.findViewById(R.id.ivNoDealBySelfIssue);
      if (ivNoDealBySelfIssue == null) {
        id = R.id.ivNoDealBySelfIssue;
        break missingId;
      }
      RecyclerView rvSelfDealRecord = rootView.findViewById(R.id.rvSelfDealRecord);
      if (rvSelfDealRecord == null) {
        id = R.id.rvSelfDealRecord;
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityDealBySelfRecordBinding((LinearLayout) rootView, ivNoDealBySelfIssue,
          rvSelfDealRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDealBySelfRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealBySelfRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deal_by_self_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
