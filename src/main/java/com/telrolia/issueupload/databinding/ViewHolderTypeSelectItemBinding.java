/*
 * Binds view_holder_type_select_item to a holder with its FrameLayout root and a required
 * TypeSelectIssueItem child. Callers get the child as a typed field from inflate or bind. If the
 * layout loses the typeSelectItem id, bind throws a NullPointerException naming it rather than
 * returning a half-filled binding.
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
import com.telrolia.issueupload.item.widget.TypeSelectIssueItem;

public final class ViewHolderTypeSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and set only by the private constructor, so it cannot be reassigned once bind succeeds.
   */
  @NonNull
  public final TypeSelectIssueItem typeSelectItem;

  private ViewHolderTypeSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull TypeSelectIssueItem typeSelectItem) {
    this.rootView = rootView;
    this.typeSelectItem = typeSelectItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTypeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderTypeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null here only when attachToParent is false, because the attach branch
    // calls addView on it.
    View root = inflater.inflate(R.layout.view_holder_type_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderTypeSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.typeSelectItem;
      TypeSelectIssueItem typeSelectItem = rootView.findViewById(id);
      if (typeSelectItem == null) {
        break missingId;
      }

      return new ViewHolderTypeSelectItemBinding((FrameLayout) rootView, typeSelectItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
