/*
 * Binds the layout that hosts the custom play window inside a FrameLayout root.
 * DaHuaExpressGesturePlayView inflates this same layout into itself and finds playWindow by the
 * same id, so changing that id affects both. bind throws NullPointerException with the resource
 * name when the window is absent.
 */
package com.telrolia.dahuavideowithtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.dahuavideowithtalk.R;
import com.telrolia.dahuavideowithtalk.widget.CustomDaHuaPlayWindow;

public final class ViewDaHuaExpressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomDaHuaPlayWindow playWindow;

  private ViewDaHuaExpressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomDaHuaPlayWindow playWindow) {
    this.rootView = rootView;
    this.playWindow = playWindow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDaHuaExpressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDaHuaExpressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation. The explicit addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_da_hua_express_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDaHuaExpressLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.playWindow;
      // The view with this id must be a CustomDaHuaPlayWindow or a subclass, or the assignment
      // fails with ClassCastException.
      CustomDaHuaPlayWindow playWindow = ViewBindings.findChildViewById(rootView, id);
      if (playWindow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewDaHuaExpressLayoutBinding((FrameLayout) rootView, playWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
