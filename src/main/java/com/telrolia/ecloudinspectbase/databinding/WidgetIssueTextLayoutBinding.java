/*
 * Binds the text row layout: a name label, a content label inside a LinearLayout, and an
 * ImageView, all held under a RelativeLayout root. inflate creates the tree and can attach it to a
 * parent, and then defers to bind. bind resolves the four children in a fixed order and fails on
 * the first one it cannot find. Callers reach the views through the public fields and the root
 * through getRoot.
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

public final class WidgetIssueTextLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivItemGo;

  public final LinearLayout llItemContent;

  public final TextView tvItemContent;

  public final TextView tvItemName;

  private WidgetIssueTextLayoutBinding(RelativeLayout rootView, ImageView ivItemGo,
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

  public static WidgetIssueTextLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetIssueTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here so that the returned view is this layout's root; attaching is
    // done separately below when asked.
    View root = inflater.inflate(R.layout.widget_issue_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetIssueTextLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only inside the root's children, so a view matching the root's
      // own id is never returned; if rootView is not a ViewGroup every lookup returns null and
      // ivItemGo is reported missing.
      id = R.id.ivItemGo;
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

      // Arguments follow the constructor's parameter order; the two TextViews share a type, so
      // swapping tvItemContent and tvItemName would compile but bind the wrong views.
      return new WidgetIssueTextLayoutBinding((RelativeLayout) rootView, ivItemGo, llItemContent,
          tvItemContent, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
