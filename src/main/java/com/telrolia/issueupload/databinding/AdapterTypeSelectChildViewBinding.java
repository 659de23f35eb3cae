/*
 * Binds the adapter_type_select_child_view layout, whose FrameLayout root holds one RecyclerView,
 * rvChildRoot. inflate builds the views and calls bind, which requires rvChildRoot before it
 * constructs the object.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;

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
  public static AdapterTypeSelectChildViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search covers the root and all its descendants. A view under this id that is not a
      // RecyclerView throws ClassCastException on assignment.
      RecyclerView rvChildRoot = rootView.findViewById(R.id.rvChildRoot);
      if (rvChildRoot == null) {
        id = R.id.rvChildRoot;
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AdapterTypeSelectChildViewBinding((FrameLayout) rootView, rvChildRoot);
    }
    // This line is reached only when rvChildRoot was missing, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterTypeSelectChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTypeSelectChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing true with a null parent throws at addView
    // below.
    View root = inflater.inflate(R.layout.adapter_type_select_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
