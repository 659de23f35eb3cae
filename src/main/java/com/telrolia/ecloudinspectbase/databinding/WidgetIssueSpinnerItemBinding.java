/*
 * Inflates or wraps the spinner item layout and keeps typed references to its header TextView and
 * its CleanFirstItemAutoSelectedSpinner. Both inflate overloads end in bind, which looks up each
 * required child under the root. It then either builds the binding or throws an exception naming
 * the first view it could not find.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.ecloudinspectbase.widget.CleanFirstItemAutoSelectedSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetIssueSpinnerItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts whatever view it is given to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final CleanFirstItemAutoSelectedSpinner spinner;

  public final TextView tvSpinnerHead;

  private WidgetIssueSpinnerItemBinding(RelativeLayout rootView,
      CleanFirstItemAutoSelectedSpinner spinner, TextView tvSpinnerHead) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.tvSpinnerHead = tvSpinnerHead;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WidgetIssueSpinnerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetIssueSpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while the parent still supplies layout params; addView then attaches it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_issue_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetIssueSpinnerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.spinner;
      CleanFirstItemAutoSelectedSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvSpinnerHead;
      TextView tvSpinnerHead = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerHead == null) {
        break missingId;
      }

      return new WidgetIssueSpinnerItemBinding((RelativeLayout) rootView, spinner, tvSpinnerHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
