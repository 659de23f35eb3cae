/*
 * Binds the adapter_child_grid_text_view layout, whose RelativeLayout root holds one
 * BottomRightSelectedView, brsvChild. inflate builds the tree from the resource and bind looks up
 * brsvChild by id. The constructor is private, so every instance passes bind's missing-view check
 * first.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.ecloudinspectbase.widget.BottomRightSelectedView;
import com.telrolia.issueupload.R;

public final class AdapterChildGridTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public static AdapterChildGridTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the view found under this id is not a BottomRightSelectedView, the assignment throws
      // ClassCastException rather than returning null.
      BottomRightSelectedView brsvChild = rootView.findViewById(R.id.brsvChild);
      if (brsvChild == null) {
        id = R.id.brsvChild;
        break missingId;
      }
      // The root is cast to RelativeLayout, so binding a tree whose top view is another type fails
      // with ClassCastException.
      return new AdapterChildGridTextViewBinding((RelativeLayout) rootView, brsvChild);
    }
    // This line is reached only through the break above, so id is always set before it is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterChildGridTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChildGridTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachToParent decides separately whether addView runs.
    View root = inflater.inflate(R.layout.adapter_child_grid_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
