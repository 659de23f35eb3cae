/*
 * Holds typed references to the views of the activity_skeg_inspect layout, which is rooted in a
 * ConstraintLayout. A binding is made only through bind, either with a view the caller already has
 * or from inflate, which builds the layout first. bind checks twenty-five required children one by
 * one and constructs the binding only if none is missing. Every field is final and non-null, so
 * one binding belongs to one view tree for its whole life.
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
import com.telrolia.inspect_for_skeg.widget.SkegInspectBottomSheetView;
import com.telrolia.widget.view.AlphaButton;
import com.telrolia.widget.view.AlphaImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * As a ViewBinding, the instance can be handled through that interface, with getRoot giving the
 * top view.
 */
public final class ActivitySkegInspectBinding implements ViewBinding {

  /**
   * Private; getRoot is its only accessor and keeps the ConstraintLayout type.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * One of five Guideline fields; Guidelines only position other views, and nothing here sets
   * their positions.
   */
  @NonNull public final Guideline behindGuideLine;

  @NonNull public final SkegInspectBottomSheetView bsv;

  @NonNull public final LinearLayout bsvOuterRoot;

  /**
   * Declared as a LabelView, unlike the three AlphaButton fields that follow, so its methods are
   * those of LabelView.
   */
  @NonNull public final LabelView btnIssueAppend;

  @NonNull public final AlphaButton btnPauseOrResumeInspect;

  @NonNull public final AlphaButton btnStartInspect;

  @NonNull public final AlphaButton btnStopInspect;

  @NonNull public final Guideline centerGuideLine;

  @NonNull public final ConstraintLayout clInspectStatus;

  @NonNull public final Guideline frontGuideLine;

  @NonNull public final Guideline guideLine;

  @NonNull public final Guideline horizontalGuideLine;

  @NonNull public final AlphaImageButton ivChangeMap;

  @NonNull public final AlphaImageButton ivDoLocation;

  /**
   * A plain ImageView, while the other three iv fields are AlphaImageButtons.
   */
  @NonNull public final ImageView ivGpsAccuracy;

  @NonNull public final AlphaImageButton ivLocationType;

  @NonNull public final LinearLayout llBtnRoot;

  /**
   * Held as a TextureMapView; this class only finds it and sets nothing on it.
   */
  @NonNull public final TextureMapView mapView;

  @NonNull public final TextView tvDistance;

  @NonNull public final TextView tvDistanceTitle;

  @NonNull public final TextView tvDuration;

  @NonNull public final TextView tvDurationTitle;

  @NonNull public final TextView tvGpsAccuracy;

  @NonNull public final TextView tvIssueCount;

  @NonNull public final TextView tvIssueCountTitle;

