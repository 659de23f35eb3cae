/*
 * Binds the view_holder_show_info_item layout to a typed holder with its FrameLayout root and a
 * required ShowInfoIssueItem child. inflate creates the view and bind resolves the child, so a
 * layout missing the showInfoItem id throws when binding rather than later, when the field is
 * used.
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
import com.telrolia.issueupload.item.widget.ShowInfoIssueItem;

public final class ViewHolderShowInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShowInfoIssueItem showInfoItem;

  private ViewHolderShowInfoItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShowInfoIssueItem showInfoItem) {
    this.rootView = rootView;
    this.showInfoItem = showInfoItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderShowInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderShowInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_show_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderShowInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showInfoItem;
      ShowInfoIssueItem showInfoItem = rootView.findViewById(id);
      if (showInfoItem == null) {
        break missingId;
      }

      // Reaching this line means the child was found, so a returned binding never carries a null
      // showInfoItem.
      return new ViewHolderShowInfoItemBinding((FrameLayout) rootView, showInfoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
