/*
 * Binds tab_select_item, a LinearLayout root with one sub-item label. inflate creates the tree
 * without attaching it, adds it to parent only on request, then calls bind. bind finds
 * tvSubItemName and wraps it with the root, or throws naming the ID when the label is absent.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.issueupload.R;

public final class TabSelectItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubItemName;

  private TabSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubItemName) {
    this.rootView = rootView;
    this.tvSubItemName = tvSubItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the inflated view then carries no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_select_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSelectItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so the label may sit at any depth in
      // the layout.
      id = R.id.tvSubItemName;
      TextView tvSubItemName = (TextView) rootView.findViewById(id);
      if (tvSubItemName == null) {
        break missingId;
      }

      return new TabSelectItemBinding((LinearLayout) rootView, tvSubItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
