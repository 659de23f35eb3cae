/*
 * Binds the activity_temporary_detail layout to 31 typed, non-null fields plus its LinearLayout
 * root. It holds the same views as ActivityDeviceInspectTemporaryBinding, plus a map view,
 * splitView1, and a distance text with its title, and it resolves them the same way. inflate
 * inflates the layout and optionally attaches it. bind then looks up every id in a fixed order,
 * throws on the first one missing, and hands all the views to the private constructor. Callers
 * read the views from the public final fields and the root from getRoot.
 */
package com.telrolia.inspecttemporary.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspecttemporary.R;
import com.telrolia.widget.view.AlphaButton;
import com.telrolia.widget.view.AlphaImageButton;

/**
 * The constructor is private, so bind is the only way to get an instance, and it checks every
 * field against null first.
 */
public final class ActivityTemporaryDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. A root of another class throws
   * ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablRoot;

  @NonNull
  public final AlphaButton btnDeletePatrol;

  @NonNull
  public final AlphaButton btnUploadPatrol;

  @NonNull
  public final CoordinatorLayout cdlRoot;

  @NonNull
  public final ConstraintLayout clBarRoot;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AlphaImageButton ivBack;

  /**
   * The map view type comes from the com.amap.api.maps library. This class makes no calls on it
   * beyond the lookup, so any lifecycle calls it takes are left to the code holding the binding.
   */
  @NonNull
  public final TextureMapView map;

  @NonNull
  public final View mapSplitView;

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
  public final TextView tvIssue;

  @NonNull
  public final TextView tvIssueTitle;

  @NonNull
  public final TextView tvItemName;

  /**
   * This field is typed as a ConstraintLayout, unlike the TextView fields next to it, so it offers
   * container methods and no text setters.
   */
  @NonNull
  public final ConstraintLayout tvNoIssue;

  @NonNull
  public final TextView tvPatrolDuration;

  @NonNull
  public final TextView tvPatrolTime;

  @NonNull
  public final TextView tvPatrolTimeTitle;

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
   * Parameters must match the order of bind's call exactly. Many share a type (two AlphaButtons,
   * two Guidelines, three plain Views, many TextViews), so a swap would still compile and put
   * views in the wrong fields.
   */
  private ActivityTemporaryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablRoot, @NonNull AlphaButton btnDeletePatrol,
      @NonNull AlphaButton btnUploadPatrol, @NonNull CoordinatorLayout cdlRoot,
      @NonNull ConstraintLayout clBarRoot, @NonNull Guideline guideLine,
      @NonNull AlphaImageButton ivBack, @NonNull TextureMapView map, @NonNull View mapSplitView,
      @NonNull ViewPager2 nestedVp2, @NonNull Guideline outGuideLine,
      @NonNull RelativeLayout rlActionBar, @NonNull View splitView1, @NonNull View splitView2,
      @NonNull TabLayout tlIssueTypeRoot, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTitle, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeTitle, @NonNull TextView tvIssue, @NonNull TextView tvIssueTitle,
      @NonNull TextView tvItemName, @NonNull ConstraintLayout tvNoIssue,
      @NonNull TextView tvPatrolDuration, @NonNull TextView tvPatrolTime,
      @NonNull TextView tvPatrolTimeTitle, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeTitle, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameTitle) {
    this.rootView = rootView;
    this.ablRoot = ablRoot;
    this.btnDeletePatrol = btnDeletePatrol;
    this.btnUploadPatrol = btnUploadPatrol;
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
    this.tvIssue = tvIssue;
    this.tvIssueTitle = tvIssueTitle;
    this.tvItemName = tvItemName;
    this.tvNoIssue = tvNoIssue;
    this.tvPatrolDuration = tvPatrolDuration;
    this.tvPatrolTime = tvPatrolTime;
    this.tvPatrolTimeTitle = tvPatrolTimeTitle;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameTitle = tvUserNameTitle;
  }

  /**
   * Returns the root unchanged; every field refers to a view within this tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemporaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root is inflated detached, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityTemporaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. A
    // non-null parent still lends layout params, which addView then applies.
    View root = inflater.inflate(R.layout.activity_temporary_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a bind failure leaves it already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree of this layout, however it was inflated; each findViewById searches
   * rootView and everything below it.
   */
  @NonNull
  public static ActivityTemporaryDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    // Setting id before every lookup means the id that failed is still in id after the break. The
    // fixed order decides which view is named when more than one is missing.
    missingId: {
      id = R.id.ablRoot;
      // The generic findViewById casts on assignment, so a view with the right id but the wrong
      // class throws ClassCastException, not the missing-view error.
      AppBarLayout ablRoot = rootView.findViewById(id);
      if (ablRoot == null) {
        break missingId;
      }

      id = R.id.btnDeletePatrol;
      AlphaButton btnDeletePatrol = rootView.findViewById(id);
      if (btnDeletePatrol == null) {
        break missingId;
      }

      id = R.id.btnUploadPatrol;
      AlphaButton btnUploadPatrol = rootView.findViewById(id);
      if (btnUploadPatrol == null) {
        break missingId;
      }

      id = R.id.cdlRoot;
      CoordinatorLayout cdlRoot = rootView.findViewById(id);
      if (cdlRoot == null) {
        break missingId;
      }

      id = R.id.clBarRoot;
      ConstraintLayout clBarRoot = rootView.findViewById(id);
      if (clBarRoot == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AlphaImageButton ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // map is looked up eighth. If it and any later view are both missing, map is the one
      // reported.
      id = R.id.map;
      TextureMapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapSplitView;
      View mapSplitView = rootView.findViewById(id);
      if (mapSplitView == null) {
        break missingId;
      }

      id = R.id.nestedVp2;
      ViewPager2 nestedVp2 = rootView.findViewById(id);
      if (nestedVp2 == null) {
        break missingId;
      }

      id = R.id.outGuideLine;
      Guideline outGuideLine = rootView.findViewById(id);
      if (outGuideLine == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = rootView.findViewById(id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.splitView1;
      View splitView1 = rootView.findViewById(id);
      if (splitView1 == null) {
        break missingId;
      }

      id = R.id.splitView2;
      View splitView2 = rootView.findViewById(id);
      if (splitView2 == null) {
        break missingId;
      }

      id = R.id.tlIssueTypeRoot;
      TabLayout tlIssueTypeRoot = rootView.findViewById(id);
      if (tlIssueTypeRoot == null) {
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

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTimeTitle;
      TextView tvEndTimeTitle = rootView.findViewById(id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvIssue;
      TextView tvIssue = rootView.findViewById(id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tvIssueTitle;
      TextView tvIssueTitle = rootView.findViewById(id);
      if (tvIssueTitle == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvNoIssue;
      ConstraintLayout tvNoIssue = rootView.findViewById(id);
      if (tvNoIssue == null) {
        break missingId;
      }

      id = R.id.tvPatrolDuration;
      TextView tvPatrolDuration = rootView.findViewById(id);
      if (tvPatrolDuration == null) {
        break missingId;
      }

      id = R.id.tvPatrolTime;
      TextView tvPatrolTime = rootView.findViewById(id);
      if (tvPatrolTime == null) {
        break missingId;
      }

      id = R.id.tvPatrolTimeTitle;
      TextView tvPatrolTimeTitle = rootView.findViewById(id);
      if (tvPatrolTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTimeTitle;
      TextView tvStartTimeTitle = rootView.findViewById(id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNameTitle;
      TextView tvUserNameTitle = rootView.findViewById(id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The LinearLayout cast comes last, so a
      // missing view always wins over a wrong root type.
      return new ActivityTemporaryDetailBinding((LinearLayout) rootView, ablRoot, btnDeletePatrol,
          btnUploadPatrol, cdlRoot, clBarRoot, guideLine, ivBack, map, mapSplitView, nestedVp2,
          outGuideLine, rlActionBar, splitView1, splitView2, tlIssueTypeRoot, tvDistance,
          tvDistanceTitle, tvEndTime, tvEndTimeTitle, tvIssue, tvIssueTitle, tvItemName, tvNoIssue,
          tvPatrolDuration, tvPatrolTime, tvPatrolTimeTitle, tvStartTime, tvStartTimeTitle, tvTitle,
          tvUserName, tvUserNameTitle);
    }
    // Resolves the id to its package:type/entry name. For example, without tvDistance, the fifteen
    // lookups before it succeed, id is R.id.tvDistance, and the message ends in ":id/tvDistance".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the break path reaches this throw; the successful path has already returned inside the
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
