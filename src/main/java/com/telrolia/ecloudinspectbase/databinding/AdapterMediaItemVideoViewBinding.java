/*
 * Binds the adapter_media_item_video_view layout, a SquareFrameLayout root with three
 * AlphaImageButton children: imgDel, imgPlay and imgShow. inflate creates the tree and hands it to
 * bind, which resolves the buttons by id in that order and throws NullPointerException naming the
 * first absent one. Unlike the photo item binding, this one also exposes imgPlay.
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

public final class AdapterMediaItemVideoViewBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final AlphaImageButton imgDel;

  @NonNull
  public final AlphaImageButton imgPlay;

  @NonNull
  public final AlphaImageButton imgShow;

  private AdapterMediaItemVideoViewBinding(@NonNull SquareFrameLayout rootView,
      @NonNull AlphaImageButton imgDel, @NonNull AlphaImageButton imgPlay,
      @NonNull AlphaImageButton imgShow) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgPlay = imgPlay;
    this.imgShow = imgShow;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMediaItemVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater. addView below handles it and requires a
    // non-null parent when asked.
    View root = inflater.inflate(R.layout.adapter_media_item_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMediaItemVideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for the error. With imgPlay and imgShow both absent, the break at imgPlay
    // leaves id set to it, so imgPlay is reported.
    missingId: {
      id = R.id.imgDel;
      AlphaImageButton imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      AlphaImageButton imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgShow;
      AlphaImageButton imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a SquareFrameLayout.
      return new AdapterMediaItemVideoViewBinding((SquareFrameLayout) rootView, imgDel, imgPlay,
          imgShow);
    }
    // getResourceName makes the message name the view rather than show a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
