/*
 * Binds the views of the activity_device_inspect_temporary layout to typed, non-null fields, so
 * callers can reach them without doing their own lookups. Callers normally go through inflate. It
 * inflates the layout, attaches it to a parent if asked, and hands the root to bind. bind can also
 * be called directly on a root that was already inflated. bind resolves 27 views by id in a fixed
 * order, throws on the first one that is absent, and otherwise passes them all to the private
 * constructor, whose fields then expose them next to the LinearLayout root.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspecttemporary.R;
import com.telrolia.widget.view.AlphaButton;
import com.telrolia.widget.view.AlphaImageButton;

/**
 * The constructor is private, so instances come only from bind, and every field has already passed
 * bind's null check.
 */
public final class ActivityDeviceInspectTemporaryBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to LinearLayout, so a layout whose root is another class
   * fails with a ClassCastException once all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and each one refers to a view
   * inside rootView's tree.
   */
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

  @NonNull
  public final View mapSplitView;

  @NonNull
  public final ViewPager2 nestedVp2;

  @NonNull
  public final Guideline outGuideLine;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final View splitView2;

  @NonNull
  public final TabLayout tlIssueTypeRoot;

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
   * This field is typed as a ConstraintLayout, unlike the TextView fields around it, so callers
   * get container methods on it and not TextView ones.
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
   * Parameters arrive in the same order as bind's call. Several of them share a type: two
   * AlphaButtons, two Guidelines, two plain Views and many TextViews. Reordering them here without
   * reordering that call would swap fields without any compile error.
   */
  private ActivityDeviceInspectTemporaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablRoot, @NonNull AlphaButton btnDeletePatrol,
      @NonNull AlphaButton btnUploadPatrol, @NonNull CoordinatorLayout cdlRoot,
      @NonNull ConstraintLayout clBarRoot, @NonNull Guideline guideLine,
      @NonNull AlphaImageButton ivBack, @NonNull View mapSplitView,
      @NonNull ViewPager2 nestedVp2, @NonNull Guideline outGuideLine,
      @NonNull RelativeLayout rlActionBar, @NonNull View splitView2,
      @NonNull TabLayout tlIssueTypeRoot, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeTitle, @NonNull TextView tvIssue,
      @NonNull TextView tvIssueTitle, @NonNull TextView tvItemName,
      @NonNull ConstraintLayout tvNoIssue, @NonNull TextView tvPatrolDuration,
      @NonNull TextView tvPatrolTime, @NonNull TextView tvPatrolTimeTitle,
      @NonNull TextView tvStartTime, @NonNull TextView tvStartTimeTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNameTitle) {
    this.rootView = rootView;
    this.ablRoot = ablRoot;
    this.btnDeletePatrol = btnDeletePatrol;
    this.btnUploadPatrol = btnUploadPatrol;
    this.cdlRoot = cdlRoot;
    this.clBarRoot = clBarRoot;
    this.guideLine = guideLine;
    this.ivBack = ivBack;
    this.mapSplitView = mapSplitView;
    this.nestedVp2 = nestedVp2;
    this.outGuideLine = outGuideLine;
    this.rlActionBar = rlActionBar;
    this.splitView2 = splitView2;
    this.tlIssueTypeRoot = tlIssueTypeRoot;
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
   * Returns the root exactly as bind received it; the fields all point into this view's tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInspectTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached, and the layout's own
    // layout_ attributes on it get no parent to build params from.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityDeviceInspectTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout's own root rather than parent. A
    // non-null parent still supplies layout params for that root, which addView below then uses.
    View root = inflater.inflate(R.layout.activity_device_inspect_temporary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated anywhere, not only by inflate; findViewById searches rootView itself
   * and all its descendants.
   */
  @NonNull
  public static ActivityDeviceInspectTemporaryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    // id is assigned before each lookup, so when break leaves the block it still holds the failing
    // id. The order of the assignments decides which view is reported when several are missing.
    missingId: {
      id = R.id.ablRoot;
      // findViewById is generic, so the assignment performs the cast. A view that has this id but
      // another class throws ClassCastException here instead of taking the missing-view path.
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

      // The lookup is typed ConstraintLayout to match the field, so a TextView carrying this id
      // would fail the cast.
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

      // Reached only after all 27 lookups return non-null. The LinearLayout cast comes last, so a
      // missing view is reported before a wrong root type.
      return new ActivityDeviceInspectTemporaryBinding((LinearLayout) rootView, ablRoot,
          btnDeletePatrol, btnUploadPatrol, cdlRoot, clBarRoot, guideLine, ivBack, mapSplitView,
          nestedVp2, outGuideLine, rlActionBar, splitView2, tlIssueTypeRoot, tvEndTime,
          tvEndTimeTitle, tvIssue, tvIssueTitle, tvItemName, tvNoIssue, tvPatrolDuration,
          tvPatrolTime, tvPatrolTimeTitle, tvStartTime, tvStartTimeTitle, tvTitle, tvUserName,
          tvUserNameTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if tvIssue is absent, the fifteen lookups before it succeed, id is R.id.tvIssue,
    // and the message ends in ":id/tvIssue".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the break path reaches this; the successful path returns from inside the labelled
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
