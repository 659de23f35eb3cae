/*
 * Wraps the widget_inspect_function_button layout, exposing only its ConstraintLayout root and no
 * child fields. inflate creates the layout and passes the root to bind, which does no id lookups
 * and simply wraps the view.
 */
package com.telrolia.inspectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectpage.R;

public final class WidgetInspectFunctionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WidgetInspectFunctionButtonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInspectFunctionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInspectFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root rather than parent reaches bind; addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_inspect_function_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInspectFunctionButtonBinding bind(@NonNull View rootView) {
    // With no children to check, this null test is the only validation, and its message names
    // rootView; a root that is not a ConstraintLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetInspectFunctionButtonBinding((ConstraintLayout) rootView);
  }
}
