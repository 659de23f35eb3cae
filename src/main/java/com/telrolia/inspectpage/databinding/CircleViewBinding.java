/*
 * Wraps the circle_view layout, whose RelativeLayout root contains one CircleView exposed as
 * cvItem. inflate creates the layout and passes its root to bind. bind returns the holder only if
 * cvItem is found, and otherwise throws a NullPointerException naming the missing id.
 */
package com.telrolia.inspectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectpage.R;
import com.telrolia.inspectpage.widget.CircleView;

public final class CircleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView cvItem;

  private CircleViewBinding(@NonNull RelativeLayout rootView, @NonNull CircleView cvItem) {
    this.rootView = rootView;
    this.cvItem = cvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so layout params come from parent while the root
    // stays the inflated view bind expects; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.circle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.cvItem;
      CircleView cvItem = rootView.findViewById(id);
      if (cvItem == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new CircleViewBinding((RelativeLayout) rootView, cvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
