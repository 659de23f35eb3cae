/*
 * Gives typed access to the popupwindow_item_select_root layout: a FrameLayout root holding a
 * search EditText, two AlphaImageButton controls, a ConstraintLayout, a RecyclerView, a TabLayout,
 * a header TextView and a ViewPager2. The one-argument inflate delegates to the three-argument
 * one, which inflates the layout and passes the root to bind. bind looks up all eight child views
 * by id in a fixed order and builds the binding only when each is found, so every public field is
 * non-null once an instance exists.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.ecloudinspectbase.R;
import com.telrolia.widget.view.AlphaImageButton;

public final class PopupwindowItemSelectRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AlphaImageButton ivClearInput;

  @NonNull
  public final AlphaImageButton ivClosePopupWindow;

  @NonNull
  public final ConstraintLayout llItemRoot;

  @NonNull
  public final RecyclerView rvItemSelect;

  @NonNull
  public final TabLayout tlItemSelect;

  @NonNull
  public final TextView tvHeadName;

  @NonNull
  public final ViewPager2 vp2ItemSelectRoot;

  private PopupwindowItemSelectRootBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etSearch, @NonNull AlphaImageButton ivClearInput,
      @NonNull AlphaImageButton ivClosePopupWindow, @NonNull ConstraintLayout llItemRoot,
      @NonNull RecyclerView rvItemSelect, @NonNull TabLayout tlItemSelect,
      @NonNull TextView tvHeadName, @NonNull ViewPager2 vp2ItemSelectRoot) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClearInput = ivClearInput;
    this.ivClosePopupWindow = ivClosePopupWindow;
    this.llItemRoot = llItemRoot;
    this.rvItemSelect = rvItemSelect;
    this.tlItemSelect = tlItemSelect;
    this.tvHeadName = tvHeadName;
    this.vp2ItemSelectRoot = vp2ItemSelectRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowItemSelectRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowItemSelectRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied by addView below, so the view is bound
    // the same way whether or not it is attached. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popupwindow_item_select_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowItemSelectRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches below rootView and returns null instead of throwing when the id
      // is absent, which is what the null checks rely on.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearInput;
      AlphaImageButton ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.ivClosePopupWindow;
      AlphaImageButton ivClosePopupWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePopupWindow == null) {
        break missingId;
      }

      id = R.id.llItemRoot;
      ConstraintLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.rvItemSelect;
      RecyclerView rvItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSelect == null) {
        break missingId;
      }

      id = R.id.tlItemSelect;
      TabLayout tlItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (tlItemSelect == null) {
        break missingId;
      }

      id = R.id.tvHeadName;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      id = R.id.vp2ItemSelectRoot;
      ViewPager2 vp2ItemSelectRoot = ViewBindings.findChildViewById(rootView, id);
      if (vp2ItemSelectRoot == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PopupwindowItemSelectRootBinding((FrameLayout) rootView, etSearch, ivClearInput,
          ivClosePopupWindow, llItemRoot, rvItemSelect, tlItemSelect, tvHeadName,
          vp2ItemSelectRoot);
    }
    // Reached only through a break. If etSearch is found but ivClearInput is not, id still holds
    // R.id.ivClearInput, and getResourceName turns it into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
