/*
 * Binds the views of a simpler bottom sheet layout, which has no tab strip, to typed fields so
 * callers avoid repeated lookups. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind on a view that already holds the layout. bind finds each
 * required child by id and either builds the binding or throws naming the first id it could not
 * find. Only final view references are held.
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

import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetSkegConvenientBottomSheetViewBinding implements ViewBinding {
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
  public final TextView tvProjectName;

  private WidgetSkegConvenientBottomSheetViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bsvContentRoot, @NonNull CoordinatorLayout bsvRoot,
      @NonNull View headerView, @NonNull ImageView ivBsvState, @NonNull RecyclerView rvTaskItem,
      @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.bsvContentRoot = bsvContentRoot;
    this.bsvRoot = bsvRoot;
    this.headerView = headerView;
    this.ivBsvState = ivBsvState;
    this.rvTaskItem = rvTaskItem;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSkegConvenientBottomSheetViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's own layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSkegConvenientBottomSheetViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added by hand below, while parent still
    // shapes the layout parameters. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_skeg_convenient_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSkegConvenientBottomSheetViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // Lookups follow this fixed order, so when several views are missing the error names the
      // earliest one, for example bsvContentRoot before tvProjectName.
      id = R.id.bsvContentRoot;
      LinearLayout bsvContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (bsvContentRoot == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout makes
      // bind throw ClassCastException after bsvContentRoot is found.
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

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      return new WidgetSkegConvenientBottomSheetViewBinding((CoordinatorLayout) rootView,
          bsvContentRoot, bsvRoot, headerView, ivBsvState, rvTaskItem, tvProjectName);
    }
    // Resolves the failed id to its full resource name, in the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
