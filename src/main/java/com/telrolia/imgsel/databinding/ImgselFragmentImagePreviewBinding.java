/*
 * Binds a layout with no referenced child views, so the binding only wraps its FrameLayout root.
 */
package com.telrolia.imgsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telrolia.imgsel.R;

import androidx.viewbinding.ViewBinding;

public final class ImgselFragmentImagePreviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ImgselFragmentImagePreviewBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImgselFragmentImagePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImgselFragmentImagePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imgsel_fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen here. A null rootView throws NullPointerException with the message
   * rootView, and a root that is not a FrameLayout fails the cast.
   */
  public static ImgselFragmentImagePreviewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImgselFragmentImagePreviewBinding((FrameLayout) rootView);
  }
}
