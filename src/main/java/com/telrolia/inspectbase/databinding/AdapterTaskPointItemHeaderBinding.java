/*
 * Binds a header layout made of a name text view and a separate header view under a
 * ConstraintLayout root. inflate inflates the layout and hands the result to bind. bind looks up
 * tvGroupHeaderName and then vGroupHeader and throws NullPointerException naming whichever is
 * missing first.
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
 * A view binding for {@code adapter_task_point_item_header.xml}.
 */
public final class AdapterTaskPointItemHeaderBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView tvGroupHeaderName;

  /**
   * A plain View field, so the layout may use any view class for this id.
   */
  public final View vGroupHeader;

  private AdapterTaskPointItemHeaderBinding(ConstraintLayout rootView, TextView tvGroupHeaderName,
      View vGroupHeader) {
    this.rootView = rootView;
    this.tvGroupHeaderName = tvGroupHeaderName;
    this.vGroupHeader = vGroupHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterTaskPointItemHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent may be null; with true it must not be, because addView is
   * called on it.
   */
  public static AdapterTaskPointItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_task_point_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterTaskPointItemHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvGroupHeaderName;
      TextView tvGroupHeaderName = rootView.findViewById(id);
      if (tvGroupHeaderName == null) {
        break missingId;
      }

      id = R.id.vGroupHeader;
      View vGroupHeader = rootView.findViewById(id);
      if (vGroupHeader == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
      // here, after both lookups have passed.
      return new AdapterTaskPointItemHeaderBinding((ConstraintLayout) rootView, tvGroupHeaderName,
          vGroupHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
