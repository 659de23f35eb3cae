/*
 * Binds view_holder_tab_select_item, holding the FrameLayout root and its TabButtonIssueItem
 * child. Inflation and binding are split, so a view inflated elsewhere can still be wrapped
 * through bind, which applies the same required-child check either way.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;
import com.telrolia.issueupload.item.widget.TabButtonIssueItem;

public final class ViewHolderTabSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabButtonIssueItem tbiItem;

  private ViewHolderTabSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull TabButtonIssueItem tbiItem) {
    this.rootView = rootView;
    this.tbiItem = tbiItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTabSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderTabSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_tab_select_item, parent, false);
    // Adding the view after inflation, rather than passing true to inflate, keeps the returned
    // view as the layout root, which bind then expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderTabSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tbiItem;
      TabButtonIssueItem tbiItem = rootView.findViewById(id);
      if (tbiItem == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout.
      return new ViewHolderTabSelectItemBinding((FrameLayout) rootView, tbiItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
