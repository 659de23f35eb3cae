/*
 * Binds a task item layout that holds both a group header (a Group, a header view and its name
 * text) and the item body (sdbStatus and tvProjectDetail) under one ConstraintLayout root. bind
 * resolves the five ids in the order headerGroup, sdbStatus, tvGroupHeaderName, tvProjectDetail,
 * vGroupHeader and throws naming the first one not found. inflate only inflates the layout and
 * passes the result to bind.
 */
package com.telrolia.inspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectbase.R;

/**
 * A view binding for {@code adapter_task_item_layout.xml}.
 */
public final class AdapterTaskItemLayoutBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one view's visibility affects all of them together.
   */
  public final Group headerGroup;

  public final TextView sdbStatus;

  public final TextView tvGroupHeaderName;

  public final TextView tvProjectDetail;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  public final View vGroupHeader;

  private AdapterTaskItemLayoutBinding(ConstraintLayout rootView, Group headerGroup,
      TextView sdbStatus, TextView tvGroupHeaderName, TextView tvProjectDetail, View vGroupHeader) {
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.sdbStatus = sdbStatus;
    this.tvGroupHeaderName = tvGroupHeaderName;
    this.tvProjectDetail = tvProjectDetail;
    this.vGroupHeader = vGroupHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterTaskItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterTaskItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_task_item_layout, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterTaskItemLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both the header group and vGroupHeader are missing, the message names
      // headerGroup.
      id = R.id.headerGroup;
      Group headerGroup = rootView.findViewById(id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.sdbStatus;
      TextView sdbStatus = rootView.findViewById(id);
      if (sdbStatus == null) {
        break missingId;
      }

      id = R.id.tvGroupHeaderName;
      TextView tvGroupHeaderName = rootView.findViewById(id);
      if (tvGroupHeaderName == null) {
        break missingId;
      }

      id = R.id.tvProjectDetail;
      TextView tvProjectDetail = rootView.findViewById(id);
      if (tvProjectDetail == null) {
        break missingId;
      }

      id = R.id.vGroupHeader;
      View vGroupHeader = rootView.findViewById(id);
      if (vGroupHeader == null) {
        break missingId;
      }

      return new AdapterTaskItemLayoutBinding((ConstraintLayout) rootView, headerGroup, sdbStatus,
          tvGroupHeaderName, tvProjectDetail, vGroupHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
