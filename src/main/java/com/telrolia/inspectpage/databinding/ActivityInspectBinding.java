/*
 * Wraps the activity_inspect layout, exposing twenty-three child views alongside the
 * ConstraintLayout root. Among them are a map view, a BottomSheetView, five Guidelines and three
 * AlphaImageButtons. inflate builds the tree and hands it to bind. bind resolves each ID in a
 * fixed sequence and stops at the first absence by throwing a NullPointerException carrying that
 * ID's resource name. An instance exists only when all lookups succeeded, so every field is
 * non-null for its whole life, and nothing here changes a field after construction.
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
import com.telrolia.inspectpage.widget.BottomSheetView;
import com.telrolia.widget.view.AlphaImageButton;

/**
 * Implements ViewBinding. getRoot hands back the same root object bind was given, not a new
 * lookup.
 */
public final class ActivityInspectBinding implements ViewBinding {
  /**
   * Not looked up by ID. It is the view passed into bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline behindGuideLine;

  /**
   * Typed as BottomSheetView, so the cast in bind throws ClassCastException if a different view
   * class sits under this ID.
   */
  @NonNull
  public final BottomSheetView bsv;

  @NonNull
  public final LinearLayout bsvOuterRoot;

  @NonNull
  public final Guideline centerGuideLine;

  /**
   * findViewById checks the view it is called on before its descendants, so this would be the root
   * itself if the root carried this ID.
   */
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

  /**
   * A plain ImageView, unlike the three image fields typed AlphaImageButton. The cast in bind must
   * match the view class actually found under each ID.
   */
  @NonNull
  public final ImageView ivGpsAccuracy;

  @NonNull
  public final AlphaImageButton ivLocationType;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final LinearLayout llFunctionRoot;

  /**
   * Only stored here. Nothing in this class calls any method on it.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView tvDebugInfo;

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
   * Private, so the only path to an instance is bind, after all twenty-three lookups returned
   * non-null.
   */
  private ActivityInspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline behindGuideLine, @NonNull BottomSheetView bsv,
      @NonNull LinearLayout bsvOuterRoot, @NonNull Guideline centerGuideLine,
      @NonNull ConstraintLayout clInspectStatus, @NonNull Guideline frontGuideLine,
      @NonNull Guideline guideLine, @NonNull Guideline horizontalGuideLine,
      @NonNull AlphaImageButton ivChangeMap, @NonNull AlphaImageButton ivDoLocation,
      @NonNull ImageView ivGpsAccuracy, @NonNull AlphaImageButton ivLocationType,
      @NonNull LinearLayout llBtnRoot, @NonNull LinearLayout llFunctionRoot,
      @NonNull TextureMapView mapView, @NonNull TextView tvDebugInfo, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTitle, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvGpsAccuracy,
      @NonNull TextView tvIssueCount, @NonNull TextView tvIssueCountTitle) {
    this.rootView = rootView;
    this.behindGuideLine = behindGuideLine;
    this.bsv = bsv;
    this.bsvOuterRoot = bsvOuterRoot;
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
    this.tvDebugInfo = tvDebugInfo;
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
  public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller gets an unparented root and is responsible for
    // placing it in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned view is the layout's own root rather
    // than the parent, which is what bind expects. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_inspect, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it holds exactly the ID whose view was not
    // found.
    int id;
    // Each null lookup jumps past the end of this labeled block. The return inside is reached only
    // when all twenty-three views were found, so the code after the block runs only on failure.
    missingId: {
      id = R.id.behindGuideLine;
      Guideline behindGuideLine = (Guideline) rootView.findViewById(id);
      if (behindGuideLine == null) {
        break missingId;
      }

      id = R.id.bsv;
      BottomSheetView bsv = (BottomSheetView) rootView.findViewById(id);
      if (bsv == null) {
        break missingId;
      }

      id = R.id.bsvOuterRoot;
      LinearLayout bsvOuterRoot = (LinearLayout) rootView.findViewById(id);
      if (bsvOuterRoot == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = (Guideline) rootView.findViewById(id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.clInspectStatus;
      ConstraintLayout clInspectStatus = (ConstraintLayout) rootView.findViewById(id);
      if (clInspectStatus == null) {
        break missingId;
      }

      id = R.id.frontGuideLine;
      Guideline frontGuideLine = (Guideline) rootView.findViewById(id);
      if (frontGuideLine == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.horizontalGuideLine;
      Guideline horizontalGuideLine = (Guideline) rootView.findViewById(id);
      if (horizontalGuideLine == null) {
        break missingId;
      }

      id = R.id.ivChangeMap;
      AlphaImageButton ivChangeMap = (AlphaImageButton) rootView.findViewById(id);
      if (ivChangeMap == null) {
        break missingId;
      }

      id = R.id.ivDoLocation;
      AlphaImageButton ivDoLocation = (AlphaImageButton) rootView.findViewById(id);
      if (ivDoLocation == null) {
        break missingId;
      }

      id = R.id.ivGpsAccuracy;
      ImageView ivGpsAccuracy = (ImageView) rootView.findViewById(id);
      if (ivGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.ivLocationType;
      AlphaImageButton ivLocationType = (AlphaImageButton) rootView.findViewById(id);
      if (ivLocationType == null) {
        break missingId;
      }

      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = (LinearLayout) rootView.findViewById(id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.llFunctionRoot;
      LinearLayout llFunctionRoot = (LinearLayout) rootView.findViewById(id);
      if (llFunctionRoot == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = (TextureMapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvDebugInfo;
      TextView tvDebugInfo = (TextView) rootView.findViewById(id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceTitle;
      TextView tvDistanceTitle = (TextView) rootView.findViewById(id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = (TextView) rootView.findViewById(id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvGpsAccuracy;
      TextView tvGpsAccuracy = (TextView) rootView.findViewById(id);
      if (tvGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.tvIssueCount;
      TextView tvIssueCount = (TextView) rootView.findViewById(id);
      if (tvIssueCount == null) {
        break missingId;
      }

      id = R.id.tvIssueCountTitle;
      TextView tvIssueCountTitle = (TextView) rootView.findViewById(id);
      if (tvIssueCountTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root type throws ClassCastException here even
      // though every child was found.
      return new ActivityInspectBinding((ConstraintLayout) rootView, behindGuideLine, bsv,
          bsvOuterRoot, centerGuideLine, clInspectStatus, frontGuideLine, guideLine,
          horizontalGuideLine, ivChangeMap, ivDoLocation, ivGpsAccuracy, ivLocationType, llBtnRoot,
          llFunctionRoot, mapView, tvDebugInfo, tvDistance, tvDistanceTitle, tvDuration,
          tvDurationTitle, tvGpsAccuracy, tvIssueCount, tvIssueCountTitle);
    }
    // Reports only the first missing ID in lookup order. For example, if bsv and mapView are both
    // absent, the message names bsv, as "Missing required view with ID: " followed by its
    // "package:id/bsv" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
