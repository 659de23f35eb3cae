/*
 * Exposes the tab_dialog_item_select layout, a FrameLayout root with one TextView, tvItemTab.
 * inflate always inflates unattached, optionally adds the root to the parent, then hands it to
 * bind, which fails unless tvItemTab is present.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;

public final class TabDialogItemSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemTab;

  private TabDialogItemSelectBinding(@NonNull FrameLayout rootView, @NonNull TextView tvItemTab) {
    this.rootView = rootView;
    this.tvItemTab = tvItemTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDialogItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDialogItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tab_dialog_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDialogItemSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tvItemTab;
      TextView tvItemTab = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTab == null) {
        break missingId;
      }

      return new TabDialogItemSelectBinding((FrameLayout) rootView, tvItemTab);
    }
    // With only one lookup, this point is reached only when tvItemTab is missing. The id is turned
    // into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
