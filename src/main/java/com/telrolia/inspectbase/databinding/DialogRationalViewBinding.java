/*
 * Holds typed references to the views of the dialog_rational_view layout, so callers reach each
 * child through a field instead of repeated lookups. Both inflate overloads end in bind. bind
 * looks up eight child IDs in a fixed order and either builds an instance holding all of them or
 * throws, naming the first ID it could not find. The fields are set once in the private
 * constructor and never reassigned.
 */
package com.telrolia.inspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectbase.R;

/**
 * Implements ViewBinding, so getRoot returns the same ConstraintLayout object that bind received.
 */
public final class DialogRationalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPermissionCancel;

  @NonNull
  public final TextView btnPermissionGo;

  @NonNull
  public final Guideline guideLine;

  /**
   * Found by ID like the other children. findViewById also checks the view it is called on, so
   * this may be the root itself if the root carries this ID.
   */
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
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned non-null.
   */
  private DialogRationalViewBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRationalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRationalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the returned view is the layout's own root. The addView below does the
    // attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rational_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRationalViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names exactly the view that was missing.
    int id;
    // Any null lookup breaks out of this labeled block and falls through to the throw. The method
    // returns an instance only when all eight views are found.
    missingId: {
      id = R.id.btnPermissionCancel;
      TextView btnPermissionCancel = (TextView) rootView.findViewById(id);
      if (btnPermissionCancel == null) {
        break missingId;
      }

      id = R.id.btnPermissionGo;
      TextView btnPermissionGo = (TextView) rootView.findViewById(id);
      if (btnPermissionGo == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.rationalRoot;
      ConstraintLayout rationalRoot = (ConstraintLayout) rootView.findViewById(id);
      if (rationalRoot == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.splitView2;
      View splitView2 = rootView.findViewById(id);
      if (splitView2 == null) {
        break missingId;
      }

      id = R.id.tvPermissionReason;
      TextView tvPermissionReason = (TextView) rootView.findViewById(id);
      if (tvPermissionReason == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = (TextView) rootView.findViewById(id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new DialogRationalViewBinding((ConstraintLayout) rootView, btnPermissionCancel,
          btnPermissionGo, guideLine, rationalRoot, splitView, splitView2, tvPermissionReason,
          tvPermissionTitle);
    }
    // Turns the numeric ID into its "package:id/name" form. For example, if guideLine is the first
    // view absent, the message ends in ":id/guideLine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
