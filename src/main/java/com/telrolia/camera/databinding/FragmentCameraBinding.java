/*
 * Binds the fragment_camera layout, whose root is a FrameLayout holding one required
 * ECloudCameraPreviewView. Either inflate overload creates the view tree and passes it to bind.
 * bind looks up the preview by id and throws if it is absent, so a returned binding always holds
 * both non-null views.
 */
package com.telrolia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.camera.R;
import com.telrolia.camera.widget.ECloudCameraPreviewView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ECloudCameraPreviewView cameraPreview;

  private FragmentCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ECloudCameraPreviewView cameraPreview) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view. Attaching is done separately, so bind sees the same root either
    // way, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cameraPreview;
      ECloudCameraPreviewView cameraPreview =
          (ECloudCameraPreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      return new FragmentCameraBinding((FrameLayout) rootView, cameraPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
