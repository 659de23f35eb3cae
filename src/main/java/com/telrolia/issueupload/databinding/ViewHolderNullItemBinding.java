/*
 * Binds the view_holder_null_item layout, which has no child views to look up, so the binding
 * holds only its FrameLayout root.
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

public final class ViewHolderNullItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewHolderNullItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNullItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, inflation never attaches directly. The parent is used only for
    // layout params unless attachToParent asks for an explicit addView.
    View root = inflater.inflate(R.layout.view_holder_null_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNullItemBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this null check is the only guard. A root that is not
    // a FrameLayout would instead throw ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHolderNullItemBinding((FrameLayout) rootView);
  }
}
