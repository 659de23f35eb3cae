/*
 * Gives typed access to skeg_task_head_group_tab_item_layout, a FrameLayout holding a single
 * TextView; inflate hands the tree to bind, which finds that TextView or throws a
 * NullPointerException naming its id.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.inspect_for_skeg.R;

public final class SkegTaskHeadGroupTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSubProjectDetailName;

  private SkegTaskHeadGroupTabItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSubProjectDetailName) {
    this.rootView = rootView;
    this.tvSubProjectDetailName = tvSubProjectDetailName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegTaskHeadGroupTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root layout_ attributes give no LayoutParams and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegTaskHeadGroupTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps root as the returned view; attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.skeg_task_head_group_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegTaskHeadGroupTabItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The search covers views under rootView but not rootView itself, so the id must sit on a
      // child.
      id = R.id.tvSubProjectDetailName;
      TextView tvSubProjectDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubProjectDetailName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new SkegTaskHeadGroupTabItemLayoutBinding((FrameLayout) rootView,
          tvSubProjectDetailName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
