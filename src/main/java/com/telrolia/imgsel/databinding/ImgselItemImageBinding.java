/*
 * Binds the views of one grid cell layout, a square frame holding a check-mark image and a
 * thumbnail image, to typed fields. Both inflate overloads inflate the layout unattached and pass
 * the root to bind. bind looks up both children by ID and throws if either is absent.
 */
package com.telrolia.imgsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.imgsel.R;
import com.telrolia.widget.layout.SquareFrameLayout;

public final class ImgselItemImageBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgThumb;

  /**
   * Private, so instances come only from bind, after both child lookups have succeeded.
   */
  private ImgselItemImageBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView imgCheck,
      @NonNull ImageView imgThumb) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgThumb = imgThumb;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgselItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgselItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the parent still
    // supplies layout params. Passing true here would make inflate return the parent instead of
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.imgsel_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgselItemImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching. A break out of this block therefore
    // leaves id holding the ID that failed, and the code below turns it into a resource name for
    // the exception message.
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SquareFrameLayout; any other root type throws
      // ClassCastException.
      return new ImgselItemImageBinding((SquareFrameLayout) rootView, imgCheck, imgThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
