/*
 * Gives typed access to the adapter_media_item_photo_view layout: a SquareFrameLayout root with
 * two AlphaImageButtons, imgDel and imgShow. inflate builds the tree from the resource and
 * forwards it to bind. bind finds both buttons by id and only then calls the private constructor,
 * so every instance has both buttons.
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
  public static AdapterMediaItemPhotoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imgDel is checked before imgShow. If both are missing, id holds R.id.imgDel and the
    // exception names only imgDel.
    missingId: {
      AlphaImageButton imgDel = rootView.findViewById(R.id.imgDel);
      if (imgDel == null) {
        id = R.id.imgDel;
        break missingId;
      }
      AlphaImageButton imgShow = rootView.findViewById(R.id.imgShow);
      if (imgShow == null) {
        id = R.id.imgShow;
        break missingId;
      }
      // This cast throws ClassCastException when the root is not a SquareFrameLayout.
      return new AdapterMediaItemPhotoViewBinding((SquareFrameLayout) rootView, imgDel, imgShow);
    }
    // getResourceName yields the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterMediaItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, provides layout params only; attaching happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_media_item_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
