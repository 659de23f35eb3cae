/*
 * Holds the views of the widget_bottom_sheet_view layout, whose root is a CoordinatorLayout. bind
 * looks up five child ids in order and constructs the holder only when all of them are present,
 * throwing a NullPointerException that names the first missing one. bsvRoot is not looked up by
 * id: it is the root view itself, so the bsvRoot field and getRoot return the same object.
 */
package com.telrolia.inspectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspectpage.R;

public final class WidgetBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bsvContentRoot;

  /**
   * Same object as rootView, so any change made through this field affects the view getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout bsvRoot;

  /**
   * Typed as plain View, so any View subclass under this id satisfies the lookup.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView ivBsvState;

  @NonNull
  public final RecyclerView rvTaskItem;

  @NonNull
  public final TabLayout tlGroupName;

  @NonNull
  public final TextView tvProjectName;

  private WidgetBottomSheetViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bsvContentRoot, @NonNull CoordinatorLayout bsvRoot,
      @NonNull View headerView, @NonNull ImageView ivBsvState, @NonNull RecyclerView rvTaskItem,
      @NonNull TabLayout tlGroupName, @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.bsvContentRoot = bsvContentRoot;
    this.bsvRoot = bsvRoot;
    this.headerView = headerView;
    this.ivBsvState = ivBsvState;
    this.rvTaskItem = rvTaskItem;
    this.tlGroupName = tlGroupName;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but attached separately, so bind gets the inflated
    // root; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.widget_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBottomSheetViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.bsvContentRoot;
      LinearLayout bsvContentRoot = rootView.findViewById(id);
      if (bsvContentRoot == null) {
        break missingId;
      }

      // Taken from the root instead of findViewById, so no missing-id check applies. If
      // bsvContentRoot was found but the root is not a CoordinatorLayout, this cast throws
      // ClassCastException before any later lookup runs.
      CoordinatorLayout bsvRoot = (CoordinatorLayout) rootView;

      id = R.id.headerView;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivBsvState;
      ImageView ivBsvState = rootView.findViewById(id);
      if (ivBsvState == null) {
        break missingId;
      }

      id = R.id.rvTaskItem;
      RecyclerView rvTaskItem = rootView.findViewById(id);
      if (rvTaskItem == null) {
        break missingId;
      }

      id = R.id.tlGroupName;
      TabLayout tlGroupName = rootView.findViewById(id);
      if (tlGroupName == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      // Both casts target the same object, so the cast at bsvRoot has already succeeded when this
      // line runs.
      return new WidgetBottomSheetViewBinding((CoordinatorLayout) rootView, bsvContentRoot, bsvRoot,
          headerView, ivBsvState, rvTaskItem, tlGroupName, tvProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
