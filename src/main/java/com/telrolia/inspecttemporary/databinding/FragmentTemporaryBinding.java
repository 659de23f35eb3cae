/*
 * Turns the fragment_temporary layout into typed fields: an image view and a RecyclerView under a
 * LinearLayout root. inflate creates the view tree and delegates to bind. bind finds both views by
 * ID, ivNoTemporary before rvTemporaryShow, then returns a new instance holding them or throws
 * naming the first ID it could not find.
 */
package com.telrolia.inspecttemporary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspecttemporary.R;

public final class FragmentTemporaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoTemporary;

  @NonNull
  public final RecyclerView rvTemporaryShow;

  private FragmentTemporaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoTemporary,
      @NonNull RecyclerView rvTemporaryShow) {
    this.rootView = rootView;
    this.ivNoTemporary = ivNoTemporary;
    this.rvTemporaryShow = rvTemporaryShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching happens in the addView step.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_temporary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemporaryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that could not be found.
    int id;
    missingId: {
      id = R.id.ivNoTemporary;
      // If this lookup fails, rvTemporaryShow is never searched, so the error names ivNoTemporary
      // even when both views are missing.
      ImageView ivNoTemporary = rootView.findViewById(id);
      if (ivNoTemporary == null) {
        break missingId;
      }

      id = R.id.rvTemporaryShow;
      RecyclerView rvTemporaryShow = rootView.findViewById(id);
      if (rvTemporaryShow == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentTemporaryBinding((LinearLayout) rootView, ivNoTemporary,
          rvTemporaryShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
