/*
 * Gives typed access to skeg_stop_inspect_hand_writing_dialog_lanscape, a FrameLayout root with a
 * SignatureView, four AlphaTextViews, an ImageView, a LinearLayout, a TextView and three plain
 * Views. Ten of its eleven fields match SkegStopInspectHandWritingDialogBinding by name and type;
 * it has no Guideline or clContentRoot but adds llBottomBtnRoot. The two classes share no type
 * other than ViewBinding, so code that switches between them has to handle each class on its own.
 * inflate hands the new tree to bind, which resolves the children in order and throws on the first
 * missing id.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudbase.handwriting.view.SignatureView;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaTextView;

public final class SkegStopInspectHandWritingDialogLanscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlphaTextView btnTemporaryInspect;

  @NonNull
  public final AlphaTextView btnUploadInspect;

  @NonNull
  public final ImageView ivCloseHandWritingDialog;

  @NonNull
  public final LinearLayout llBottomBtnRoot;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final AlphaTextView tvClearHandWriting;

  @NonNull
  public final AlphaTextView tvExpandHandWriting;

  @NonNull
  public final TextView tvHandWritingTitle;

  @NonNull
  public final View vBottomSplit;

  @NonNull
  public final View vBtnSplit;

  @NonNull
  public final View vHandWritingSplit;

  /**
   * Argument order matches the lookup order in bind; with four AlphaTextViews and three Views of
   * equal type, a swapped argument would still compile.
   */
  private SkegStopInspectHandWritingDialogLanscapeBinding(@NonNull FrameLayout rootView,
      @NonNull AlphaTextView btnTemporaryInspect, @NonNull AlphaTextView btnUploadInspect,
      @NonNull ImageView ivCloseHandWritingDialog, @NonNull LinearLayout llBottomBtnRoot,
      @NonNull SignatureView signatureView, @NonNull AlphaTextView tvClearHandWriting,
      @NonNull AlphaTextView tvExpandHandWriting, @NonNull TextView tvHandWritingTitle,
      @NonNull View vBottomSplit, @NonNull View vBtnSplit, @NonNull View vHandWritingSplit) {
    this.rootView = rootView;
    this.btnTemporaryInspect = btnTemporaryInspect;
    this.btnUploadInspect = btnUploadInspect;
    this.ivCloseHandWritingDialog = ivCloseHandWritingDialog;
    this.llBottomBtnRoot = llBottomBtnRoot;
    this.signatureView = signatureView;
    this.tvClearHandWriting = tvClearHandWriting;
    this.tvExpandHandWriting = tvExpandHandWriting;
    this.tvHandWritingTitle = tvHandWritingTitle;
    this.vBottomSplit = vBottomSplit;
    this.vBtnSplit = vBtnSplit;
    this.vHandWritingSplit = vHandWritingSplit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegStopInspectHandWritingDialogLanscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: root-level layout_ attributes give no LayoutParams and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegStopInspectHandWritingDialogLanscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, with the manual addView below, keeps root as the returned view instead of
    // parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.skeg_stop_inspect_hand_writing_dialog_lanscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegStopInspectHandWritingDialogLanscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run under rootView, not on rootView itself, and stop at the first failure, so if
      // both buttons are absent only btnTemporaryInspect is reported.
      id = R.id.btnTemporaryInspect;
      AlphaTextView btnTemporaryInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnTemporaryInspect == null) {
        break missingId;
      }

      id = R.id.btnUploadInspect;
      AlphaTextView btnUploadInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadInspect == null) {
        break missingId;
      }

      id = R.id.ivCloseHandWritingDialog;
      ImageView ivCloseHandWritingDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHandWritingDialog == null) {
        break missingId;
      }

      // llBottomBtnRoot is looked up between the close button and the signature view, so its place
      // in the sequence decides which id is reported when several are missing.
      id = R.id.llBottomBtnRoot;
      LinearLayout llBottomBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtnRoot == null) {
        break missingId;
      }

      id = R.id.signatureView;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.tvClearHandWriting;
      AlphaTextView tvClearHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHandWriting == null) {
        break missingId;
      }

      id = R.id.tvExpandHandWriting;
      AlphaTextView tvExpandHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandHandWriting == null) {
        break missingId;
      }

      id = R.id.tvHandWritingTitle;
      TextView tvHandWritingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandWritingTitle == null) {
        break missingId;
      }

      id = R.id.vBottomSplit;
      View vBottomSplit = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSplit == null) {
        break missingId;
      }

      id = R.id.vBtnSplit;
      View vBtnSplit = ViewBindings.findChildViewById(rootView, id);
      if (vBtnSplit == null) {
        break missingId;
      }

      id = R.id.vHandWritingSplit;
      View vHandWritingSplit = ViewBindings.findChildViewById(rootView, id);
      if (vHandWritingSplit == null) {
        break missingId;
      }

      // ClassCastException follows if the root given to bind is not a FrameLayout.
      return new SkegStopInspectHandWritingDialogLanscapeBinding((FrameLayout) rootView,
          btnTemporaryInspect, btnUploadInspect, ivCloseHandWritingDialog, llBottomBtnRoot,
          signatureView, tvClearHandWriting, tvExpandHandWriting, tvHandWritingTitle, vBottomSplit,
          vBtnSplit, vHandWritingSplit);
    }
    // A missing llBottomBtnRoot gives a message ending in :id/llBottomBtnRoot, the entry part of
    // the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
