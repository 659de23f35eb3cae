/*
 * Gives typed access to the views of the permission rationale dialog layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by ID and builds
 * an instance holding them, and if any is absent it throws instead of returning a partial binding.
 * getRoot hands back the root ConstraintLayout for use as the dialog content.
 */
package com.telrolia.permissionrequest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telrolia.permissionrequest.R$id;
import com.telrolia.permissionrequest.R$layout;

import n2.ViewBinding;
import n2.ViewBindings;

public final class PermissionRequestRationalDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPermissionCancel;

  @NonNull
  public final TextView btnPermissionGo;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ConstraintLayout rationalRoot;

  @NonNull
  public final View splitView;

  @NonNull
  public final View splitView2;

  @NonNull
  public final TextView tvPermissionReason;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private PermissionRequestRationalDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPermissionCancel, @NonNull TextView btnPermissionGo,
      @NonNull Guideline guideLine, @NonNull ConstraintLayout rationalRoot,
      @NonNull View splitView, @NonNull View splitView2, @NonNull TextView tvPermissionReason,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnPermissionCancel = btnPermissionCancel;
    this.btnPermissionGo = btnPermissionGo;
    this.guideLine = guideLine;
    this.rationalRoot = rationalRoot;
    this.splitView = splitView;
    this.splitView2 = splitView2;
    this.tvPermissionReason = tvPermissionReason;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRequestRationalDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater generates no layout parameters for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRequestRationalDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself. The inflater then returns the layout
    // root rather than the parent, so bind gets the right view.
    View root = inflater.inflate(R$layout.permission_request_rational_dialog_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRequestRationalDialogViewBinding bind(@NonNull View rootView) {
    // Declared outside the block so the ID that failed is still known after a break.
    int id;
    // Each lookup breaks out on the first missing view. The block reaches its return only when all
    // eight views are found.
    missingId: {
      id = R$id.btnPermissionCancel;
      TextView btnPermissionCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionCancel == null) {
        break missingId;
      }

      id = R$id.btnPermissionGo;
      TextView btnPermissionGo = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionGo == null) {
        break missingId;
      }

      id = R$id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R$id.rationalRoot;
      ConstraintLayout rationalRoot = ViewBindings.findChildViewById(rootView, id);
      if (rationalRoot == null) {
        break missingId;
      }

      id = R$id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R$id.splitView2;
      View splitView2 = ViewBindings.findChildViewById(rootView, id);
      if (splitView2 == null) {
        break missingId;
      }

      id = R$id.tvPermissionReason;
      TextView tvPermissionReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionReason == null) {
        break missingId;
      }

      id = R$id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new PermissionRequestRationalDialogViewBinding((ConstraintLayout) rootView,
          btnPermissionCancel, btnPermissionGo, guideLine, rationalRoot, splitView, splitView2,
          tvPermissionReason, tvPermissionTitle);
    }
    // Turns the numeric ID into its resource name, so a missing tvPermissionTitle is reported by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
