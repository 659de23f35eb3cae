/*
 * Binds the media preview layout: a FrameLayout root holding top and bottom bar containers, a
 * check image, a title text and a ViewPager. inflate builds the view tree and passes it to bind,
 * which looks up the five children in field order and constructs the binding only when all are
 * present. Each public field is final and set once in the private constructor, so a binding always
 * refers to the views it was built from.
 */
package com.telrolia.imgsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telrolia.imgsel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImgselActivityMediaPreviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * 底部tab
   */
  public final FrameLayout flBottombar;

  /**
   * 顶部tab
   */
  public final FrameLayout flTopbar;

  public final ImageView imgCheck;

  /**
   * 顶部title
   */
  public final TextView tvTitle;

  /**
   * 预览多种类型媒体的viewpager
   */
  public final ViewPager vpMedia;

  private ImgselActivityMediaPreviewBinding(FrameLayout rootView, FrameLayout flBottombar,
      FrameLayout flTopbar, ImageView imgCheck, TextView tvTitle, ViewPager vpMedia) {
    this.rootView = rootView;
    this.flBottombar = flBottombar;
    this.flTopbar = flTopbar;
    this.imgCheck = imgCheck;
    this.tvTitle = tvTitle;
    this.vpMedia = vpMedia;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImgselActivityMediaPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params. When attachToParent is true the root is added
   * afterwards, so parent must then be non-null.
   */
  public static ImgselActivityMediaPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imgsel_activity_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImgselActivityMediaPreviewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run flBottombar, flTopbar, imgCheck, tvTitle, then vpMedia, and the first null
    // breaks out with id still set to that view. For example, a missing tvTitle after the first
    // three succeed is the one reported.
    missingId: {
      id = R.id.flBottombar;
      FrameLayout flBottombar = ViewBindings.findChildViewById(rootView, id);
      if (flBottombar == null) {
        break missingId;
      }

      id = R.id.flTopbar;
      FrameLayout flTopbar = ViewBindings.findChildViewById(rootView, id);
      if (flTopbar == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpMedia;
      ViewPager vpMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpMedia == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws.
      return new ImgselActivityMediaPreviewBinding((FrameLayout) rootView, flBottombar, flTopbar,
          imgCheck, tvTitle, vpMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
