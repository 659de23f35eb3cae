/*
 * Binds the horizontal watermark layout: inflate loads the layout resource and hands its root to
 * bind, which looks up each required child by id and stores it in a final field. getRoot returns
 * the FrameLayout root. If any child id is not found, bind throws a NullPointerException that
 * names the missing resource, so layout and binding must list the same ids.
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
import androidx.viewbinding.ViewBindings;

import com.telrolia.camera.R;

/**
 * Holds ten child view references, all non-null once bind returns, plus the root they were found
 * under.
 */
public final class WatermarkLayoutHorizontalBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llName;

  /**
   * Typed as an ImageView, not a TextView, because that is how bind looks it up and casts it.
   */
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

  private WatermarkLayoutHorizontalBinding(@NonNull FrameLayout rootView,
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

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkLayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkLayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself afterwards, so a true
    // attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.watermark_layout_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkLayoutHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first child that was
    // not found, in field order.
    missingId: {
      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      ImageView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLng == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vNameSplit;
      View vNameSplit = ViewBindings.findChildViewById(rootView, id);
      if (vNameSplit == null) {
        break missingId;
      }

      id = R.id.vStart;
      View vStart = ViewBindings.findChildViewById(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with a
      // ClassCastException.
      return new WatermarkLayoutHorizontalBinding((FrameLayout) rootView, clLocation, ivLocation,
          llName, tvAppName, tvLatLng, tvLocation, tvName, tvTime, vNameSplit, vStart);
    }
    // Turns the numeric id of the failed lookup into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
