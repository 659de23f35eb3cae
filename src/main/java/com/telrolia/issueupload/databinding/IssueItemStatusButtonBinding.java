/*
 * Binds issue_item_status_button, whose LinearLayout root holds a SlideButton and a name label.
 * inflate builds the tree unattached, attaches it to parent only on request, then calls bind. bind
 * finds sbStatus before tvItemName and constructs the binding once both exist; otherwise it throws
 * naming the first missing ID.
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
import com.telrolia.issueupload.item.widget.SlideButton;

public final class IssueItemStatusButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SlideButton, so the view with this ID must be that class or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SlideButton sbStatus;

  @NonNull
  public final TextView tvItemName;

  private IssueItemStatusButtonBinding(@NonNull LinearLayout rootView,
      @NonNull SlideButton sbStatus, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.sbStatus = sbStatus;
    this.tvItemName = tvItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemStatusButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.issue_item_status_button, parent, false);
    // attachToParent set to true with a null parent throws here, so callers pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemStatusButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      // Checked first; when sbStatus is missing, the label is never looked up and the error names
      // sbStatus.
      id = R.id.sbStatus;
      SlideButton sbStatus = (SlideButton) rootView.findViewById(id);
      if (sbStatus == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      return new IssueItemStatusButtonBinding((LinearLayout) rootView, sbStatus, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
