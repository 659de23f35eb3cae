/*
 * Gives typed access to a layout whose FrameLayout root holds one RecyclerView. The inflate
 * overloads build the tree and pass it to bind, which finds the RecyclerView by id and pairs it
 * with the root. A tree missing it makes bind throw instead of returning.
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

public final class AdapterTypeSelectChildViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvChildRoot;

  private AdapterTypeSelectChildViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvChildRoot) {
    this.rootView = rootView;
    this.rvChildRoot = rvChildRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTypeSelectChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and the caller must add it to a
    // view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTypeSelectChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_type_select_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTypeSelectChildViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rvChildRoot;
      RecyclerView rvChildRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvChildRoot == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with a
      // ClassCastException.
      return new AdapterTypeSelectChildViewBinding((FrameLayout) rootView, rvChildRoot);
    }
    // id here is R.id.rvChildRoot, the only lookup, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
