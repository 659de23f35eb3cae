/*
 * Binds the widget_issue_edit_lyout layout, a RelativeLayout root with the EditText
 * etIssueDetailInput and the TextView tvItemName. inflate builds the view, optionally attaches it,
 * then passes it to bind. bind fetches both children by id and fails with a NullPointerException
 * naming the first that is absent.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;

public final class WidgetIssueEditLyoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etIssueDetailInput;

  @NonNull
  public final TextView tvItemName;

  private WidgetIssueEditLyoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etIssueDetailInput, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.etIssueDetailInput = etIssueDetailInput;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIssueEditLyoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIssueEditLyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_issue_edit_lyout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIssueEditLyoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.etIssueDetailInput;
      EditText etIssueDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (etIssueDetailInput == null) {
        break missingId;
      }

      // Reached only after etIssueDetailInput was found, so a failure here reports tvItemName.
      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new WidgetIssueEditLyoutBinding((RelativeLayout) rootView, etIssueDetailInput,
          tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
