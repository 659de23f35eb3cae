/*
 * Binds issue_item_show_info, a LinearLayout row with a trailing image, a nested content
 * container, a content label and a name label. Inflating yields the detached top view, which bind
 * searches for all four children in a fixed order. The constructor runs only if every search
 * succeeds; the first miss throws a NullPointerException carrying the resource name of that ID.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.issueupload.R;

public final class IssueItemShowInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemGo;

  /**
   * A LinearLayout nested inside the root, separate from rootView even though both views have this
   * type.
   */
  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemName;

  private IssueItemShowInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemGo,
      @NonNull LinearLayout llItemContent, @NonNull TextView tvItemContent,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivItemGo = ivItemGo;
    this.llItemContent = llItemContent;
    this.tvItemContent = tvItemContent;
    this.tvItemName = tvItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemShowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemShowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned View is the layout root, not parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.issue_item_show_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemShowInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Lookups run ivItemGo, llItemContent, tvItemContent, tvItemName; a break at any step skips
    // the rest, so if llItemContent and tvItemName are both absent, the message names
    // llItemContent.
    missingId: {
      id = R.id.ivItemGo;
      ImageView ivItemGo = (ImageView) rootView.findViewById(id);
      if (ivItemGo == null) {
        break missingId;
      }

      id = R.id.llItemContent;
      LinearLayout llItemContent = (LinearLayout) rootView.findViewById(id);
      if (llItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemContent;
      TextView tvItemContent = (TextView) rootView.findViewById(id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      // Casting the bound view assumes the layout's top view is a LinearLayout; any other type
      // throws ClassCastException.
      return new IssueItemShowInfoBinding((LinearLayout) rootView, ivItemGo, llItemContent,
          tvItemContent, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
