/*
 * Wraps the switch row layout, exposing its SwitchButton and name TextView as final fields fixed
 * at construction. Either inflate call creates the view tree and passes it to bind. bind checks
 * each required child in turn and throws if one is absent, so a returned binding never holds a
 * null view.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.ecloudinspectbase.widget.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetIssueSwitchLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SwitchButton sbStatus;

  public final TextView tvItemName;

  private WidgetIssueSwitchLayoutBinding(RelativeLayout rootView, SwitchButton sbStatus,
      TextView tvItemName) {
    this.rootView = rootView;
    this.sbStatus = sbStatus;
    this.tvItemName = tvItemName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WidgetIssueSwitchLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetIssueSwitchLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root comes back detached, and the caller's flag alone decides whether it joins the
    // parent, which avoids inflate returning the parent instead of the row.
    View root = inflater.inflate(R.layout.widget_issue_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetIssueSwitchLayoutBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup yields null and the break skips the
    // constructor, id still holds that view's id; sbStatus is checked first, so if both views are
    // absent only sbStatus is named.
    missingId: {
      id = R.id.sbStatus;
      SwitchButton sbStatus = ViewBindings.findChildViewById(rootView, id);
      if (sbStatus == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new WidgetIssueSwitchLayoutBinding((RelativeLayout) rootView, sbStatus, tvItemName);
    }
    // getResourceName returns the full "package:type/entry" name for the id, and itself throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
