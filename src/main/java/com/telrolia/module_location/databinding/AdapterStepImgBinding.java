/*
 * Gives typed access to the adapter_step_img layout, a ConstraintLayout root with one required
 * ImageView, ivStep. inflate builds the tree and hands the root to bind, which looks the image up
 * by ID and builds the binding only if it is found.
 */
package com.telrolia.module_location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.module_location.R;

public final class AdapterStepImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStep;

  private AdapterStepImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStep) {
    this.rootView = rootView;
    this.ivStep = ivStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStepImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw NullPointerException; with false,
   * the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static AdapterStepImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_step_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStepImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivStep;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new AdapterStepImgBinding((ConstraintLayout) rootView, ivStep);
    }
    // Reports the resource name of ivStep, the only ID this method can fail on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
