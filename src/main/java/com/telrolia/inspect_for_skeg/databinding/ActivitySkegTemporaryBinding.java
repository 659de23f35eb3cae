/*
 * Binds the views of the activity_skeg_temporary layout: a LinearLayout root holding a
 * CoordinatorLayout with an AppBarLayout, a map view, a TabLayout with a ViewPager2, delete and
 * upload buttons, a back button, and pairs of title and value labels for user, times, duration,
 * distance and issues. The flow is the same as in the other bindings. inflate builds the tree and
 * hands its root to bind, and bind resolves all 31 child IDs in field order before it calls the
 * private constructor. If any ID is missing, bind stops with an exception that names it. An
 * instance holds only final references into that one view tree.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaButton;
import com.telrolia.widget.view.AlphaImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All 31 public fields are final and non-null once construction finishes; the binding adds no
 * behaviour of its own, so listeners, adapters and data must all be set on these fields by the
 * caller.
 */
public final class ActivitySkegTemporaryBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout, so a different root type in the
   * layout fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablRoot;

  @NonNull
  public final AlphaButton btnDeleteInspect;

  @NonNull
  public final AlphaButton btnUploadInspect;

  @NonNull
  public final CoordinatorLayout cdlRoot;

  @NonNull
  public final ConstraintLayout clBarRoot;

  /**
   * Guidelines are positioning aids inside a ConstraintLayout and draw nothing; holding them here
   * lets a caller read or move them at runtime.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AlphaImageButton ivBack;

  /**
   * Map view from the AMap SDK, found like any other child; bind does no map setup, so creating
   * and driving the map is up to the caller.
   */
  @NonNull
  public final TextureMapView map;

  @NonNull
  public final View mapSplitView;

  /**
   * Nothing here links this ViewPager2 with the TabLayout below, so any pairing between the tabs
   * and pages must be set up by the caller.
   */
  @NonNull
  public final ViewPager2 nestedVp2;

  @NonNull
  public final Guideline outGuideLine;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final View splitView1;

  @NonNull
  public final View splitView2;

  @NonNull
  public final TabLayout tlIssueTypeRoot;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeTitle;

  @NonNull
  public final TextView tvInspectDuration;

  @NonNull
  public final TextView tvInspectTime;

  @NonNull
  public final TextView tvInspectTimeTitle;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvIssueTitle;

  @NonNull
  public final TextView tvItemName;

  /**
   * Despite its prefix this field is a ConstraintLayout container, not a TextView, so text methods
   * cannot be called on it.
   */
  @NonNull
  public final ConstraintLayout tvNoIssue;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameTitle;

  /**
   * The argument order must match the call in bind; many parameters share the TextView type, so a
   * swapped pair would still compile and quietly bind the wrong label to a field.
   */
  private ActivitySkegTemporaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablRoot, @NonNull AlphaButton btnDeleteInspect,
      @NonNull AlphaButton btnUploadInspect, @NonNull CoordinatorLayout cdlRoot,
      @NonNull ConstraintLayout clBarRoot, @NonNull Guideline guideLine,
      @NonNull AlphaImageButton ivBack, @NonNull TextureMapView map, @NonNull View mapSplitView,
      @NonNull ViewPager2 nestedVp2, @NonNull Guideline outGuideLine,
      @NonNull RelativeLayout rlActionBar, @NonNull View splitView1, @NonNull View splitView2,
      @NonNull TabLayout tlIssueTypeRoot, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTitle, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeTitle, @NonNull TextView tvInspectDuration,
      @NonNull TextView tvInspectTime, @NonNull TextView tvInspectTimeTitle,
      @NonNull TextView tvIssue, @NonNull TextView tvIssueTitle, @NonNull TextView tvItemName,
      @NonNull ConstraintLayout tvNoIssue, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeTitle, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameTitle) {
    this.rootView = rootView;
    this.ablRoot = ablRoot;
    this.btnDeleteInspect = btnDeleteInspect;
    this.btnUploadInspect = btnUploadInspect;
    this.cdlRoot = cdlRoot;
    this.clBarRoot = clBarRoot;
    this.guideLine = guideLine;
    this.ivBack = ivBack;
    this.map = map;
    this.mapSplitView = mapSplitView;
    this.nestedVp2 = nestedVp2;
    this.outGuideLine = outGuideLine;
    this.rlActionBar = rlActionBar;
    this.splitView1 = splitView1;
    this.splitView2 = splitView2;
    this.tlIssueTypeRoot = tlIssueTypeRoot;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeTitle = tvEndTimeTitle;
    this.tvInspectDuration = tvInspectDuration;
    this.tvInspectTime = tvInspectTime;
    this.tvInspectTimeTitle = tvInspectTimeTitle;
    this.tvIssue = tvIssue;
    this.tvIssueTitle = tvIssueTitle;
    this.tvItemName = tvItemName;
    this.tvNoIssue = tvNoIssue;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameTitle = tvUserNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkegTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no layout parameters from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses the parent to build layout
    // parameters; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_skeg_temporary, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the views under rootView by ID; rootView itself must be a LinearLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static ActivitySkegTemporaryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing breaks out with its ID.
    int id;
    // Worked case: if only tvNoIssue is missing, the first 25 lookups succeed, id is set to
    // R.id.tvNoIssue, that lookup returns null, and the break skips the return so the message
    // reports tvNoIssue.
    missingId: {
      id = R.id.ablRoot;
      AppBarLayout ablRoot = ViewBindings.findChildViewById(rootView, id);
      if (ablRoot == null) {
        break missingId;
      }

      id = R.id.btnDeleteInspect;
      AlphaButton btnDeleteInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteInspect == null) {
        break missingId;
      }

      id = R.id.btnUploadInspect;
      AlphaButton btnUploadInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadInspect == null) {
        break missingId;
      }

      id = R.id.cdlRoot;
      CoordinatorLayout cdlRoot = ViewBindings.findChildViewById(rootView, id);
      if (cdlRoot == null) {
        break missingId;
      }

      id = R.id.clBarRoot;
      ConstraintLayout clBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (clBarRoot == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AlphaImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.map;
      TextureMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapSplitView;
      View mapSplitView = ViewBindings.findChildViewById(rootView, id);
      if (mapSplitView == null) {
        break missingId;
      }

      id = R.id.nestedVp2;
      ViewPager2 nestedVp2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedVp2 == null) {
        break missingId;
      }

      id = R.id.outGuideLine;
      Guideline outGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (outGuideLine == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.splitView1;
      View splitView1 = ViewBindings.findChildViewById(rootView, id);
      if (splitView1 == null) {
        break missingId;
      }

      id = R.id.splitView2;
      View splitView2 = ViewBindings.findChildViewById(rootView, id);
      if (splitView2 == null) {
        break missingId;
      }

      id = R.id.tlIssueTypeRoot;
      TabLayout tlIssueTypeRoot = ViewBindings.findChildViewById(rootView, id);
      if (tlIssueTypeRoot == null) {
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

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTimeTitle;
      TextView tvEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvInspectDuration;
      TextView tvInspectDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectDuration == null) {
        break missingId;
      }

      id = R.id.tvInspectTime;
      TextView tvInspectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectTime == null) {
        break missingId;
      }

      id = R.id.tvInspectTimeTitle;
      TextView tvInspectTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvIssue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tvIssueTitle;
      TextView tvIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueTitle == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvNoIssue;
      ConstraintLayout tvNoIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoIssue == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTimeTitle;
      TextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNameTitle;
      TextView tvUserNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned a view.
      return new ActivitySkegTemporaryBinding((LinearLayout) rootView, ablRoot, btnDeleteInspect,
          btnUploadInspect, cdlRoot, clBarRoot, guideLine, ivBack, map, mapSplitView, nestedVp2,
          outGuideLine, rlActionBar, splitView1, splitView2, tlIssueTypeRoot, tvDistance,
          tvDistanceTitle, tvEndTime, tvEndTimeTitle, tvInspectDuration, tvInspectTime,
          tvInspectTimeTitle, tvIssue, tvIssueTitle, tvItemName, tvNoIssue, tvStartTime,
          tvStartTimeTitle, tvTitle, tvUserName, tvUserNameTitle);
    }
    // Converts the numeric ID into its package:type/name text so the error names the view that is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so no instance exists for a layout that lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
