/*
 * Gives typed access to a layout whose root FrameLayout holds a ConstraintLayout, an ImageView and
 * a TextView. Either inflate overload builds the tree and hands it to bind, which finds each child
 * by id and stores the references. bind alone can also wrap a tree inflated elsewhere.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterMultiTypeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCheckBoxRoot;

  @NonNull
  public final ImageView ivCheckItemHead;

  @NonNull
  public final TextView tvCheckItem;

  private AdapterMultiTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCheckBoxRoot, @NonNull ImageView ivCheckItemHead,
      @NonNull TextView tvCheckItem) {
    this.rootView = rootView;
    this.clCheckBoxRoot = clCheckBoxRoot;
    this.ivCheckItemHead = ivCheckItemHead;
    this.tvCheckItem = tvCheckItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMultiTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMultiTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach off so the inflater can make layout params for that parent
    // yet still return the inflated root. The root is then added by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_multi_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMultiTypeSelectBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Children are checked in order, so only the first absent one is named: a layout lacking both
    // the image and the text reports ivCheckItemHead.
    missingId: {
      id = R.id.clCheckBoxRoot;
      ConstraintLayout clCheckBoxRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCheckBoxRoot == null) {
        break missingId;
      }

      id = R.id.ivCheckItemHead;
      ImageView ivCheckItemHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckItemHead == null) {
        break missingId;
      }

      id = R.id.tvCheckItem;
      TextView tvCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckItem == null) {
        break missingId;
      }

      return new AdapterMultiTypeSelectBinding((FrameLayout) rootView, clCheckBoxRoot,
          ivCheckItemHead, tvCheckItem);
    }
    // Reached only by break, with id still holding the lookup that failed; getResourceName gives
    // it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
