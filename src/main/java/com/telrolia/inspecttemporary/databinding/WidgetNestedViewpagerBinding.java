/*
 * Turns the widget_nested_viewpager layout, a FrameLayout wrapping one ViewPager2, into typed
 * fields. inflate creates the tree and hands its root to bind. bind requires widgetVp2 to be
 * present, then returns an instance holding root and pager or throws naming the missing ID.
 */
package com.telrolia.inspecttemporary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telrolia.inspecttemporary.R;

public final class WidgetNestedViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 widgetVp2;

  private WidgetNestedViewpagerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 widgetVp2) {
    this.rootView = rootView;
    this.widgetVp2 = widgetVp2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNestedViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNestedViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does the attaching. That makes a
    // non-null parent a precondition whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_nested_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNestedViewpagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that could not be found.
    int id;
    missingId: {
      id = R.id.widgetVp2;
      ViewPager2 widgetVp2 = rootView.findViewById(id);
      if (widgetVp2 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout.
      return new WidgetNestedViewpagerBinding((FrameLayout) rootView, widgetVp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
