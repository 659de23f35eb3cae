/*
 * Holds references to the six child views of the dialog_info_layout layout, which sit under its
 * ConstraintLayout root. The inflate overloads build the layout and hand its root to bind. bind
 * checks the ids in declaration order and constructs the holder only when every one is present;
 * the first absent id ends the search and is reported in a NullPointerException. Instances are
 * immutable, and getRoot returns the root passed to bind.
 */
package com.telrolia.inspectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectpage.R;

public final class DialogInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the binding places no requirement on which View subclass the layout
   * uses for this id.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivNotificationClose;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final TextView tvNotificationContent;

  /**
   * Private and reached only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private DialogInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View centerView,
      @NonNull Guideline guideLine, @NonNull ImageView ivNotification,
      @NonNull ImageView ivNotificationClose, @NonNull LinearLayout llContentRoot,
      @NonNull TextView tvNotificationContent) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.guideLine = guideLine;
    this.ivNotification = ivNotification;
    this.ivNotificationClose = ivNotificationClose;
    this.llContentRoot = llContentRoot;
    this.tvNotificationContent = tvNotificationContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but attached separately, so root is the inflated
    // view itself; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Example: if the layout lacks ivNotificationClose, then centerView, guideLine and
    // ivNotification are found, id becomes R.id.ivNotificationClose, and the break skips the
    // constructor so the message names that id.
    missingId: {
      id = R.id.centerView;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivNotificationClose;
      ImageView ivNotificationClose = rootView.findViewById(id);
      if (ivNotificationClose == null) {
        break missingId;
      }

      id = R.id.llContentRoot;
      LinearLayout llContentRoot = rootView.findViewById(id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = R.id.tvNotificationContent;
      TextView tvNotificationContent = rootView.findViewById(id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new DialogInfoLayoutBinding((ConstraintLayout) rootView, centerView, guideLine,
          ivNotification, ivNotificationClose, llContentRoot, tvNotificationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
