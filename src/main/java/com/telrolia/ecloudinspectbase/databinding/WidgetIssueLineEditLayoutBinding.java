/*
 * Gives typed access to the widget_issue_line_edit_layout layout: a RelativeLayout root with the
 * EditText etItem, the LinearLayout llItemContent and the TextView tvItemName. Both inflate
 * overloads pass the new root to bind, which can also wrap a view inflated elsewhere. bind
 * resolves the three children in the order etItem, llItemContent, tvItemName and creates the
 * binding only if all are found.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;

public final class WidgetIssueLineEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etItem;

  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final TextView tvItemName;

  private WidgetIssueLineEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etItem, @NonNull LinearLayout llItemContent,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.etItem = etItem;
    this.llItemContent = llItemContent;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIssueLineEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no layout params from one; attach it with addView or use
    // the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIssueLineEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so bind sees the same view either way. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.widget_issue_line_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIssueLineEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.etItem;
      EditText etItem = ViewBindings.findChildViewById(rootView, id);
      if (etItem == null) {
        break missingId;
      }

      id = R.id.llItemContent;
      LinearLayout llItemContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new WidgetIssueLineEditLayoutBinding((RelativeLayout) rootView, etItem, llItemContent,
          tvItemName);
    }
    // If etItem is present but llItemContent is absent, id is still R.id.llItemContent when the
    // block is left, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
