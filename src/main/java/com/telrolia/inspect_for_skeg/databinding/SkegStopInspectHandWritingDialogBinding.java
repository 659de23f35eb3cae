/*
 * Gives typed access to the layout skeg_stop_inspect_hand_writing_dialog: a FrameLayout root
 * holding a ConstraintLayout, a Guideline, a SignatureView, four AlphaTextViews, an ImageView, a
 * TextView and three plain Views. The inflate overloads produce the view tree and pass it to bind,
 * which resolves all twelve children by id in a fixed order and throws on the first one missing.
 * The private constructor runs only after every lookup succeeds, so a binding never holds a null
 * field, and getRoot returns the same FrameLayout that bind received.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudbase.handwriting.view.SignatureView;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaTextView;

public final class SkegStopInspectHandWritingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlphaTextView btnTemporaryInspect;

  @NonNull
  public final AlphaTextView btnUploadInspect;

  /**
   * The Guideline is a child view like the others, so it must exist in the layout too or bind
   * throws.
   */
  @NonNull
  public final Guideline centerVerticalGuideLine;

  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final ImageView ivCloseHandWritingDialog;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final AlphaTextView tvClearHandWriting;

  @NonNull
  public final AlphaTextView tvExpandHandWriting;

  @NonNull
  public final TextView tvHandWritingTitle;

  /**
   * The three split views are typed only as View; code needing a subtype must cast them.
   */
  @NonNull
  public final View vBottomSplit;

  @NonNull
  public final View vBtnSplit;

  @NonNull
  public final View vHandWritingSplit;

  /**
   * Parameters come in the same order bind looks the views up; several share a type (four
   * AlphaTextViews, three Views), so a swapped argument would compile unnoticed.
   */
  private SkegStopInspectHandWritingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AlphaTextView btnTemporaryInspect, @NonNull AlphaTextView btnUploadInspect,
      @NonNull Guideline centerVerticalGuideLine, @NonNull ConstraintLayout clContentRoot,
      @NonNull ImageView ivCloseHandWritingDialog, @NonNull SignatureView signatureView,
      @NonNull AlphaTextView tvClearHandWriting, @NonNull AlphaTextView tvExpandHandWriting,
      @NonNull TextView tvHandWritingTitle, @NonNull View vBottomSplit, @NonNull View vBtnSplit,
      @NonNull View vHandWritingSplit) {
    this.rootView = rootView;
    this.btnTemporaryInspect = btnTemporaryInspect;
    this.btnUploadInspect = btnUploadInspect;
    this.centerVerticalGuideLine = centerVerticalGuideLine;
    this.clContentRoot = clContentRoot;
    this.ivCloseHandWritingDialog = ivCloseHandWritingDialog;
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
  public static SkegStopInspectHandWritingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout_ attributes yield no LayoutParams and the returned view is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegStopInspectHandWritingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand below keeps the returned view as root rather than parent; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.skeg_stop_inspect_hand_writing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegStopInspectHandWritingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, not rootView itself; because lookups stop at
      // the first failure, a layout missing both buttons reports only btnTemporaryInspect.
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

      id = R.id.centerVerticalGuideLine;
      Guideline centerVerticalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideLine == null) {
        break missingId;
      }

      // Views nested inside clContentRoot are still found, since the search covers the whole
      // subtree under rootView.
      id = R.id.clContentRoot;
      ConstraintLayout clContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = R.id.ivCloseHandWritingDialog;
      ImageView ivCloseHandWritingDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHandWritingDialog == null) {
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

      // Throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new SkegStopInspectHandWritingDialogBinding((FrameLayout) rootView,
          btnTemporaryInspect, btnUploadInspect, centerVerticalGuideLine, clContentRoot,
          ivCloseHandWritingDialog, signatureView, tvClearHandWriting, tvExpandHandWriting,
          tvHandWritingTitle, vBottomSplit, vBtnSplit, vHandWritingSplit);
    }
    // With the signature view absent the message ends in :id/signatureView, taken from the
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
