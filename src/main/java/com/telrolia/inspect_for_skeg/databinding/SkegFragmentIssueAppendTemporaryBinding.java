/*
 * Gives typed access to a LinearLayout layout holding one ImageView and one RecyclerView. Both
 * inflate overloads end in bind, which looks each child up by id and either builds the binding
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.inspect_for_skeg.R;

public final class SkegFragmentIssueAppendTemporaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoIssueAppendTemporary;

  @NonNull
  public final RecyclerView rvIssueAppendTemporaryShow;

  private SkegFragmentIssueAppendTemporaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoIssueAppendTemporary,
      @NonNull RecyclerView rvIssueAppendTemporaryShow) {
    this.rootView = rootView;
    this.ivNoIssueAppendTemporary = ivNoIssueAppendTemporary;
    this.rvIssueAppendTemporaryShow = rvIssueAppendTemporaryShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegFragmentIssueAppendTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegFragmentIssueAppendTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent builds fitting LayoutParams, while passing false keeps the inflater
    // from returning the parent instead of root; attaching is then done by hand. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.skeg_fragment_issue_append_temporary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegFragmentIssueAppendTemporaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.ivNoIssueAppendTemporary;
      ImageView ivNoIssueAppendTemporary = ViewBindings.findChildViewById(rootView, id);
      if (ivNoIssueAppendTemporary == null) {
        break missingId;
      }

      id = R.id.rvIssueAppendTemporaryShow;
      RecyclerView rvIssueAppendTemporaryShow = ViewBindings.findChildViewById(rootView, id);
      if (rvIssueAppendTemporaryShow == null) {
        break missingId;
      }

      return new SkegFragmentIssueAppendTemporaryBinding((LinearLayout) rootView,
          ivNoIssueAppendTemporary, rvIssueAppendTemporaryShow);
    }
    // getResourceName gives package:type/entry, so a missing RecyclerView yields a message ending
    // in :id/rvIssueAppendTemporaryShow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
