/*
 * Binds the activity_scan_custom layout, whose root is itself a FrameLayout, so getRoot() and
 * fmContainer return the same object. inflate builds the view detached, attaches it if asked, then
 * passes it to bind, which casts and wraps the root.
 */
package com.telrolia.scankit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.scankit.R;

public final class ActivityScanCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fmContainer;

  private ActivityScanCustomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fmContainer) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView is called afterwards, so the returned view is the
    // layout root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCustomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child found by ID, so bind does no lookup and fails
    // only on a null root or a root that is not a FrameLayout.
    FrameLayout fmContainer = (FrameLayout) rootView;

    return new ActivityScanCustomBinding((FrameLayout) rootView, fmContainer);
  }
}
