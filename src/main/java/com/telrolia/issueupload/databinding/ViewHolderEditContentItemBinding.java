/*
 * Wraps the inflated view_holder_edit_content_item layout so callers get its FrameLayout root and
 * its required DetailContentIssueItem child as typed fields instead of repeated lookups. Both
 * inflate overloads funnel into bind, which finds the child once and fails fast if the layout
 * lacks it.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;
import com.telrolia.issueupload.item.widget.DetailContentIssueItem;

public final class ViewHolderEditContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailContentIssueItem dciItem;

  private ViewHolderEditContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull DetailContentIssueItem dciItem) {
    this.rootView = rootView;
    this.dciItem = dciItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderEditContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderEditContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params. The view is
    // then added by hand only when asked, and bind runs in both cases.
    View root = inflater.inflate(R.layout.view_holder_edit_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderEditContentItemBinding bind(@NonNull View rootView) {
    int id;
    // On success the method returns from inside this labeled block. Breaking out means the child
    // id was not found, and control falls through to the error path.
    missingId: {
      id = R.id.dciItem;
      DetailContentIssueItem dciItem = rootView.findViewById(id);
      if (dciItem == null) {
        break missingId;
      }

      return new ViewHolderEditContentItemBinding((FrameLayout) rootView, dciItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
