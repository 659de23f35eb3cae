/*
 * The adapter_issue_spinner_item layout's root is itself a MarqueeTextView, with no children to
 * look up. bind therefore only checks the view for null and casts it, and getRoot returns that
 * text view.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.ecloudinspectbase.widget.MarqueeTextView;

public final class AdapterIssueSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final MarqueeTextView rootView;

  private AdapterIssueSpinnerItemBinding(@NonNull MarqueeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MarqueeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIssueSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIssueSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_issue_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIssueSpinnerItemBinding bind(@NonNull View rootView) {
    // With no child ids to search there is no missing-view message, so a null root gets its own
    // NullPointerException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MarqueeTextView.
    return new AdapterIssueSpinnerItemBinding((MarqueeTextView) rootView);
  }
}
