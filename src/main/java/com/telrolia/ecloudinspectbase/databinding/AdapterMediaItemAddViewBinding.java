/*
 * Wraps the adapter_media_item_add_view layout, a SquareFrameLayout root holding one
 * AlphaImageButton for adding media. inflate builds the tree and bind resolves imgAdd by id,
 * throwing if it is absent.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.widget.layout.SquareFrameLayout;
import com.telrolia.widget.view.AlphaImageButton;

public final class AdapterMediaItemAddViewBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final AlphaImageButton imgAdd;

  private AdapterMediaItemAddViewBinding(@NonNull SquareFrameLayout rootView,
      @NonNull AlphaImageButton imgAdd) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMediaItemAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaItemAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does it on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_media_item_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMediaItemAddViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one lookup, so imgAdd is the only id the error can report.
    missingId: {
      id = R.id.imgAdd;
      AlphaImageButton imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a SquareFrameLayout.
      return new AdapterMediaItemAddViewBinding((SquareFrameLayout) rootView, imgAdd);
    }
    // Gets the resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
