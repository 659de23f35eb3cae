/*
 * Binds issue_item_media, a LinearLayout that holds a nested media list and a name label. bind
 * checks rvMediaItem and then tvItemName under the given root. A missing view makes it throw with
 * that ID's resource name, while a root that is not a LinearLayout fails the cast instead.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.issueupload.R;

public final class IssueItemMediaBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Returned exactly as it was found; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMediaItem;

  @NonNull
  public final TextView tvItemName;

  private IssueItemMediaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMediaItem,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.rvMediaItem = rvMediaItem;
    this.tvItemName = tvItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned View as the layout's top view; attaching is then
    // done by hand when asked for.
    View root = inflater.inflate(R.layout.issue_item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemMediaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.rvMediaItem;
      RecyclerView rvMediaItem = (RecyclerView) rootView.findViewById(id);
      if (rvMediaItem == null) {
        break missingId;
      }

      // Reached only after rvMediaItem was found, so id now names this label if the lookup fails.
      id = R.id.tvItemName;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      return new IssueItemMediaBinding((LinearLayout) rootView, rvMediaItem, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
