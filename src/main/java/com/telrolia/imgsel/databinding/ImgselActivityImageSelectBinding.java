/*
 * Binds the image selection screen layout: a LinearLayout root with a FrameLayout content area and
 * an included top bar. bind resolves the container, then the top bar's view, and wraps that view
 * in its own ImgselTopbarBinding. Callers therefore reach the bar's children through topBar rather
 * than through this class.
 */
package com.telrolia.imgsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telrolia.imgsel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImgselActivityImageSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * 图片展示区域
   */
  public final FrameLayout fmContainer;

  /**
   * 顶部
   */
  public final ImgselTopbarBinding topBar;

  private ImgselActivityImageSelectBinding(LinearLayout rootView, FrameLayout fmContainer,
      ImgselTopbarBinding topBar) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.topBar = topBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImgselActivityImageSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. The root is added to it afterwards
   * when attachToParent is true, which needs a non-null parent.
   */
  public static ImgselActivityImageSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.imgsel_activity_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImgselActivityImageSelectBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fmContainer;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included bar is bound with its own binding class, so this class holds no direct
      // reference to the bar's inner views.
      ImgselTopbarBinding binding_topBar = ImgselTopbarBinding.bind(topBar);

      return new ImgselActivityImageSelectBinding((LinearLayout) rootView, fmContainer,
          binding_topBar);
    }
    // id is the last value assigned before the break, so the message names whichever of
    // fmContainer or topBar was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
