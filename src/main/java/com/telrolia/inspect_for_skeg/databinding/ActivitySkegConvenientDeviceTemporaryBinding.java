/*
 * Binds the views of the activity_skeg_convenient_device_temporary layout, whose top view is a
 * LinearLayout, to twenty-seven typed final fields. Callers get an instance either from inflate,
 * which builds the tree and hands its top view to bind, or by calling bind on a tree they already
 * hold. bind looks up each required id in turn and constructs the binding only after all
 * twenty-seven are found. Any missing id ends the search at once and is reported by its resource
 * name in a NullPointerException. After that, every field is a fixed reference into that one view
 * tree, and getRoot returns its top view.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaButton;
import com.telrolia.widget.view.AlphaImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySkegConvenientDeviceTemporaryBinding implements ViewBinding {
  /**
   * Kept private so the top view is reached only through getRoot, typed as LinearLayout.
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
   * guideLine and outGuideLine are ConstraintLayout Guideline objects. They are bound like any
   * other child and must exist in the layout even though they draw nothing.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AlphaImageButton ivBack;

  /**
   * Held only as View, like splitView2, so only View methods such as visibility changes apply
   * without a cast.
   */
  @NonNull
  public final View mapSplitView;

  @NonNull
  public final Guideline outGuideLine;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RecyclerView rvTaskShow;

  @NonNull
  public final View splitView2;

  /**
   * A Material TabLayout; tab contents are not set here and must be added by the code that uses
   * this binding.
   */
  @NonNull
  public final TabLayout tlIssueTypeRoot;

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
   * Typed as ConstraintLayout rather than TextView, so setText is not available on it; callers
   * work with it as a container, for example by changing its visibility.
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
   * Private and called only from bind. Most parameters share the TextView type, so the argument
   * order in that call must match this list; a swap compiles but binds the wrong fields.
   */
  private ActivitySkegConvenientDeviceTemporaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablRoot, @NonNull AlphaButton btnDeleteInspect,
      @NonNull AlphaButton btnUploadInspect, @NonNull CoordinatorLayout cdlRoot,
      @NonNull ConstraintLayout clBarRoot, @NonNull Guideline guideLine,
      @NonNull AlphaImageButton ivBack, @NonNull View mapSplitView, @NonNull Guideline outGuideLine,
      @NonNull RelativeLayout rlActionBar, @NonNull RecyclerView rvTaskShow,
      @NonNull View splitView2, @NonNull TabLayout tlIssueTypeRoot, @NonNull TextView tvEndTime,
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
    this.mapSplitView = mapSplitView;
    this.outGuideLine = outGuideLine;
    this.rlActionBar = rlActionBar;
    this.rvTaskShow = rvTaskShow;
    this.splitView2 = splitView2;
    this.tlIssueTypeRoot = tlIssueTypeRoot;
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
    // Returns the LinearLayout passed to bind, typed narrower than ViewBinding's View so no cast
    // is needed.
    return rootView;
  }

  @NonNull
  public static ActivitySkegConvenientDeviceTemporaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the top view's layout_ attributes produce no layout params, and the
    // returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegConvenientDeviceTemporaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view and not the
    // parent, which is what bind has to cast and search.
    View root = inflater.inflate(R.layout.activity_skeg_convenient_device_temporary, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or this call fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkegConvenientDeviceTemporaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. id is
    // declared outside it so it still holds the id that was being looked up when the jump
    // happened.
    missingId: {
      id = R.id.ablRoot;
      // Each lookup searches the tree under rootView. Assigning to a typed local means a view of
      // another class under this id throws a ClassCastException instead of yielding null.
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

      id = R.id.rvTaskShow;
      RecyclerView rvTaskShow = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskShow == null) {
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
      // The view under this id must be a ConstraintLayout to match the field's type, or this
      // assignment throws a ClassCastException.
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

      // Reached only when all twenty-seven lookups returned a view. rootView itself must be a
      // LinearLayout, or this cast throws even though every child was found.
      return new ActivitySkegConvenientDeviceTemporaryBinding((LinearLayout) rootView, ablRoot,
          btnDeleteInspect, btnUploadInspect, cdlRoot, clBarRoot, guideLine, ivBack, mapSplitView,
          outGuideLine, rlActionBar, rvTaskShow, splitView2, tlIssueTypeRoot, tvEndTime,
          tvEndTimeTitle, tvInspectDuration, tvInspectTime, tvInspectTimeTitle, tvIssue,
          tvIssueTitle, tvItemName, tvNoIssue, tvStartTime, tvStartTimeTitle, tvTitle, tvUserName,
          tvUserNameTitle);
    }
    // Turns the failed id into its full resource name; for example, if tvIssue is absent, the
    // message ends with id/tvIssue. Lookups stop at the first gap, so only that one id is reported
    // even if later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
