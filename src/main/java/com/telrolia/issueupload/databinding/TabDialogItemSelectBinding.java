/*
 * Binds tab_dialog_item_select, a FrameLayout root around a single tab label. Both inflate forms
 * end in bind, which finds tvItemTab under the given view. It either returns a binding holding the
 * root and the label or throws a NullPointerException naming the missing ID.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.issueupload.R;

public final class TabDialogItemSelectBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemTab;

  private TabDialogItemSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvItemTab) {
    this.rootView = rootView;
    this.tvItemTab = tvItemTab;
  }

  @NonNull
  public FrameLayout getRoot() {
    // Returns the root view that was passed to bind; it is the view to place in a tab or
    // container.
    return rootView;
  }

  @NonNull
  public static TabDialogItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDialogItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false means the returned View is this layout's FrameLayout, not parent; attaching, if
    // asked for, follows.
    View root = inflater.inflate(R.layout.tab_dialog_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDialogItemSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.tvItemTab;
      TextView tvItemTab = (TextView) rootView.findViewById(id);
      if (tvItemTab == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new TabDialogItemSelectBinding((FrameLayout) rootView, tvItemTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
