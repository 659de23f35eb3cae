/*
 * Wraps the inflated activity_skeg_convenient_issue layout: a LinearLayout root with three
 * buttons, an action bar view, a button row and a RecyclerView. Instances come only from bind,
 * reached directly or through either inflate method. bind resolves every id and throws on the
 * first absent one, so any instance it returns has all six fields set.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySkegConvenientIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnCancel;

  @NonNull
  public final AlphaButton btnDelete;

  @NonNull
  public final AlphaButton btnSave;

  /**
   * Typed as plain View, so bind does no cast for this id and any view class under issueActionBar
   * is accepted.
   */
  @NonNull
  public final View issueActionBar;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final RecyclerView rvIssueItem;

  private ActivitySkegConvenientIssueBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnCancel, @NonNull AlphaButton btnDelete, @NonNull AlphaButton btnSave,
      @NonNull View issueActionBar, @NonNull LinearLayout llBtnRoot,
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
  public static ActivitySkegConvenientIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegConvenientIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so layout params can be built, and always inflates without attaching.
    // The root is attached below when asked, so the bound view is the inflated root.
    View root = inflater.inflate(R.layout.activity_skeg_convenient_issue, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkegConvenientIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      AlphaButton btnCancel = (AlphaButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AlphaButton btnDelete = (AlphaButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AlphaButton btnSave = (AlphaButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.issueActionBar;
      View issueActionBar = ViewBindings.findChildViewById(rootView, id);
      if (issueActionBar == null) {
        break missingId;
      }

      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.rvIssueItem;
      RecyclerView rvIssueItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvIssueItem == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout. Any other class
      // throws ClassCastException here, after all six lookups have passed.
      return new ActivitySkegConvenientIssueBinding((LinearLayout) rootView, btnCancel, btnDelete,
          btnSave, issueActionBar, llBtnRoot, rvIssueItem);
    }
    // id still holds the lookup that broke the block, so the message names exactly that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
