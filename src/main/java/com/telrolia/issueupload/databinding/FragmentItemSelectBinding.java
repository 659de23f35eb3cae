/*
 * Holds the single list of the fragment_item_select layout, whose top view is a FrameLayout.
 * inflate builds the tree and passes the detached top view to bind. bind finds the list by ID, and
 * if the list is absent it throws a NullPointerException that names the ID, so a returned binding
 * always has a non-null list.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.issueupload.R;

public final class FragmentItemSelectBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvItemRoot;

  private FragmentItemSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvItemRoot) {
    this.rootView = rootView;
    this.rvItemRoot = rvItemRoot;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned View is the layout's top view itself; attaching, when it is
    // asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.rvItemRoot;
      RecyclerView rvItemRoot = (RecyclerView) rootView.findViewById(id);
      if (rvItemRoot == null) {
        break missingId;
      }

      // The cast holds only if the bound view is a FrameLayout; calling bind on any other view
      // type throws ClassCastException here.
      return new FragmentItemSelectBinding((FrameLayout) rootView, rvItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
