/*
 * Wraps the widget_issue_empty_layout layout, whose FrameLayout root has no child views exposed by
 * id. inflate builds and optionally attaches the view, and bind only rejects null before casting
 * it to FrameLayout.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.ecloudinspectbase.R;

public final class WidgetIssueEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetIssueEmptyLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIssueEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIssueEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but attaches nothing. addView below does
    // that, and it fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.widget_issue_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIssueEmptyLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new WidgetIssueEmptyLayoutBinding((FrameLayout) rootView);
  }
}
