/*
 * Gives typed access to the time selector row: a name TextView, a content TextView with its
 * LinearLayout container, and an ImageView under a RelativeLayout root. Inflation and binding are
 * split: inflate builds the tree, and bind validates it and fills the fields. bind reports a
 * missing child by its resource name through NullPointerException. The fields are final and set
 * once, so one binding stays tied to one view tree.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetIssueTimeSelectorBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivItemGo;

  public final LinearLayout llItemContent;

  public final TextView tvItemContent;

  public final TextView tvItemName;

  private WidgetIssueTimeSelectorBinding(RelativeLayout rootView, ImageView ivItemGo,
      LinearLayout llItemContent, TextView tvItemContent, TextView tvItemName) {
    this.rootView = rootView;
    this.ivItemGo = ivItemGo;
    this.llItemContent = llItemContent;
    this.tvItemContent = tvItemContent;
    this.tvItemName = tvItemName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WidgetIssueTimeSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetIssueTimeSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root returned here is always the inflated layout, not the parent; the parent is used
    // only for layout params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.widget_issue_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetIssueTimeSelectorBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the failed view; the check order is ivItemGo, llItemContent, tvItemContent,
    // tvItemName.
    missingId: {
      id = R.id.ivItemGo;
      // The lookup is generic, so a child with this id but a type other than ImageView would fail
      // with ClassCastException at this assignment rather than returning null.
      ImageView ivItemGo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGo == null) {
        break missingId;
      }

      id = R.id.llItemContent;
      LinearLayout llItemContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new WidgetIssueTimeSelectorBinding((RelativeLayout) rootView, ivItemGo, llItemContent,
          tvItemContent, tvItemName);
    }
    // Reached only after a break, when id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
