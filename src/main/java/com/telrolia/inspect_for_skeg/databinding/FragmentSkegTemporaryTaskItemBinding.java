/*
 * Binds the task-item fragment layout, a LinearLayout root with a RecyclerView and a Material
 * TabLayout, to typed fields. inflate hands the new root to bind, and bind can also be called on a
 * view inflated elsewhere. Either way both children must be present, or no binding is returned.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSkegTemporaryTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTaskShow;

  @NonNull
  public final TabLayout tlSubProject;

  private FragmentSkegTemporaryTaskItemBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSkegTemporaryTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the inflater no parent, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkegTemporaryTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_skeg_temporary_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkegTemporaryTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is looked up before the TabLayout, which fixes which id the error message
      // reports when both are missing.
      id = R.id.rvTaskShow;
      RecyclerView rvTaskShow = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTaskShow == null) {
        break missingId;
      }

      id = R.id.tlSubProject;
      TabLayout tlSubProject = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlSubProject == null) {
        break missingId;
      }

      return new FragmentSkegTemporaryTaskItemBinding((LinearLayout) rootView, rvTaskShow,
          tlSubProject);
    }
    // getResourceName turns the numeric id held in id into its full resource name for the message.
    // This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
