/*
 * Turns the adapter_temporary_item layout into public final fields: a guideline, a divider view
 * and seven text views under a LinearLayout root. inflate builds the tree and hands its root to
 * bind. bind resolves each required view by ID in a fixed order, and the first lookup that returns
 * null ends the search and becomes the error. Once bind returns, every field is non-null and stays
 * fixed for the life of the instance.
 */
package com.telrolia.inspecttemporary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspecttemporary.R;

public final class AdapterTemporaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView patrolTaskName;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDealCount;

  @NonNull
  public final TextView tvDealCountTitle;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvIssueCount;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so instances come only from bind, after all nine lookups have
   * succeeded.
   */
  private AdapterTemporaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideLine, @NonNull TextView patrolTaskName, @NonNull View splitView,
      @NonNull TextView tvDate, @NonNull TextView tvDealCount, @NonNull TextView tvDealCountTitle,
      @NonNull TextView tvIssue, @NonNull TextView tvIssueCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.patrolTaskName = patrolTaskName;
    this.splitView = splitView;
    this.tvDate = tvDate;
    this.tvDealCount = tvDealCount;
    this.tvDealCountTitle = tvDealCountTitle;
    this.tvIssue = tvIssue;
    this.tvIssueCount = tvIssueCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTemporaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTemporaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while still returning the root itself. With attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.adapter_temporary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTemporaryItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that could not be found.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that failed. If
    // tvDate and tvTime are both absent, the exception names tvDate because it is checked first.
    // findViewById searches the whole subtree, so these views need not be direct children of the
    // root.
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.patrolTaskName;
      TextView patrolTaskName = rootView.findViewById(id);
      if (patrolTaskName == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDealCount;
      TextView tvDealCount = rootView.findViewById(id);
      if (tvDealCount == null) {
        break missingId;
      }

      id = R.id.tvDealCountTitle;
      TextView tvDealCountTitle = rootView.findViewById(id);
      if (tvDealCountTitle == null) {
        break missingId;
      }

      id = R.id.tvIssue;
      TextView tvIssue = rootView.findViewById(id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tvIssueCount;
      TextView tvIssueCount = rootView.findViewById(id);
      if (tvIssueCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here
      // instead of the null-pointer error below.
      return new AdapterTemporaryItemBinding((LinearLayout) rootView, guideLine, patrolTaskName,
          splitView, tvDate, tvDealCount, tvDealCountTitle, tvIssue, tvIssueCount, tvTime);
    }
    // getResourceName turns the int ID into a "package:id/name" string, such as one ending in
    // ":id/tvTime", so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
