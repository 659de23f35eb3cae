/*
 * Gives typed access to a layout whose LinearLayout root holds one TextView. The inflate overloads
 * build the tree and call bind. bind looks up tvSubItemName by id and either returns a holder with
 * it and the root or throws naming the missing id.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EcloudIssueTabSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubItemName;

  private EcloudIssueTabSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubItemName) {
    this.rootView = rootView;
    this.tvSubItemName = tvSubItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcloudIssueTabSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcloudIssueTabSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecloud_issue_tab_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcloudIssueTabSelectItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tvSubItemName;
      TextView tvSubItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItemName == null) {
        break missingId;
      }

      // Only reached when the lookup succeeds; the cast needs a LinearLayout root, otherwise it
      // throws ClassCastException.
      return new EcloudIssueTabSelectItemBinding((LinearLayout) rootView, tvSubItemName);
    }
    // id can only be R.id.tvSubItemName here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
