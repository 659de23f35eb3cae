/*
 * Binds view_holder_status_button to a holder exposing its FrameLayout root and its
 * StatusButtonIssueItem child. The constructor is private, so every instance comes through bind,
 * which ensures both fields are non-null.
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
import com.telrolia.issueupload.item.widget.StatusButtonIssueItem;

public final class ViewHolderStatusButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatusButtonIssueItem sbiItem;

  private ViewHolderStatusButtonBinding(@NonNull FrameLayout rootView,
      @NonNull StatusButtonIssueItem sbiItem) {
    this.rootView = rootView;
    this.sbiItem = sbiItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderStatusButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_status_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderStatusButtonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it still knows which id failed.
    int id;
    missingId: {
      id = R.id.sbiItem;
      StatusButtonIssueItem sbiItem = rootView.findViewById(id);
      if (sbiItem == null) {
        break missingId;
      }

      return new ViewHolderStatusButtonBinding((FrameLayout) rootView, sbiItem);
    }
    // Reached only when the lookup returned null. The message carries the resource name of
    // R.id.sbiItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
