/*
 * Gives typed access to the layout skeg_issue_append_import_part_item: a ConstraintLayout root
 * with a CardView, two AlphaImageButtons, an OuterTextSwitch and two TextViews. inflate produces
 * the view tree and hands it to bind, which resolves the six children in a fixed order and stops
 * at the first one absent. The private constructor runs only when all six are found, so every
 * public field of a returned binding is non-null.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.widget.OuterTextSwitch;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaImageButton;

public final class SkegIssueAppendImportPartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImgGroupRoot;

  /**
   * ivImgAdd and ivImgGroup share a type, so only their ids keep them apart; swapping them in the
   * constructor call would still compile.
   */
  @NonNull
  public final AlphaImageButton ivImgAdd;

  @NonNull
  public final AlphaImageButton ivImgGroup;

  @NonNull
  public final OuterTextSwitch otsImportPartState;

  @NonNull
  public final TextView tvImgGroupCount;

  @NonNull
  public final TextView tvImportPartName;

  private SkegIssueAppendImportPartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImgGroupRoot, @NonNull AlphaImageButton ivImgAdd,
      @NonNull AlphaImageButton ivImgGroup, @NonNull OuterTextSwitch otsImportPartState,
      @NonNull TextView tvImgGroupCount, @NonNull TextView tvImportPartName) {
    this.rootView = rootView;
    this.cvImgGroupRoot = cvImgGroupRoot;
    this.ivImgAdd = ivImgAdd;
    this.ivImgGroup = ivImgGroup;
    this.otsImportPartState = otsImportPartState;
    this.tvImgGroupCount = tvImgGroupCount;
    this.tvImportPartName = tvImportPartName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegIssueAppendImportPartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegIssueAppendImportPartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding by hand below makes the inflater return root itself; with
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.skeg_issue_append_import_part_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegIssueAppendImportPartItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches the views under rootView, not rootView itself, and the order
      // here decides the reported id: if cvImgGroupRoot and tvImportPartName are both absent, only
      // cvImgGroupRoot is named.
      id = R.id.cvImgGroupRoot;
      CardView cvImgGroupRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvImgGroupRoot == null) {
        break missingId;
      }

      id = R.id.ivImgAdd;
      AlphaImageButton ivImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivImgAdd == null) {
        break missingId;
      }

      id = R.id.ivImgGroup;
      AlphaImageButton ivImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivImgGroup == null) {
        break missingId;
      }

      id = R.id.otsImportPartState;
      OuterTextSwitch otsImportPartState = ViewBindings.findChildViewById(rootView, id);
      if (otsImportPartState == null) {
        break missingId;
      }

      id = R.id.tvImgGroupCount;
      TextView tvImgGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImgGroupCount == null) {
        break missingId;
      }

      id = R.id.tvImportPartName;
      TextView tvImportPartName = ViewBindings.findChildViewById(rootView, id);
      if (tvImportPartName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new SkegIssueAppendImportPartItemBinding((ConstraintLayout) rootView, cvImgGroupRoot,
          ivImgAdd, ivImgGroup, otsImportPartState, tvImgGroupCount, tvImportPartName);
    }
    // For a missing switch the message ends in :id/otsImportPartState, the entry part of the
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
