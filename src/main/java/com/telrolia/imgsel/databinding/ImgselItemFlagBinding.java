/*
 * Binds a layout with no referenced children, so the binding only holds its SquareFrameLayout
 * root.
 */
package com.telrolia.imgsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolia.imgsel.R;
import com.telrolia.widget.layout.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ImgselItemFlagBinding implements ViewBinding {
  private final SquareFrameLayout rootView;

  private ImgselItemFlagBinding(SquareFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  public static ImgselItemFlagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, and adds the root only when
   * attachToParent is true, which then requires a non-null parent.
   */
  public static ImgselItemFlagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.imgsel_item_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws NullPointerException with the message rootView. Any other view must be
   * a SquareFrameLayout to pass the cast.
   */
  public static ImgselItemFlagBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImgselItemFlagBinding((SquareFrameLayout) rootView);
  }
}
