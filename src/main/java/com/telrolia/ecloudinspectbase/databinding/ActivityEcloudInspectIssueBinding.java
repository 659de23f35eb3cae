/*
 * Wraps the activity_ecloud_inspect_issue layout: a LinearLayout root holding an action bar, an
 * issue RecyclerView and a row of cancel, delete and save buttons. bind looks up each child by id.
 * For the action bar it wraps the found view in its own InspectActionBarLayoutBinding, so callers
 * reach that bar's parts through issueActionBar. Construction succeeds only when all six children
 * exist.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.widget.view.AlphaButton;

public final class ActivityEcloudInspectIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnCancel;

  @NonNull
  public final AlphaButton btnDelete;

  @NonNull
  public final AlphaButton btnSave;

  /**
   * Holds a nested binding rather than a View; its views come from
   * InspectActionBarLayoutBinding.bind.
   */
  @NonNull
  public final InspectActionBarLayoutBinding issueActionBar;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final RecyclerView rvIssueItem;

  private ActivityEcloudInspectIssueBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnCancel, @NonNull AlphaButton btnDelete, @NonNull AlphaButton btnSave,
      @NonNull InspectActionBarLayoutBinding issueActionBar, @NonNull LinearLayout llBtnRoot,
      @NonNull RecyclerView rvIssueItem) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.issueActionBar = issueActionBar;
    this.llBtnRoot = llBtnRoot;
    this.rvIssueItem = rvIssueItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcloudInspectIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcloudInspectIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ecloud_inspect_issue, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcloudInspectIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so if btnSave and llBtnRoot are both missing, the error names
    // btnSave.
    missingId: {
      id = R.id.btnCancel;
      AlphaButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AlphaButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AlphaButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.issueActionBar;
      // Looked up as a plain View and converted only once found, so a missing action bar is
      // reported by this method's own message.
      View issueActionBar = ViewBindings.findChildViewById(rootView, id);
      if (issueActionBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception
      // thrown inside it propagates out of this method.
      InspectActionBarLayoutBinding binding_issueActionBar = InspectActionBarLayoutBinding.bind(issueActionBar);

      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.rvIssueItem;
      RecyclerView rvIssueItem = ViewBindings.findChildViewById(rootView, id);
      if (rvIssueItem == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivityEcloudInspectIssueBinding((LinearLayout) rootView, btnCancel, btnDelete,
          btnSave, binding_issueActionBar, llBtnRoot, rvIssueItem);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
