/*
 * Binds the widget_camera_preview layout, a ConstraintLayout root holding eight required views: a
 * CaptureLayout, a FrameLayout, a FocusView, three image views, a CameraX PreviewView and a
 * VideoView. inflate creates the tree from the resource, and bind resolves each child by id in a
 * fixed order. A missing child makes bind throw with that child's resource name; otherwise every
 * public field is non-null once construction finishes. No state is shared beyond these final
 * references.
 */
package com.telrolia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.camera.R;
import com.telrolia.camera.widget.CaptureLayout;
import com.telrolia.camera.widget.FocusView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetCameraPreviewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final FrameLayout flVideoRoot;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final VideoView videoView;

  private WidgetCameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptureLayout captureLayout, @NonNull FrameLayout flVideoRoot,
      @NonNull FocusView focusView, @NonNull ImageView ivCameraSwitch,
      @NonNull ImageView ivFlash, @NonNull ImageView ivPhoto, @NonNull PreviewView preview,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.captureLayout = captureLayout;
    this.flVideoRoot = flVideoRoot;
    this.focusView = focusView;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivFlash = ivFlash;
    this.ivPhoto = ivPhoto;
    this.preview = preview;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation rather than by the inflater, so the
    // returned root is the layout's own root either way. A true value with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.widget_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a lookup returns null and breaks out, the shared error
    // path below knows which view was missing. With all eight present, control leaves the block
    // only by the return.
    missingId: {
      id = R.id.captureLayout;
      // Each found view is cast to its declared type. A view with the right id but another class
      // throws ClassCastException here instead of the missing-view error.
      CaptureLayout captureLayout = (CaptureLayout) ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.flVideoRoot;
      FrameLayout flVideoRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideoRoot == null) {
        break missingId;
      }

      id = R.id.focusView;
      FocusView focusView = (FocusView) ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.ivCameraSwitch;
      ImageView ivCameraSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new WidgetCameraPreviewBinding((ConstraintLayout) rootView, captureLayout, flVideoRoot,
          focusView, ivCameraSwitch, ivFlash, ivPhoto, preview, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is the resource name, for
    // example one ending in id/ivFlash when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
