/*
 * Wraps the item-group layout, a ConstraintLayout root holding one RecyclerView, and exposes that
 * list as a typed field. Callers either use inflate, which always ends in bind, or pass an
 * existing view straight to bind. bind looks the list up by id and throws if it is absent.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterSkegTaskPointItemGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView taskPointItemRoot;

  private AdapterSkegTaskPointItemGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView taskPointItemRoot) {
    this.rootView = rootView;
    this.taskPointItemRoot = taskPointItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSkegTaskPointItemGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSkegTaskPointItemGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_skeg_task_point_item_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSkegTaskPointItemGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.taskPointItemRoot;
      RecyclerView taskPointItemRoot = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (taskPointItemRoot == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes bind
      // throw ClassCastException here.
      return new AdapterSkegTaskPointItemGroupLayoutBinding((ConstraintLayout) rootView,
          taskPointItemRoot);
    }
    // This is reached only when the lookup came back null. id still holds that view's id, so the
    // message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
