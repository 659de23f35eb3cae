/*
 * Binds issue_item_tab_button, a LinearLayout root that contains a second LinearLayout and a name
 * label. bind resolves llTabRoot and then tvItemName under the given view, and the constructor
 * only receives views that were found. A missing ID ends in a NullPointerException whose message
 * carries its resource name.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.issueupload.R;

public final class IssueItemTabButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate inner LinearLayout found by ID; it is not the same object as rootView unless the
   * root itself carries this ID.
   */
  @NonNull
  public final LinearLayout llTabRoot;

  @NonNull
  public final TextView tvItemName;

  private IssueItemTabButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTabRoot, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.llTabRoot = llTabRoot;
    this.tvItemName = tvItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false returns the layout's top view for bind, while a non-null parent
    // still sets its layout params.
    View root = inflater.inflate(R.layout.issue_item_tab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemTabButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      // The first failed lookup breaks out at once, so later IDs are not checked.
      id = R.id.llTabRoot;
      LinearLayout llTabRoot = (LinearLayout) rootView.findViewById(id);
      if (llTabRoot == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      return new IssueItemTabButtonBinding((LinearLayout) rootView, llTabRoot, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
