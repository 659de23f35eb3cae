/*
 * Binds the adapter_media_item_add_view layout, whose SquareFrameLayout root holds one
 * AlphaImageButton, imgAdd. inflate creates the views and calls bind, which requires imgAdd to be
 * present before building the object.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;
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
  public static AdapterMediaItemAddViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the view under this id is not an AlphaImageButton, the assignment throws
      // ClassCastException.
      AlphaImageButton imgAdd = rootView.findViewById(R.id.imgAdd);
      if (imgAdd == null) {
        id = R.id.imgAdd;
        break missingId;
      }
      // Binding succeeds only when the top view is a SquareFrameLayout; otherwise this cast throws
      // ClassCastException.
      return new AdapterMediaItemAddViewBinding((SquareFrameLayout) rootView, imgAdd);
    }
    // id was set just before the break, so the message names imgAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterMediaItemAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaItemAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.adapter_media_item_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
