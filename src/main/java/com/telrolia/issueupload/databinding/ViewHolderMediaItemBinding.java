/*
 * Binds the view_holder_media_item layout, exposing its FrameLayout root and its MediaIssueItem
 * child as final fields set at construction. Callers either inflate a fresh view or pass an
 * existing one to bind, and both routes share the same lookup and failure check.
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
import com.telrolia.issueupload.item.widget.MediaIssueItem;

public final class ViewHolderMediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediaIssueItem miiItem;

  private ViewHolderMediaItemBinding(@NonNull FrameLayout rootView,
      @NonNull MediaIssueItem miiItem) {
    this.rootView = rootView;
    this.miiItem = miiItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.miiItem;
      // findViewById searches the root and all its descendants, so the child may sit at any depth.
      // A null result skips the constructor.
      MediaIssueItem miiItem = rootView.findViewById(id);
      if (miiItem == null) {
        break missingId;
      }

      return new ViewHolderMediaItemBinding((FrameLayout) rootView, miiItem);
    }
    // The numeric id is turned back into its resource name so the exception message names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
