/*
 * Binds the temporary-list screen layout, a LinearLayout root holding an ImageView and a
 * RecyclerView, to typed fields. Both inflate overloads end in bind. bind finds the two children
 * by id and either returns a binding or throws, naming the first child it could not find.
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

import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSkegTemporaryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoTemporary;

  @NonNull
  public final RecyclerView rvTemporaryShow;

  private FragmentSkegTemporaryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoTemporary, @NonNull RecyclerView rvTemporaryShow) {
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
  public static FragmentSkegTemporaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkegTemporaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout params and is not attached. If attachToParent
    // is true while parent is null, the addView call below fails.
    View root = inflater.inflate(R.layout.fragment_skeg_temporary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkegTemporaryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image view is searched first, so if both ids are missing the exception names
      // ivNoTemporary.
      id = R.id.ivNoTemporary;
      ImageView ivNoTemporary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoTemporary == null) {
        break missingId;
      }

      id = R.id.rvTemporaryShow;
      RecyclerView rvTemporaryShow = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTemporaryShow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be of that type.
      return new FragmentSkegTemporaryListBinding((LinearLayout) rootView, ivNoTemporary,
          rvTemporaryShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
