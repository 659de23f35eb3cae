/*
 * Binds a layout whose only required child is a RecyclerView inside a ConstraintLayout root.
 * inflate inflates the layout and calls bind, which either returns the binding or throws naming
 * taskPointItemRoot.
 */
package com.telrolia.inspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectbase.R;

/**
 * A view binding for {@code adapter_task_point_item_group_layout.xml}.
 */
public final class AdapterTaskPointItemGroupLayoutBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Despite its name, this is a child found by id, not the root; the root is kept separately in
   * rootView.
   */
  public final RecyclerView taskPointItemRoot;

  private AdapterTaskPointItemGroupLayoutBinding(ConstraintLayout rootView,
      RecyclerView taskPointItemRoot) {
    this.rootView = rootView;
    this.taskPointItemRoot = taskPointItemRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterTaskPointItemGroupLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterTaskPointItemGroupLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from it
    // while still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.adapter_task_point_item_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterTaskPointItemGroupLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single required view, any failure in bind reports this id.
      id = R.id.taskPointItemRoot;
      RecyclerView taskPointItemRoot = rootView.findViewById(id);
      if (taskPointItemRoot == null) {
        break missingId;
      }

      return new AdapterTaskPointItemGroupLayoutBinding((ConstraintLayout) rootView,
          taskPointItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
