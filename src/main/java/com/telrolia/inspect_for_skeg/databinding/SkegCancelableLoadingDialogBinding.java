/*
 * Binds the cancelable loading dialog layout, a ConstraintLayout root with a JCircleProgress and
 * two text views, to typed fields. inflate builds the tree and calls bind. bind resolves the
 * progress view and both texts by id and returns a binding only when all three exist.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.progress.JCircleProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkegCancelableLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as JCircleProgress, so bind's cast requires the view with this id to be
   * that widget or a subclass of it.
   */
  @NonNull
  public final JCircleProgress progress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvText;

  private SkegCancelableLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull JCircleProgress progress, @NonNull TextView tvCancel, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvCancel = tvCancel;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegCancelableLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegCancelableLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeg_cancelable_loading_dialog, parent, false);
    // The root is added only when attachToParent is true, and then parent must be non-null. With
    // false, the caller decides where the root goes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegCancelableLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      JCircleProgress progress = (JCircleProgress) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // tvText is checked last, so the error names it only when progress and tvCancel were both
      // found.
      id = R.id.tvText;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new SkegCancelableLoadingDialogBinding((ConstraintLayout) rootView, progress, tvCancel,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
