/*
 * Turns fragment_temporary_issue_detail, a LinearLayout root holding a RecyclerView and a Material
 * TabLayout, into typed fields. inflate builds the tree and passes the root to bind. bind looks up
 * rvTaskShow and then tlSubProject, and wraps them only when both are found.
 */
package com.telrolia.inspecttemporary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspecttemporary.R;

public final class FragmentTemporaryIssueDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTaskShow;

  @NonNull
  public final TabLayout tlSubProject;

  private FragmentTemporaryIssueDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTaskShow, @NonNull TabLayout tlSubProject) {
    this.rootView = rootView;
    this.rvTaskShow = rvTaskShow;
    this.tlSubProject = tlSubProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemporaryIssueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemporaryIssueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the root view itself and takes the
    // parent's layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_temporary_issue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemporaryIssueDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that could not be found.
    int id;
    // If rvTaskShow is absent, the block exits before tlSubProject is searched, so the message
    // names rvTaskShow even when both are missing.
    missingId: {
      id = R.id.rvTaskShow;
      RecyclerView rvTaskShow = rootView.findViewById(id);
      if (rvTaskShow == null) {
        break missingId;
      }

      id = R.id.tlSubProject;
      TabLayout tlSubProject = rootView.findViewById(id);
      if (tlSubProject == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTemporaryIssueDetailBinding((LinearLayout) rootView, rvTaskShow,
          tlSubProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
