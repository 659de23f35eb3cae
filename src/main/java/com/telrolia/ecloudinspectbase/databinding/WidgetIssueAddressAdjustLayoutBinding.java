/*
 * Holds the widget_issue_address_adjust_layout views: a RelativeLayout root with an ImageView, a
 * LinearLayout and two TextViews. Callers either inflate the layout, which routes the new root
 * through bind, or call bind on a view they already have. bind looks the four children up in field
 * order and constructs the binding only after all are found, giving non-null fields.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;

public final class WidgetIssueAddressAdjustLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemGo;

  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemName;

  private WidgetIssueAddressAdjustLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemGo, @NonNull LinearLayout llItemContent,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivItemGo = ivItemGo;
    this.llItemContent = llItemContent;
    this.tvItemContent = tvItemContent;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIssueAddressAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; use the three-argument overload when
    // the view's size should follow a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIssueAddressAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The addView below does the attaching, and it
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.widget_issue_address_adjust_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIssueAddressAdjustLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ivItemGo;
      ImageView ivItemGo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGo == null) {
        break missingId;
      }

      id = R.id.llItemContent;
      // Each failed lookup leaves id at the last value set. So if ivItemGo exists and
      // llItemContent does not, the error names llItemContent and no later views are checked.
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

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new WidgetIssueAddressAdjustLayoutBinding((RelativeLayout) rootView, ivItemGo,
          llItemContent, tvItemContent, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
