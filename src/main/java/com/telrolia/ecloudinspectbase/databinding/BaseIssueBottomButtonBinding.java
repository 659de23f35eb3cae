/*
 * Wraps a layout that consists of a single AlphaButton. bind does no child lookup: it casts the
 * root to AlphaButton and stores it twice, as the root and as btnRiverIssueAppend, so both fields
 * refer to the same view.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.widget.view.AlphaButton;

import androidx.viewbinding.ViewBinding;

public final class BaseIssueBottomButtonBinding implements ViewBinding {
  @NonNull
  private final AlphaButton rootView;

  @NonNull
  public final AlphaButton btnRiverIssueAppend;

  private BaseIssueBottomButtonBinding(@NonNull AlphaButton rootView,
      @NonNull AlphaButton btnRiverIssueAppend) {
    this.rootView = rootView;
    this.btnRiverIssueAppend = btnRiverIssueAppend;
  }

  @Override
  @NonNull
  public AlphaButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseIssueBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseIssueBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off, so the returned view is the button itself.
    View root = inflater.inflate(R.layout.base_issue_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseIssueBottomButtonBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AlphaButton.
    AlphaButton btnRiverIssueAppend = (AlphaButton) rootView;

    return new BaseIssueBottomButtonBinding((AlphaButton) rootView, btnRiverIssueAppend);
  }
}
