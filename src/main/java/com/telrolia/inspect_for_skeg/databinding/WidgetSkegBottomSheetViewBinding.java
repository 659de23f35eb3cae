/*
 * Binds the views of the bottom sheet layout to typed fields so callers can reach them without
 * repeated lookups. Callers get an instance from one of the inflate methods, which inflate the
 * layout and hand its root to bind, or call bind directly on a view that already holds that
 * layout. bind finds each required child by id and either builds the binding or throws with the
 * name of the first id it could not find. The object holds only final references, so it keeps no
 * state beyond the views found at bind time.
 */
package com.telrolia.inspect_for_skeg.databinding;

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

import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetSkegBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bsvContentRoot;

  @NonNull
  public final CoordinatorLayout bsvRoot;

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

  private WidgetSkegBottomSheetViewBinding(@NonNull CoordinatorLayout rootView,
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
  public static WidgetSkegBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout root's own layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSkegBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so parent is
    // still used to build layout parameters; when attachToParent is true, parent must not be null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_skeg_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSkegBottomSheetViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when both this view and headerView are missing, the
      // error names bsvContentRoot.
      id = R.id.bsvContentRoot;
      LinearLayout bsvContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (bsvContentRoot == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout makes
      // bind throw ClassCastException, and only once bsvContentRoot has been found.
      CoordinatorLayout bsvRoot = (CoordinatorLayout) rootView;

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivBsvState;
      ImageView ivBsvState = ViewBindings.findChildViewById(rootView, id);
      if (ivBsvState == null) {
        break missingId;
      }

      id = R.id.rvTaskItem;
      RecyclerView rvTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskItem == null) {
        break missingId;
      }

      id = R.id.tlGroupName;
      TabLayout tlGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tlGroupName == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      return new WidgetSkegBottomSheetViewBinding((CoordinatorLayout) rootView, bsvContentRoot,
          bsvRoot, headerView, ivBsvState, rvTaskItem, tlGroupName, tvProjectName);
    }
    // Turns the numeric id of the failed lookup into its full resource name, in the form
    // package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
