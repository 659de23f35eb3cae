/*
 * Gives typed access to the adapter_media_item_photo_view layout, a SquareFrameLayout root with
 * two AlphaImageButton children, imgDel and imgShow. Both inflate overloads delegate to bind,
 * which finds the buttons by id in that order and throws NullPointerException naming the first
 * missing one. Otherwise the two references stay fixed for the life of the binding.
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

public final class AdapterMediaItemPhotoViewBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final AlphaImageButton imgDel;

  @NonNull
  public final AlphaImageButton imgShow;

  private AdapterMediaItemPhotoViewBinding(@NonNull SquareFrameLayout rootView,
      @NonNull AlphaImageButton imgDel, @NonNull AlphaImageButton imgShow) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgShow = imgShow;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMediaItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater; addView below does it and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_media_item_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMediaItemPhotoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // imgDel is checked first, so when both buttons are missing the message names imgDel, not
    // imgShow.
    missingId: {
      id = R.id.imgDel;
      AlphaImageButton imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgShow;
      AlphaImageButton imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      // Requires a SquareFrameLayout root, otherwise it throws ClassCastException.
      return new AdapterMediaItemPhotoViewBinding((SquareFrameLayout) rootView, imgDel, imgShow);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
