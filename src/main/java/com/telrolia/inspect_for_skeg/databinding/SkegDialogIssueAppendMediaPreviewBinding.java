/*
 * Binds the media preview dialog layout, a FrameLayout root with an AlphaTextView and a
 * RecyclerView, to typed fields. Both inflate overloads hand the root to bind. bind looks up the
 * two children by id and builds the binding, or throws naming the first id not found.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkegDialogIssueAppendMediaPreviewBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout, so callers need not cast the root themselves.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlphaTextView btnConfirmMediaPreview;

  @NonNull
  public final RecyclerView rvMediaPreview;

  private SkegDialogIssueAppendMediaPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AlphaTextView btnConfirmMediaPreview, @NonNull RecyclerView rvMediaPreview) {
    this.rootView = rootView;
    this.btnConfirmMediaPreview = btnConfirmMediaPreview;
    this.rvMediaPreview = rvMediaPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegDialogIssueAppendMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegDialogIssueAppendMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeg_dialog_issue_append_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegDialogIssueAppendMediaPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirmMediaPreview;
      // The lookup returns a plain View, and this cast fixes the field's type. A view of another
      // class with this id makes bind throw ClassCastException instead of the missing-view error.
      AlphaTextView btnConfirmMediaPreview =
          (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmMediaPreview == null) {
        break missingId;
      }

      id = R.id.rvMediaPreview;
      RecyclerView rvMediaPreview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMediaPreview == null) {
        break missingId;
      }

      // With both children present the root is cast to FrameLayout, so the layout's root must be
      // of that type.
      return new SkegDialogIssueAppendMediaPreviewBinding((FrameLayout) rootView,
          btnConfirmMediaPreview, rvMediaPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
