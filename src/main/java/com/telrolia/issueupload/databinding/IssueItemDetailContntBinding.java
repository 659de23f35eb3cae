/*
 * Binds the issue_item_detail_contnt layout, which holds an editable input and a name label inside
 * a LinearLayout. Inflation produces the detached top view. bind then looks up the input first and
 * the label second. It builds the binding only when both are found; otherwise it throws with the
 * resource name of the one that is absent.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.issueupload.R;

public final class IssueItemDetailContntBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIssueDetailInput;

  @NonNull
  public final TextView tvItemName;

  private IssueItemDetailContntBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIssueDetailInput, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.etIssueDetailInput = etIssueDetailInput;
    this.tvItemName = tvItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that was passed to bind; this is the view to hand to a
    // container.
    return rootView;
  }

  @NonNull
  public static IssueItemDetailContntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemDetailContntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.issue_item_detail_contnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemDetailContntBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      // The input is checked first, so if both views are missing the error names this ID and not
      // tvItemName.
      id = R.id.etIssueDetailInput;
      EditText etIssueDetailInput = (EditText) rootView.findViewById(id);
      if (etIssueDetailInput == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      return new IssueItemDetailContntBinding((LinearLayout) rootView, etIssueDetailInput, tvItemName);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message;
    // getResourceName itself throws if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
