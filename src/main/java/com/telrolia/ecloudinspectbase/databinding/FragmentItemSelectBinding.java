/*
 * Gives typed access to a layout whose FrameLayout root holds one RecyclerView. bind finds
 * rvItemRoot by id and stores it with the root, throwing when it is absent. The inflate overloads
 * create the tree from the layout resource and then call bind.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentItemSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvItemRoot;

  private FragmentItemSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvItemRoot) {
    this.rootView = rootView;
    this.rvItemRoot = rvItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation so the inflated root is returned. When attachToParent is
    // set, the root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemSelectBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rvItemRoot;
      RecyclerView rvItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvItemRoot == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; the cast throws ClassCastException otherwise.
      return new FragmentItemSelectBinding((FrameLayout) rootView, rvItemRoot);
    }
    // getResourceName turns the id into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
