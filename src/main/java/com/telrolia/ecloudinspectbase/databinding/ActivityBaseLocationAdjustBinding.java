/*
 * Binds the activity_base_location_adjust layout, whose root is a LinearLayout, to typed fields
 * for its guideline, map view, progress bar and list. Both inflate overloads end in bind, which
 * finds each child by id once and fails fast if any is absent. Callers then read the fields
 * instead of searching the view tree again.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.telrolia.ecloudinspectbase.R;

public final class ActivityBaseLocationAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvPoiList;

  /**
   * Private, so an instance only comes from bind, after all four children were found non-null.
   */
  private ActivityBaseLocationAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline centerGuideLine, @NonNull TextureMapView mapView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvPoiList) {
    this.rootView = rootView;
    this.centerGuideLine = centerGuideLine;
    this.mapView = mapView;
    this.pbLoading = pbLoading;
    this.rvPoiList = rvPoiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLocationAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLocationAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the view is added by hand below. The parent still
    // supplies layout params, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_base_location_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLocationAdjustBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Checks run in
    // field order, so if both mapView and rvPoiList are absent, mapView is reported.
    missingId: {
      id = R.id.centerGuideLine;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvPoiList;
      RecyclerView rvPoiList = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBaseLocationAdjustBinding((LinearLayout) rootView, centerGuideLine,
          mapView, pbLoading, rvPoiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
