/*
 * Binds the media row layout, which holds a RecyclerView for media entries and a name TextView in
 * a RelativeLayout. inflate creates the tree and optionally attaches it, then hands it to bind.
 * bind returns a binding only when both children are found and otherwise throws with the missing
 * view's resource name.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetIssueTypeMediaLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Only the view reference is held here; no adapter or layout manager is set, so callers must
   * configure the list before it can show items.
   */
  public final RecyclerView rvMediaItem;

  public final TextView tvItemName;

  private WidgetIssueTypeMediaLayoutBinding(RelativeLayout rootView, RecyclerView rvMediaItem,
      TextView tvItemName) {
    this.rootView = rootView;
    this.rvMediaItem = rvMediaItem;
    this.tvItemName = tvItemName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WidgetIssueTypeMediaLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetIssueTypeMediaLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's root, and the optional addView
    // below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_issue_type_media_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetIssueTypeMediaLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked before tvItemName, so when both are absent the error names
      // rvMediaItem.
      id = R.id.rvMediaItem;
      RecyclerView rvMediaItem = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaItem == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new WidgetIssueTypeMediaLayoutBinding((RelativeLayout) rootView, rvMediaItem,
          tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
