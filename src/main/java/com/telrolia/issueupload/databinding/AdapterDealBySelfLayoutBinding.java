/*
 * Binds the adapter_deal_by_self_layout layout, whose FrameLayout root holds seven named children:
 * an AlphaTextView, an ImageView and five TextViews. inflate creates the tree from the layout
 * resource and then calls bind. bind resolves each child by id in the order the fields are
 * declared and hands them all to the private constructor. If any child is absent, bind throws, so
 * no instance holds a null view. All fields are final and tied to that one tree.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;
import com.telrolia.widget.view.AlphaTextView;

public final class AdapterDealBySelfLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlphaTextView ivGoDealIssue;

  @NonNull
  public final ImageView ivIssueRecord;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvProjectNameHead;

  @NonNull
  public final TextView tvStatueHead;

  @NonNull
  public final TextView tvStatus;

  private AdapterDealBySelfLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AlphaTextView ivGoDealIssue, @NonNull ImageView ivIssueRecord,
      @NonNull TextView tvDate, @NonNull TextView tvProjectName,
      @NonNull TextView tvProjectNameHead, @NonNull TextView tvStatueHead,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivGoDealIssue = ivGoDealIssue;
    this.ivIssueRecord = ivIssueRecord;
    this.tvDate = tvDate;
    this.tvProjectName = tvProjectName;
    this.tvProjectNameHead = tvProjectNameHead;
    this.tvStatueHead = tvStatueHead;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDealBySelfLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the seven lookups runs in sequence, and the first null ends the block. For example,
    // if tvDate and tvStatus are both missing, the loop stops at tvDate, id holds R.id.tvDate, and
    // tvStatus is never searched.
    missingId: {
      // A view with this id that is not an AlphaTextView makes the assignment throw
      // ClassCastException.
      AlphaTextView ivGoDealIssue = rootView.findViewById(R.id.ivGoDealIssue);
      if (ivGoDealIssue == null) {
        id = R.id.ivGoDealIssue;
        break missingId;
      }
      ImageView ivIssueRecord = rootView.findViewById(R.id.ivIssueRecord);
      if (ivIssueRecord == null) {
        id = R.id.ivIssueRecord;
        break missingId;
      }
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }
      TextView tvProjectName = rootView.findViewById(R.id.tvProjectName);
      if (tvProjectName == null) {
        id = R.id.tvProjectName;
        break missingId;
      }
      TextView tvProjectNameHead = rootView.findViewById(R.id.tvProjectNameHead);
      if (tvProjectNameHead == null) {
        id = R.id.tvProjectNameHead;
        break missingId;
      }
      TextView tvStatueHead = rootView.findViewById(R.id.tvStatueHead);
      if (tvStatueHead == null) {
        id = R.id.tvStatueHead;
        break missingId;
      }
      TextView tvStatus = rootView.findViewById(R.id.tvStatus);
      if (tvStatus == null) {
        id = R.id.tvStatus;
        break missingId;
      }
      // Arguments follow the constructor's parameter order. Reordering two of the same type, such
      // as tvProjectName and tvProjectNameHead, would still compile but would swap the fields.
      return new AdapterDealBySelfLayoutBinding((FrameLayout) rootView, ivGoDealIssue,
          ivIssueRecord, tvDate, tvProjectName, tvProjectNameHead, tvStatueHead, tvStatus);
    }
    // Only the single stored id is reported, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterDealBySelfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDealBySelfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when not null, gives layout params only.
    View root = inflater.inflate(R.layout.adapter_deal_by_self_layout, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
