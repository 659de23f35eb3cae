/*
 * Gives typed access to skeg_temporary_tab_layout, a ConstraintLayout with two TextViews; bind
 * looks up tvTabBadge and then tvTabName and builds the binding only when both exist, otherwise
 * throwing a NullPointerException naming the first one absent.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.inspect_for_skeg.R;

public final class SkegTemporaryTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields are TextViews, so the constructor cannot tell them apart by type; bind passes them
   * in declaration order.
   */
  @NonNull
  public final TextView tvTabBadge;

  @NonNull
  public final TextView tvTabName;

  private SkegTemporaryTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTabBadge, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabBadge = tvTabBadge;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegTemporaryTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegTemporaryTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false plus the addView below keeps root as the returned view; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.skeg_temporary_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegTemporaryTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookup order matters: with both views absent, the message names tvTabBadge, not tvTabName.
      id = R.id.tvTabBadge;
      TextView tvTabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBadge == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SkegTemporaryTabLayoutBinding((ConstraintLayout) rootView, tvTabBadge, tvTabName);
    }
    // For a missing tvTabName the message ends in :id/tvTabName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
