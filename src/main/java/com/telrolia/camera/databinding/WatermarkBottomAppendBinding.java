/*
 * Binds the watermark_bottom_append layout into one object of final fields: a ConstraintLayout
 * root holding a location icon, four text views and a separator view. inflate builds the tree from
 * the layout resource and hands it to bind. bind resolves each child by id in a fixed order and
 * builds the binding only once all six are found.
 */
package com.telrolia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.camera.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatermarkBottomAppendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVillageName;

  @NonNull
  public final View vSplit;

  private WatermarkBottomAppendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocationIcon, @NonNull TextView tvLatLng,
      @NonNull TextView tvLocationAddress, @NonNull TextView tvTime,
      @NonNull TextView tvVillageName, @NonNull View vSplit) {
    this.rootView = rootView;
    this.ivLocationIcon = ivLocationIcon;
    this.tvLatLng = tvLatLng;
    this.tvLocationAddress = tvLocationAddress;
    this.tvTime = tvTime;
    this.tvVillageName = tvVillageName;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkBottomAppendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkBottomAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root. The
    // root is added afterwards, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.watermark_bottom_append, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkBottomAppendBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, and id keeps the last id
    // tried, so the message names the first missing view. For example, if tvTime is absent, id is
    // R.id.tvTime when the break happens and the three views found before it are dropped.
    missingId: {
      id = R.id.ivLocationIcon;
      ImageView ivLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLatLng == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress;
      TextView tvLocationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVillageName;
      TextView tvVillageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVillageName == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // vSplit is kept as a plain View, so no cast is done and a view of any type with this id is
      // accepted.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of some other type throws
      // ClassCastException even when every child is found.
      return new WatermarkBottomAppendBinding((ConstraintLayout) rootView, ivLocationIcon, tvLatLng,
          tvLocationAddress, tvTime, tvVillageName, vSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
