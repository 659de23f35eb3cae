/*
 * Wraps the activity_issue_record layout and exposes its LinearLayout root and one FrameLayout,
 * flRoot. inflate creates the tree and hands it to bind, which checks that flRoot exists and only
 * then builds the object.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;

public final class ActivityIssueRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private ActivityIssueRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so flRoot may sit at any depth,
      // not only as a direct child.
      FrameLayout flRoot = rootView.findViewById(R.id.flRoot);
      if (flRoot == null) {
        id = R.id.flRoot;
        break missingId;
      }
      return new ActivityIssueRecordBinding((LinearLayout) rootView, flRoot);
    }
    // getResourceName turns the stored int id into its package:type/name text, so the error names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityIssueRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and a given parent only supplies layout params.
    // Attaching happens separately below, and passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_issue_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
