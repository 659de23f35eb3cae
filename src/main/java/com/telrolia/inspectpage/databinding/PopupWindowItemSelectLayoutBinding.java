/*
 * Holds the RecyclerView and TabLayout of the popup_window_item_select_layout layout, under its
 * LinearLayout root. The inflate overloads inflate the layout and defer to bind, which looks up
 * rvTaskItem before tlGroupName and returns the holder only if both exist. A missing view ends the
 * lookup with a NullPointerException naming its resource id. This class sets no adapter and adds
 * no tabs.
 */
package com.telrolia.inspectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspectpage.R;

public final class PopupWindowItemSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTaskItem;

  @NonNull
  public final TabLayout tlGroupName;

  private PopupWindowItemSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTaskItem, @NonNull TabLayout tlGroupName) {
    this.rootView = rootView;
    this.rvTaskItem = rvTaskItem;
    this.tlGroupName = tlGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowItemSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowItemSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the returned root stays the inflated view; attaching
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_window_item_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowItemSelectLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Example: if only tlGroupName is missing, id has already moved to R.id.tlGroupName when the
    // break happens, so that name is the one reported.
    missingId: {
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

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PopupWindowItemSelectLayoutBinding((LinearLayout) rootView, rvTaskItem,
          tlGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
