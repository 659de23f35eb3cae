/*
 * Exposes the adapter_media_item_video_view layout: a SquareFrameLayout root holding three
 * AlphaImageButtons, imgDel, imgPlay and imgShow. inflate turns the layout resource into views and
 * passes the root to bind. bind resolves the three buttons by id in declaration order and stops
 * with an exception at the first one absent. The private constructor is reached only when all
 * three are found.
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
  public static AdapterMediaItemVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is imgDel, imgPlay, imgShow. For example, with imgPlay and imgShow both absent,
    // id ends as R.id.imgPlay and imgShow is never searched.
    missingId: {
      // imgDel and imgShow use the same R.id names as the photo layout. findViewById searches only
      // this root's tree, so the other layout does not affect the result.
      AlphaImageButton imgDel = rootView.findViewById(R.id.imgDel);
      if (imgDel == null) {
        id = R.id.imgDel;
        break missingId;
      }
      AlphaImageButton imgPlay = rootView.findViewById(R.id.imgPlay);
      if (imgPlay == null) {
        id = R.id.imgPlay;
        break missingId;
      }
      AlphaImageButton imgShow = rootView.findViewById(R.id.imgShow);
      if (imgShow == null) {
        id = R.id.imgShow;
        break missingId;
      }
      // Only a SquareFrameLayout root passes this cast; any other type throws ClassCastException.
      return new AdapterMediaItemVideoViewBinding((SquareFrameLayout) rootView, imgDel, imgPlay,
          imgShow);
    }
    // id always holds the value set just before the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterMediaItemVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; attaching is done below only when attachToParent is
    // true, and a null parent then throws.
    View root = inflater.inflate(R.layout.adapter_media_item_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
