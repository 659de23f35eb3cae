/*
 * Binds the watermark_layout into one holder of ten required references. The FrameLayout root
 * holds a location group, a name row, two image views, four text views and two plain views. The
 * inflate overloads create the tree and delegate to bind, which looks up each child by id in the
 * order of the fields. bind returns a binding only if all ten are present; otherwise it throws,
 * naming the first missing id.
 */
package com.telrolia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.camera.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatermarkLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ImageView tvAppName;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vNameSplit;

  @NonNull
  public final View vStart;

  private WatermarkLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull ImageView ivLocation,
      @NonNull LinearLayout llName, @NonNull ImageView tvAppName, @NonNull TextView tvLatLng,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View vNameSplit, @NonNull View vStart) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.ivLocation = ivLocation;
    this.llName = llName;
    this.tvAppName = tvAppName;
    this.tvLatLng = tvLatLng;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vNameSplit = vNameSplit;
    this.vStart = vStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters. Attaching afterwards
    // with addView means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.watermark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the shared throw below. Because id is reassigned
    // before each lookup, it then holds the id that failed. For example, with clLocation and
    // ivLocation found but llName missing, id equals R.id.llName and the message is built from its
    // resource name.
    missingId: {
      id = R.id.clLocation;
      // Lookups search beneath rootView, so a matching id nested inside another child group is
      // still found.
      ConstraintLayout clLocation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      ImageView tvAppName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLatLng == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vNameSplit;
      // vNameSplit and vStart are taken as plain View, so only their presence is checked, not
      // their type.
      View vNameSplit = ViewBindings.findChildViewById(rootView, id);
      if (vNameSplit == null) {
        break missingId;
      }

      id = R.id.vStart;
      View vStart = ViewBindings.findChildViewById(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout throws ClassCastException if bind is called on a view
      // of another type.
      return new WatermarkLayoutBinding((FrameLayout) rootView, clLocation, ivLocation, llName,
          tvAppName, tvLatLng, tvLocation, tvName, tvTime, vNameSplit, vStart);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // that text is carried by a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
