/*
 * Binds a two-text-view item layout with a ConstraintLayout root. inflate inflates the layout and
 * calls bind, which looks up sdbStatus and then tvProjectDetail and throws on the first one that
 * is absent.
 */
package com.telrolia.inspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectbase.R;

/**
 * A view binding for {@code adapter_point_item_content.xml}.
 */
public final class AdapterPointItemContentBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  public final TextView sdbStatus;

  public final TextView tvProjectDetail;

  private AdapterPointItemContentBinding(ConstraintLayout rootView, TextView sdbStatus,
      TextView tvProjectDetail) {
    this.rootView = rootView;
    this.sdbStatus = sdbStatus;
    this.tvProjectDetail = tvProjectDetail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterPointItemContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterPointItemContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false here is fixed, and attaching is decided by attachToParent below, so that bind
    // always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.adapter_point_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterPointItemContentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sdbStatus;
      TextView sdbStatus = rootView.findViewById(id);
      if (sdbStatus == null) {
        break missingId;
      }

      id = R.id.tvProjectDetail;
      TextView tvProjectDetail = rootView.findViewById(id);
      if (tvProjectDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children have been found.
      return new AdapterPointItemContentBinding((ConstraintLayout) rootView, sdbStatus,
          tvProjectDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