  /**
   * Only bind calls this private constructor, so every argument has passed a null check and the
   * root has passed its cast.
   */
  private ActivitySkegInspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline behindGuideLine, @NonNull SkegInspectBottomSheetView bsv,
      @NonNull LinearLayout bsvOuterRoot, @NonNull LabelView btnIssueAppend,
      @NonNull AlphaButton btnPauseOrResumeInspect, @NonNull AlphaButton btnStartInspect,
      @NonNull AlphaButton btnStopInspect, @NonNull Guideline centerGuideLine,
      @NonNull ConstraintLayout clInspectStatus, @NonNull Guideline frontGuideLine,
      @NonNull Guideline guideLine, @NonNull Guideline horizontalGuideLine,
      @NonNull AlphaImageButton ivChangeMap, @NonNull AlphaImageButton ivDoLocation,
      @NonNull ImageView ivGpsAccuracy, @NonNull AlphaImageButton ivLocationType,
      @NonNull LinearLayout llBtnRoot, @NonNull TextureMapView mapView,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceTitle, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvGpsAccuracy,
      @NonNull TextView tvIssueCount, @NonNull TextView tvIssueCountTitle) {
    // Stores references only and changes no view's state.
    this.rootView = rootView;
    this.behindGuideLine = behindGuideLine;
    this.bsv = bsv;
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
    // Returns the object given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySkegInspectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root view rather than parent; parent still
    // supplies the LayoutParams type for the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_skeg_inspect, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind runs, so a bind failure leaves it attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySkegInspectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, so the error can name it.
    int id;
    // A break leaves this block with id still set to the lookup that failed; reaching the end
    // means success, and the return inside the block skips the error path.
    missingId: {
      // Lookups run in this fixed order and the first miss ends them: with bsv and mapView both
      // absent, the error names bsv.
      id = R.id.behindGuideLine;
      // A null here means no view beneath rootView has the id; a view with the id but of another
      // class fails the assignment's cast with ClassCastException instead.
      Guideline behindGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (behindGuideLine == null) {
        break missingId;
      }

      id = R.id.bsv;
      SkegInspectBottomSheetView bsv = ViewBindings.findChildViewById(rootView, id);
      if (bsv == null) {
        break missingId;
      }

      id = R.id.bsvOuterRoot;
      LinearLayout bsvOuterRoot = ViewBindings.findChildViewById(rootView, id);
      if (bsvOuterRoot == null) {
        break missingId;
      }

      id = R.id.btnIssueAppend;
      // The view with this id must be a LabelView to pass the assignment, matching the field's
      // declared type.
      LabelView btnIssueAppend = ViewBindings.findChildViewById(rootView, id);
      if (btnIssueAppend == null) {
        break missingId;
      }

      id = R.id.btnPauseOrResumeInspect;
      AlphaButton btnPauseOrResumeInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseOrResumeInspect == null) {
        break missingId;
      }

      id = R.id.btnStartInspect;
      AlphaButton btnStartInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnStartInspect == null) {
        break missingId;
      }

      id = R.id.btnStopInspect;
      AlphaButton btnStopInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnStopInspect == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.clInspectStatus;
      ConstraintLayout clInspectStatus = ViewBindings.findChildViewById(rootView, id);
      if (clInspectStatus == null) {
        break missingId;
      }

      id = R.id.frontGuideLine;
      Guideline frontGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (frontGuideLine == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.horizontalGuideLine;
      Guideline horizontalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideLine == null) {
        break missingId;
      }

      id = R.id.ivChangeMap;
      AlphaImageButton ivChangeMap = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeMap == null) {
        break missingId;
      }

      id = R.id.ivDoLocation;
      AlphaImageButton ivDoLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivDoLocation == null) {
        break missingId;
      }

      id = R.id.ivGpsAccuracy;
      ImageView ivGpsAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.ivLocationType;
      AlphaImageButton ivLocationType = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationType == null) {
        break missingId;
      }

      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The view with this id must be a TextureMapView to pass the assignment.
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceTitle;
      TextView tvDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvGpsAccuracy;
      TextView tvGpsAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.tvIssueCount;
      TextView tvIssueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueCount == null) {
        break missingId;
      }

      id = R.id.tvIssueCountTitle;
      TextView tvIssueCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueCountTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout happens only after all twenty-five children are
      // found, so a root of another type raises ClassCastException here, not the missing-view
      // exception.
      return new ActivitySkegInspectBinding((ConstraintLayout) rootView, behindGuideLine, bsv,
          bsvOuterRoot, btnIssueAppend, btnPauseOrResumeInspect, btnStartInspect, btnStopInspect,
          centerGuideLine, clInspectStatus, frontGuideLine, guideLine, horizontalGuideLine,
          ivChangeMap, ivDoLocation, ivGpsAccuracy, ivLocationType, llBtnRoot, mapView, tvDistance,
          tvDistanceTitle, tvDuration, tvDurationTitle, tvGpsAccuracy, tvIssueCount,
          tvIssueCountTitle);
    }
    // getResourceName returns package:type/entry, so a missing tvDistance is reported as "Missing
    // required view with ID: <package>:id/tvDistance".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
