/*
 * Holds direct references to the views of the activity_trajectory_inspect layout, so callers reach
 * them through fields instead of repeated lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up each child id in turn and builds the holder only when
 * every lookup succeeds; otherwise it throws, naming the first id that was absent. Once built, the
 * instance never changes, and getRoot returns the ConstraintLayout that bind received.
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

import com.amap.api.maps.TextureMapView;
import com.telrolia.inspectpage.R;
import com.telrolia.widget.view.AlphaImageButton;

/**
 * Every public field is final and non-null once construction finishes, because the only
 * constructor is private and is reached solely from bind after each lookup has succeeded.
 */
public final class ActivityTrajectoryInspectBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot rather than as a
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline behindGuideLine;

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

  @NonNull
  public final LinearLayout llFunctionRoot;

  /**
   * The binding only holds this map view reference and forwards no lifecycle calls to it.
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
   * Private so that instances come only from bind, which passes views it has already checked for
   * null; the values are stored without further checks.
   */
  private ActivityTrajectoryInspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline behindGuideLine, @NonNull Guideline centerGuideLine,
      @NonNull ConstraintLayout clInspectStatus, @NonNull Guideline frontGuideLine,
      @NonNull Guideline guideLine, @NonNull Guideline horizontalGuideLine,
      @NonNull AlphaImageButton ivChangeMap, @NonNull AlphaImageButton ivDoLocation,
      @NonNull ImageView ivGpsAccuracy, @NonNull AlphaImageButton ivLocationType,
      @NonNull LinearLayout llBtnRoot, @NonNull LinearLayout llFunctionRoot,
      @NonNull TextureMapView mapView, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTitle, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvGpsAccuracy,
      @NonNull TextView tvIssueCount, @NonNull TextView tvIssueCountTitle) {
    this.rootView = rootView;
    this.behindGuideLine = behindGuideLine;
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
    this.llFunctionRoot = llFunctionRoot;
    this.mapView = mapView;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvDuration = tvDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvGpsAccuracy = tvGpsAccuracy;
    this.tvIssueCount = tvIssueCount;
    this.tvIssueCountTitle = tvIssueCountTitle;
  }

  /**
   * Returns the same view that bind was given, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container against which to resolve the root's layout
   * attributes, and the result is attached nowhere.
   */
  @NonNull
  public static ActivityTrajectoryInspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrajectoryInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater build the root's layout
    // params from parent, while still returning the inflated root itself rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_trajectory_inspect, parent, false);
    // Attachment is done by hand here, so when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one from inflate; each findViewById
   * searches rootView and its descendants.
   */
  @NonNull
  public static ActivityTrajectoryInspectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Any break leaves the labeled block with id still holding the lookup that just failed, and
    // skips the constructor. Example: if ivChangeMap is absent, the six earlier lookups succeed,
    // id is set to R.id.ivChangeMap, findViewById returns null, and the exception below names that
    // id.
    missingId: {
      id = R.id.behindGuideLine;
      Guideline behindGuideLine = rootView.findViewById(id);
      if (behindGuideLine == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = rootView.findViewById(id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.clInspectStatus;
      ConstraintLayout clInspectStatus = rootView.findViewById(id);
      if (clInspectStatus == null) {
        break missingId;
      }

      id = R.id.frontGuideLine;
      Guideline frontGuideLine = rootView.findViewById(id);
      if (frontGuideLine == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.horizontalGuideLine;
      Guideline horizontalGuideLine = rootView.findViewById(id);
      if (horizontalGuideLine == null) {
        break missingId;
      }

      id = R.id.ivChangeMap;
      AlphaImageButton ivChangeMap = rootView.findViewById(id);
      if (ivChangeMap == null) {
        break missingId;
      }

      id = R.id.ivDoLocation;
      AlphaImageButton ivDoLocation = rootView.findViewById(id);
      if (ivDoLocation == null) {
        break missingId;
      }

      id = R.id.ivGpsAccuracy;
      ImageView ivGpsAccuracy = rootView.findViewById(id);
      if (ivGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.ivLocationType;
      AlphaImageButton ivLocationType = rootView.findViewById(id);
      if (ivLocationType == null) {
        break missingId;
      }

      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = rootView.findViewById(id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.llFunctionRoot;
      LinearLayout llFunctionRoot = rootView.findViewById(id);
      if (llFunctionRoot == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceTitle;
      TextView tvDistanceTitle = rootView.findViewById(id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = rootView.findViewById(id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvGpsAccuracy;
      TextView tvGpsAccuracy = rootView.findViewById(id);
      if (tvGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.tvIssueCount;
      TextView tvIssueCount = rootView.findViewById(id);
      if (tvIssueCount == null) {
        break missingId;
      }

      id = R.id.tvIssueCountTitle;
      TextView tvIssueCountTitle = rootView.findViewById(id);
      if (tvIssueCountTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root cast throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      return new ActivityTrajectoryInspectBinding((ConstraintLayout) rootView, behindGuideLine,
          centerGuideLine, clInspectStatus, frontGuideLine, guideLine, horizontalGuideLine,
          ivChangeMap, ivDoLocation, ivGpsAccuracy, ivLocationType, llBtnRoot, llFunctionRoot,
          mapView, tvDistance, tvDistanceTitle, tvDuration, tvDurationTitle, tvGpsAccuracy,
          tvIssueCount, tvIssueCountTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example one
    // ending in id/ivChangeMap, so the message is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
