/*
 * Gives typed access to the one action button of the issue_bottom_btn_action layout under a
 * LinearLayout root. Both inflate overloads end in bind, which must find btnAction under the given
 * root or throw, so the constructor only ever receives views that were found.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.issueupload.R;
import com.telrolia.widget.view.AlphaButton;

public final class IssueBottomBtnActionBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AlphaButton, so the view carrying this ID must be of that class, or the cast in bind
   * fails.
   */
  @NonNull
  public final AlphaButton btnAction;

  private IssueBottomBtnActionBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueBottomBtnActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the view gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueBottomBtnActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.issue_bottom_btn_action, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueBottomBtnActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.btnAction;
      // findViewById also matches rootView itself if it carries this ID, not only its descendants.
      AlphaButton btnAction = (AlphaButton) rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      return new IssueBottomBtnActionBinding((LinearLayout) rootView, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
