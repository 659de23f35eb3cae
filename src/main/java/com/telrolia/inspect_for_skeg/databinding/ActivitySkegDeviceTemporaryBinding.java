/*
 * Holds typed references to the views of the activity_skeg_device_temporary layout, so callers
 * reach each one as a field instead of looking it up by id. Every instance comes from bind, either
 * directly with an existing view or through inflate, which builds the layout and then binds it.
 * bind checks all twenty-seven required children before constructing anything. An instance
 * therefore exists only when every child reference is non-null and the root is a LinearLayout. All
 * fields are final, so a binding stays tied to the one view tree it was built from, and a new tree
 * needs a new inflate or bind.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaButton;
import com.telrolia.widget.view.AlphaImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that holds only the ViewBinding interface reach the root
 * through getRoot without knowing this concrete class.
 */
public final class ActivitySkegDeviceTemporaryBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public and final, so callers read the views directly but cannot replace them; each is
     * non-null because the constructor is reached only after bind has checked it.
     */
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
     * Typed as a plain View, as splitView2 is, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View mapSplitView;

    /**
     * Declared as ViewPager2; its adapter and pages are not set up by this class.
     */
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
     * Declared as a ConstraintLayout, not a TextView, despite its tv prefix, so TextView calls
     * such as setText are not available on it.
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
     * Private, so bind is the only caller, and every argument has already passed its null check.
     */
    private ActivitySkegDeviceTemporaryBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppBarLayout ablRoot,
            @NonNull AlphaButton btnDeleteInspect,
            @NonNull AlphaButton btnUploadInspect,
            @NonNull CoordinatorLayout cdlRoot,
            @NonNull ConstraintLayout clBarRoot,
            @NonNull Guideline guideLine,
            @NonNull AlphaImageButton ivBack,
            @NonNull View mapSplitView,
            @NonNull ViewPager2 nestedVp2,
            @NonNull Guideline outGuideLine,
            @NonNull RelativeLayout rlActionBar,
            @NonNull View splitView2,
            @NonNull TabLayout tlIssueTypeRoot,
            @NonNull TextView tvEndTime,
            @NonNull TextView tvEndTimeTitle,
            @NonNull TextView tvInspectDuration,
            @NonNull TextView tvInspectTime,
            @NonNull TextView tvInspectTimeTitle,
            @NonNull TextView tvIssue,
            @NonNull TextView tvIssueTitle,
            @NonNull TextView tvItemName,
            @NonNull ConstraintLayout tvNoIssue,
            @NonNull TextView tvStartTime,
            @NonNull TextView tvStartTimeTitle,
            @NonNull TextView tvTitle,
            @NonNull TextView tvUserName,
            @NonNull TextView tvUserNameTitle) {
        // The constructor only stores references; no view's state is changed here.
        this.rootView = rootView;
        this.ablRoot = ablRoot;
        this.btnDeleteInspect = btnDeleteInspect;
        this.btnUploadInspect = btnUploadInspect;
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
        // Returns the same object that was passed to bind, cast to LinearLayout there.
        return rootView;
    }

    @NonNull
    public static ActivitySkegDeviceTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no ViewGroup to build LayoutParams from, and
        // the root's layout attributes in the XML are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySkegDeviceTemporaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so its LayoutParams type is built from the root's layout attributes,
        // but attachToRoot is false so that inflate returns the root itself rather than the
        // parent; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_skeg_device_temporary, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if it throws, the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySkegDeviceTemporaryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id set, so the error can name it.
        int id;
        // Each break jumps past the block to the error path with id still holding the failing id;
        // the success path returns from inside, so the code after the block runs only on failure.
        missingId: {
            // The order of these checks decides which id is reported: if both ivBack and tvTitle
            // were missing, the message would name ivBack, since it is checked first.
            id = R.id.ablRoot;
            // findChildViewById returns null when no view beneath rootView has the id; a view that
            // has the id but is of another class would fail the assignment's cast with
            // ClassCastException, not take the null path.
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
            // Looked up as a ConstraintLayout, so the view with this id must be one, matching the
            // field's type.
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

            // The cast of rootView to LinearLayout runs only after all twenty-seven lookups
            // succeed, so a root of another type throws ClassCastException here rather than the
            // missing-view error.
            return new ActivitySkegDeviceTemporaryBinding((LinearLayout) rootView, ablRoot,
                    btnDeleteInspect, btnUploadInspect, cdlRoot, clBarRoot, guideLine, ivBack,
                    mapSplitView, nestedVp2, outGuideLine, rlActionBar, splitView2, tlIssueTypeRoot,
                    tvEndTime, tvEndTimeTitle, tvInspectDuration, tvInspectTime, tvInspectTimeTitle,
                    tvIssue, tvIssueTitle, tvItemName, tvNoIssue, tvStartTime, tvStartTimeTitle,
                    tvTitle, tvUserName, tvUserNameTitle);
        }
        // getResourceName gives the full package:type/entry form, so a missing tvTitle yields
        // "Missing required view with ID: <package>:id/tvTitle".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the @NonNull return contract: callers never get null back, only a binding
        // or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
