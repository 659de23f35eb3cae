/*
 * Wraps the issue_view_holder_root layout, whose root is a LinearLayout, and hands it out through
 * getRoot. Both inflate overloads end in bind, which only rejects a null view and casts it, since
 * no child views are looked up.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.ecloudinspectbase.R;

public final class IssueViewHolderRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IssueViewHolderRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueViewHolderRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueViewHolderRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it. The view
    // is added by hand when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.issue_view_holder_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueViewHolderRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IssueViewHolderRootBinding((LinearLayout) rootView);
  }
}
