/*
 * Binds the widget_issue_behind_check_item_selector layout, a RelativeLayout root holding the
 * RecyclerView rvShowItem and the TextView tvItemName. Both inflate overloads funnel into bind,
 * which finds the two children by id, rvShowItem first, and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;

public final class WidgetIssueBehindCheckItemSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvShowItem;

  @NonNull
  public final TextView tvItemName;

  private WidgetIssueBehindCheckItemSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvShowItem, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.rvShowItem = rvShowItem;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIssueBehindCheckItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIssueBehindCheckItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root is only added through
    // addView below. With attachToParent true and no parent, addView fails.
    View root = inflater.inflate(R.layout.widget_issue_behind_check_item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIssueBehindCheckItemSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.rvShowItem;
      RecyclerView rvShowItem = ViewBindings.findChildViewById(rootView, id);
      if (rvShowItem == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a layout whose root changes type breaks bind with
      // ClassCastException.
      return new WidgetIssueBehindCheckItemSelectorBinding((RelativeLayout) rootView, rvShowItem,
          tvItemName);
    }
    // If both children are missing, the message names rvShowItem, since its lookup runs first and
    // breaks out before tvItemName is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
