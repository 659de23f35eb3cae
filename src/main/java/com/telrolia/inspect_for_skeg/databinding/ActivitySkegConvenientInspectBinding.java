/*
 * Wraps the inflated activity_skeg_convenient_inspect layout and gives typed, non-null references
 * to twenty-five of its child views plus its ConstraintLayout root. Both inflate methods end in
 * bind, and a view tree that is already inflated can go straight to bind. bind looks up each id in
 * a fixed order and stops at the first one it cannot find, throwing with that id's resource name.
 * A binding that is returned therefore has every field set. Its fields are final and assigned
 * once, in the constructor.
 */
package com.telrolia.inspect_for_skeg.databinding;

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

import com.amap.api.maps.TextureMapView;
import com.telrolia.ecloudinspectbase.widget.LabelView;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.inspect_for_skeg.widget.SkegConvenientInspectBottomSheetView;
import com.telrolia.widget.view.AlphaButton;
import com.telrolia.widget.view.AlphaImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One instance belongs to one inflated view tree. The views it references are the live views in
 * that tree, so changes made through a field show on screen.
 */
public final class ActivitySkegConvenientInspectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type means the layout's
   * top view must be a ConstraintLayout, which the cast in bind enforces.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline fields are looked up like any other view, so removing one from the layout makes
   * bind throw even if no code uses it.
   */
  @NonNull
  public final Guideline behindGuideLine;

  @NonNull
  public final SkegConvenientInspectBottomSheetView bsvConvenient;

  @NonNull
  public final LinearLayout bsvOuterRoot;

  @NonNull
  public final LabelView btnIssueAppend;

  @NonNull
  public final AlphaButton btnPauseOrResumeInspect;

  @NonNull
  public final AlphaButton btnStartInspect;

  @NonNull
  public final AlphaButton btnStopInspect;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final ConstraintLayout clInspectStatus;

  @NonNull
  public final Guideline frontGuideLine;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline horizontalGuideLine;

  @NonNull
  public final AlphaImageButton ivChangeMap;

  @NonNull
  public final AlphaImageButton ivDoLocation;

  @NonNull
  public final ImageView ivGpsAccuracy;

  @NonNull
  public final AlphaImageButton ivLocationType;

  @NonNull
  public final LinearLayout llBtnRoot;

  /**
   * Held like the other views. This class only stores the reference and does nothing else with the
   * map view.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvGpsAccuracy;

  @NonNull
  public final TextView tvIssueCount;

  @NonNull
  public final TextView tvIssueCountTitle;

  /**
   * Private, so bind is the only way to build an instance. Because bind checks each lookup for
   * null before calling this, none of these arguments can be null.
   */
  private ActivitySkegConvenientInspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline behindGuideLine,
      @NonNull SkegConvenientInspectBottomSheetView bsvConvenient,
      @NonNull LinearLayout bsvOuterRoot, @NonNull LabelView btnIssueAppend,
      @NonNull AlphaButton btnPauseOrResumeInspect, @NonNull AlphaButton btnStartInspect,
      @NonNull AlphaButton btnStopInspect, @NonNull Guideline centerGuideLine,
      @NonNull ConstraintLayout clInspectStatus, @NonNull Guideline frontGuideLine,
      @NonNull Guideline guideLine, @NonNull Guideline horizontalGuideLine,
      @NonNull AlphaImageButton ivChangeMap, @NonNull AlphaImageButton ivDoLocation,
      @NonNull ImageView ivGpsAccuracy, @NonNull AlphaImageButton ivLocationType,
      @NonNull LinearLayout llBtnRoot, @NonNull TextureMapView mapView, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTitle, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvGpsAccuracy,
      @NonNull TextView tvIssueCount, @NonNull TextView tvIssueCountTitle) {
    this.rootView = rootView;
    this.behindGuideLine = behindGuideLine;
    this.bsvConvenient = bsvConvenient;
    this.bsvOuterRoot = bsvOuterRoot;
    this.btnIssueAppend = btnIssueAppend;
    this.btnPauseOrResumeInspect = btnPauseOrResumeInspect;
    this.btnStartInspect = btnStartInspect;
    this.btnStopInspect = btnStopInspect;
    this.centerGuideLine = centerGuideLine;
    this.clInspectStatus = clInspectStatus;
    this.frontGuideLine = frontGuideLine;
    this.guideLine = guideLine;
    this.horizontalGuideLine = horizontalGuideLine;
    this.ivChangeMap = ivChangeMap;
    this.ivDoLocation = ivDoLocation;
    this.ivGpsAccuracy = ivGpsAccuracy;
    this.ivLocationType = ivLocationType;
    this.llBtnRoot = llBtnRoot;
    this.mapView = mapView;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvDuration = tvDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvGpsAccuracy = tvGpsAccuracy;
    this.tvIssueCount = tvIssueCount;
    this.tvIssueCountTitle = tvIssueCountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkegConvenientInspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegConvenientInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root, but
    // attachToParent is always false here. Attaching is done by hand below, so the inflated root
    // itself, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_skeg_convenient_inspect, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkegConvenientInspectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is exactly the id that was not
    // found. The message below uses it.
    int id;
    // A labeled block instead of nested ifs. Any failed lookup breaks out to the shared throw
    // after the block, and falling through to the end is only possible by returning.
    missingId: {
      id = R.id.behindGuideLine;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing has
      // this id.
      Guideline behindGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (behindGuideLine == null) {
        break missingId;
      }

      id = R.id.bsvConvenient;
      SkegConvenientInspectBottomSheetView bsvConvenient =
          (SkegConvenientInspectBottomSheetView) ViewBindings.findChildViewById(rootView, id);
      if (bsvConvenient == null) {
        break missingId;
      }

      id = R.id.bsvOuterRoot;
      LinearLayout bsvOuterRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bsvOuterRoot == null) {
        break missingId;
      }

      id = R.id.btnIssueAppend;
      LabelView btnIssueAppend = (LabelView) ViewBindings.findChildViewById(rootView, id);
      if (btnIssueAppend == null) {
        break missingId;
      }

      id = R.id.btnPauseOrResumeInspect;
      AlphaButton btnPauseOrResumeInspect = (AlphaButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPauseOrResumeInspect == null) {
        break missingId;
      }

      id = R.id.btnStartInspect;
      AlphaButton btnStartInspect = (AlphaButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStartInspect == null) {
        break missingId;
      }

      id = R.id.btnStopInspect;
      AlphaButton btnStopInspect = (AlphaButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStopInspect == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.clInspectStatus;
      ConstraintLayout clInspectStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInspectStatus == null) {
        break missingId;
      }

      id = R.id.frontGuideLine;
      Guideline frontGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (frontGuideLine == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.horizontalGuideLine;
      Guideline horizontalGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideLine == null) {
        break missingId;
      }

      id = R.id.ivChangeMap;
      AlphaImageButton ivChangeMap = (AlphaImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivChangeMap == null) {
        break missingId;
      }

      id = R.id.ivDoLocation;
      AlphaImageButton ivDoLocation = (AlphaImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivDoLocation == null) {
        break missingId;
      }

      id = R.id.ivGpsAccuracy;
      ImageView ivGpsAccuracy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.ivLocationType;
      AlphaImageButton ivLocationType = (AlphaImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivLocationType == null) {
        break missingId;
      }

      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = (TextureMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceTitle;
      TextView tvDistanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvGpsAccuracy;
      TextView tvGpsAccuracy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.tvIssueCount;
      TextView tvIssueCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIssueCount == null) {
        break missingId;
      }

      id = R.id.tvIssueCountTitle;
      TextView tvIssueCountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIssueCountTitle == null) {
        break missingId;
      }

      // This cast throws if the view given to bind is not a ConstraintLayout. Arguments follow the
      // constructor's parameter order, which matches the field order.
      return new ActivitySkegConvenientInspectBinding((ConstraintLayout) rootView, behindGuideLine,
          bsvConvenient, bsvOuterRoot, btnIssueAppend, btnPauseOrResumeInspect, btnStartInspect,
          btnStopInspect, centerGuideLine, clInspectStatus, frontGuideLine, guideLine,
          horizontalGuideLine, ivChangeMap, ivDoLocation, ivGpsAccuracy, ivLocationType, llBtnRoot,
          mapView, tvDistance, tvDistanceTitle, tvDuration, tvDurationTitle, tvGpsAccuracy,
          tvIssueCount, tvIssueCountTitle);
    }
    // Turns the numeric id into its resource name. If the id is unknown to the resources,
    // getResourceName throws its own NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required view is absent, with the resource name appended
    // to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
