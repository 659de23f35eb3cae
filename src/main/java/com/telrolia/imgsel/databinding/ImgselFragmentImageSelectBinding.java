/*
 * Binds the image selection fragment layout: a LinearLayout root with a folder container, two
 * RecyclerViews for folders and images, a triangle view, a folder name text and a preview text.
 * inflate creates the tree and hands it to bind, which resolves the six children in field order
 * and builds the binding only if every lookup succeeds. Otherwise it throws NullPointerException
 * naming the first missing id, so any binding that exists has all six fields set.
 */
package com.telrolia.imgsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.imgsel.R;
import com.telrolia.imgsel.image.PressWatchTextView;
import com.telrolia.imgsel.image.RightBottomTriAngleView;
import com.telrolia.widget.view.AlphaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImgselFragmentImageSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llFolderContainer;

  public final RecyclerView recFolderList;

  public final RecyclerView recImageList;

  public final RightBottomTriAngleView triangleView;

  public final PressWatchTextView tvFolderName;

  public final AlphaTextView tvPreView;

  private ImgselFragmentImageSelectBinding(LinearLayout rootView,
      LinearLayout llFolderContainer, RecyclerView recFolderList, RecyclerView recImageList,
      RightBottomTriAngleView triangleView, PressWatchTextView tvFolderName,
      AlphaTextView tvPreView) {
    this.rootView = rootView;
    this.llFolderContainer = llFolderContainer;
    this.recFolderList = recFolderList;
    this.recImageList = recImageList;
    this.triangleView = triangleView;
    this.tvFolderName = tvFolderName;
    this.tvPreView = tvPreView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImgselFragmentImageSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached so that parent can provide layout params, then added explicitly.
   * With attachToParent true, parent must not be null.
   */
  public static ImgselFragmentImageSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.imgsel_fragment_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImgselFragmentImageSelectBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup so the failure path can report it. For example, if
    // recImageList is missing the sequence stops there, and triangleView and the views after it
    // are never searched.
    missingId: {
      id = R.id.llFolderContainer;
      LinearLayout llFolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFolderContainer == null) {
        break missingId;
      }

      id = R.id.recFolderList;
      RecyclerView recFolderList = ViewBindings.findChildViewById(rootView, id);
      if (recFolderList == null) {
        break missingId;
      }

      id = R.id.recImageList;
      RecyclerView recImageList = ViewBindings.findChildViewById(rootView, id);
      if (recImageList == null) {
        break missingId;
      }

      id = R.id.triangleView;
      RightBottomTriAngleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      PressWatchTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvPreView;
      AlphaTextView tvPreView = ViewBindings.findChildViewById(rootView, id);
      if (tvPreView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ImgselFragmentImageSelectBinding((LinearLayout) rootView, llFolderContainer,
          recFolderList, recImageList, triangleView, tvFolderName, tvPreView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
