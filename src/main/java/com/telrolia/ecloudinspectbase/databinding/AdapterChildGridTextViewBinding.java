/*
 * Holds the adapter_child_grid_text_view layout, a RelativeLayout root with one
 * BottomRightSelectedView child, as a reusable item view. inflate builds the tree and bind
 * resolves brsvChild by id, throwing if it is absent.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.ecloudinspectbase.widget.BottomRightSelectedView;

public final class AdapterChildGridTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference; the root itself is reached through getRoot.
   */
  @NonNull
  public final BottomRightSelectedView brsvChild;

  private AdapterChildGridTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomRightSelectedView brsvChild) {
    this.rootView = rootView;
    this.brsvChild = brsvChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChildGridTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChildGridTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attachment happens through addView
    // below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_child_grid_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChildGridTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is a single lookup, so a failure can only report brsvChild.
    missingId: {
      id = R.id.brsvChild;
      BottomRightSelectedView brsvChild = ViewBindings.findChildViewById(rootView, id);
      if (brsvChild == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise it throws ClassCastException.
      return new AdapterChildGridTextViewBinding((RelativeLayout) rootView, brsvChild);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
