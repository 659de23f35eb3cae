/*
 * Holds typed references to the views of the activity_skeg_convenient_temporary layout, so callers
 * use fields instead of repeated view lookups. Both inflate overloads end in bind, and callers can
 * also pass an already inflated root to bind directly. bind finds each of the 31 required children
 * by resource ID in a fixed order, and builds the object only when every one is found. Otherwise
 * it throws, naming the first ID it could not find. All fields are final and set once in the
 * private constructor, so a binding always points at the single view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaButton;
import com.telrolia.widget.view.AlphaImageButton;

/**
 * Instances come only from bind, because the constructor is private; each public field stays valid
 * as long as the inflated tree it came from is in use.
 */
public final class ActivitySkegConvenientTemporaryBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to LinearLayout in bind and handed back by getRoot; callers
   * pass it to setContentView or add it to a parent.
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

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AlphaImageButton ivBack;

  /**
   * Only found and stored here. Nothing in this class calls any method on it, so any lifecycle
   * calls the map view needs must come from the code holding the binding.
   */
  @NonNull
  public final TextureMapView map;

  @NonNull
  public final View mapSplitView;

  @NonNull
  public final Guideline outGuideLine;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RecyclerView rvProjectItem;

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
   * Typed as ConstraintLayout, not TextView, despite its name, so it has no setText; bind assigns
   * the found view to this type.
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
   * Private so that only bind can build an instance. The argument order must match the order of
   * the call at the end of bind, because many parameters share a type and a swap would still
   * compile.
   */
  private ActivitySkegConvenientTemporaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablRoot, @NonNull AlphaButton btnDeleteInspect,
      @NonNull AlphaButton btnUploadInspect, @NonNull CoordinatorLayout cdlRoot,
      @NonNull ConstraintLayout clBarRoot, @NonNull Guideline guideLine,
      @NonNull AlphaImageButton ivBack, @NonNull TextureMapView map, @NonNull View mapSplitView,
      @NonNull Guideline outGuideLine, @NonNull RelativeLayout rlActionBar,
      @NonNull RecyclerView rvProjectItem, @NonNull View splitView1, @NonNull View splitView2,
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
    this.outGuideLine = outGuideLine;
    this.rlActionBar = rlActionBar;
    this.rvProjectItem = rvProjectItem;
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
  public static ActivitySkegConvenientTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the layout's root are not resolved against any
    // container; suited to setContentView, which supplies its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegConvenientTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent is used only to build layout params, and
    // any attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_skeg_convenient_temporary, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException before bind
      // runs; callers that attach must pass a real parent.
      parent.addView(root);
    }
    // Delegates the lookup so both inflate overloads and direct bind calls share one path and one
    // failure message.
    return bind(root);
  }

  @NonNull
  public static ActivitySkegConvenientTemporaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup break straight to the throw below, skipping the
    // constructor. Because id is reassigned before each lookup, it still holds the ID that failed.
    // For example, if ablRoot and btnDeleteInspect are found but btnUploadInspect is not, id
    // equals R.id.btnUploadInspect when the break happens.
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
      // A type mismatch between the layout and this declared type surfaces as ClassCastException
      // at this assignment, not as the missing-view error.
      TextureMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapSplitView;
      View mapSplitView = ViewBindings.findChildViewById(rootView, id);
      if (mapSplitView == null) {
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

      id = R.id.rvProjectItem;
      RecyclerView rvProjectItem = ViewBindings.findChildViewById(rootView, id);
      if (rvProjectItem == null) {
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
      // Looked up as ConstraintLayout to match its field. A view with this ID of another type in
      // the layout fails here with ClassCastException.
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

      // Reached only when every lookup found a view, so the constructor never gets a null
      // argument. The cast assumes the layout root is a LinearLayout, matching the rootView field.
      return new ActivitySkegConvenientTemporaryBinding((LinearLayout) rootView, ablRoot,
          btnDeleteInspect, btnUploadInspect, cdlRoot, clBarRoot, guideLine, ivBack, map,
          mapSplitView, outGuideLine, rlActionBar, rvProjectItem, splitView1, splitView2,
          tlIssueTypeRoot, tvDistance, tvDistanceTitle, tvEndTime, tvEndTimeTitle,
          tvInspectDuration, tvInspectTime, tvInspectTimeTitle, tvIssue, tvIssueTitle, tvItemName,
          tvNoIssue, tvStartTime, tvStartTimeTitle, tvTitle, tvUserName, tvUserNameTitle);
    }
    // Turns the failing numeric ID into its resource name, in the package:type/entry form, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch it see that type, not an inflation or
    // resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
