/*
 * Turns the activity_ez_open_live layout into an object with one typed, final field for each view
 * that code needs, plus the LinearLayout root. Both inflate overloads inflate that layout without
 * attaching it, can add it to a parent, and hand the root to bind. Bind looks up forty ids one
 * after another in a fixed order, stops at the first one not found, and throws a
 * NullPointerException that names that id. Only when all forty are found does it call the private
 * constructor, so a binding either holds every view or does not exist.
 */
package com.telrolia.ezopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ezopen.R;
import com.telrolia.ezopen.widget.GestureSurfaceView;
import com.telrolia.ezopen.widget.VideoLoadingProgressBar;
import com.telrolia.widget.view.AlphaImageButton;
import com.telrolia.widget.view.AlphaTextView;

/**
 * One instance wraps one inflated tree: every field is final and set once, so each new inflation
 * of the layout needs a new binding from inflate or bind.
 */
public final class ActivityEzOpenLiveBinding implements ViewBinding {
  /**
   * The root the binding was built from; bind casts the view it receives to LinearLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field types must match the view classes in the layout: bind assigns each lookup to a variable
   * of the field's type, and a mismatch throws ClassCastException at that assignment instead of
   * the missing-view error.
   */
  @NonNull
  public final AlphaTextView btnLandscapeQuality;

  @NonNull
  public final AlphaTextView btnQuality;

  @NonNull
  public final ConstraintLayout clControlRoot;

  @NonNull
  public final ConstraintLayout clPlayRoot;

  @NonNull
  public final ConstraintLayout clTipsRoot;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivAttentionText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivControlDown;

  @NonNull
  public final ImageView ivControlLeft;

  @NonNull
  public final ImageView ivControlPane;

  @NonNull
  public final ImageView ivControlRight;

  @NonNull
  public final ImageView ivControlUp;

  @NonNull
  public final ImageView ivExpand;

  /**
   * ivFarAdd, ivFarSub, ivLandScapeFarSub and ivLandscapeFarAdd are AlphaImageButton rather than
   * ImageView, so those layout entries must use that class.
   */
  @NonNull
  public final AlphaImageButton ivFarAdd;

  @NonNull
  public final AlphaImageButton ivFarSub;

  @NonNull
  public final AlphaImageButton ivLandScapeFarSub;

  @NonNull
  public final ImageView ivLandscapeControlDown;

  @NonNull
  public final ImageView ivLandscapeControlLeft;

  @NonNull
  public final ImageView ivLandscapeControlPane;

  @NonNull
  public final ImageView ivLandscapeControlRight;

  @NonNull
  public final ImageView ivLandscapeControlUp;

  @NonNull
  public final AlphaImageButton ivLandscapeFarAdd;

  @NonNull
  public final ImageView ivLandscapeShrink;

  @NonNull
  public final ImageView ivLandscapeTalk;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final ConstraintLayout landscapeActionRoot;

  @NonNull
  public final ConstraintLayout landscapeClControlRoot;

  /**
   * Group and Guideline are ConstraintLayout helpers but are still views in the tree, which is why
   * bind can find them by id like any other child.
   */
  @NonNull
  public final Group landscapeGroup;

  @NonNull
  public final Guideline paneGuideLine;

  /**
   * Typed as GestureSurfaceView, so callers reach its own methods without a cast; the layout must
   * declare that class.
   */
  @NonNull
  public final GestureSurfaceView playView;

  @NonNull
  public final RelativeLayout rlActionRoot;

  @NonNull
  public final LinearLayout rlToolBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvFar;

  @NonNull
  public final TextView tvLandscapeFar;

  @NonNull
  public final AlphaTextView tvMoreAttention;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoWarnTips;

  @NonNull
  public final VideoLoadingProgressBar videoLoadingProgressBar;

  private ActivityEzOpenLiveBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaTextView btnLandscapeQuality, @NonNull AlphaTextView btnQuality,
      @NonNull ConstraintLayout clControlRoot, @NonNull ConstraintLayout clPlayRoot,
      @NonNull ConstraintLayout clTipsRoot, @NonNull ImageView ivAttention,
      @NonNull ImageView ivAttentionText, @NonNull ImageView ivBack,
      @NonNull ImageView ivControlDown, @NonNull ImageView ivControlLeft,
      @NonNull ImageView ivControlPane, @NonNull ImageView ivControlRight,
      @NonNull ImageView ivControlUp, @NonNull ImageView ivExpand,
      @NonNull AlphaImageButton ivFarAdd, @NonNull AlphaImageButton ivFarSub,
      @NonNull AlphaImageButton ivLandScapeFarSub, @NonNull ImageView ivLandscapeControlDown,
      @NonNull ImageView ivLandscapeControlLeft, @NonNull ImageView ivLandscapeControlPane,
      @NonNull ImageView ivLandscapeControlRight, @NonNull ImageView ivLandscapeControlUp,
      @NonNull AlphaImageButton ivLandscapeFarAdd, @NonNull ImageView ivLandscapeShrink,
      @NonNull ImageView ivLandscapeTalk, @NonNull ImageView ivTalk,
      @NonNull ConstraintLayout landscapeActionRoot,
      @NonNull ConstraintLayout landscapeClControlRoot, @NonNull Group landscapeGroup,
      @NonNull Guideline paneGuideLine, @NonNull GestureSurfaceView playView,
      @NonNull RelativeLayout rlActionRoot, @NonNull LinearLayout rlToolBar,
      @NonNull TextView statusText, @NonNull TextView tvFar, @NonNull TextView tvLandscapeFar,
      @NonNull AlphaTextView tvMoreAttention, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoWarnTips, @NonNull VideoLoadingProgressBar videoLoadingProgressBar) {
    // Each argument goes to the field of the same name. Many share a type such as ImageView, so
    // swapping two of them here or in bind's call would still compile and would silently bind the
    // wrong view.
    this.rootView = rootView;
    this.btnLandscapeQuality = btnLandscapeQuality;
    this.btnQuality = btnQuality;
    this.clControlRoot = clControlRoot;
    this.clPlayRoot = clPlayRoot;
    this.clTipsRoot = clTipsRoot;
    this.ivAttention = ivAttention;
    this.ivAttentionText = ivAttentionText;
    this.ivBack = ivBack;
    this.ivControlDown = ivControlDown;
    this.ivControlLeft = ivControlLeft;
    this.ivControlPane = ivControlPane;
    this.ivControlRight = ivControlRight;
    this.ivControlUp = ivControlUp;
    this.ivExpand = ivExpand;
    this.ivFarAdd = ivFarAdd;
    this.ivFarSub = ivFarSub;
    this.ivLandScapeFarSub = ivLandScapeFarSub;
    this.ivLandscapeControlDown = ivLandscapeControlDown;
    this.ivLandscapeControlLeft = ivLandscapeControlLeft;
    this.ivLandscapeControlPane = ivLandscapeControlPane;
    this.ivLandscapeControlRight = ivLandscapeControlRight;
    this.ivLandscapeControlUp = ivLandscapeControlUp;
    this.ivLandscapeFarAdd = ivLandscapeFarAdd;
    this.ivLandscapeShrink = ivLandscapeShrink;
    this.ivLandscapeTalk = ivLandscapeTalk;
    this.ivTalk = ivTalk;
    this.landscapeActionRoot = landscapeActionRoot;
    this.landscapeClControlRoot = landscapeClControlRoot;
    this.landscapeGroup = landscapeGroup;
    this.paneGuideLine = paneGuideLine;
    this.playView = playView;
    this.rlActionRoot = rlActionRoot;
    this.rlToolBar = rlToolBar;
    this.statusText = statusText;
    this.tvFar = tvFar;
    this.tvLandscapeFar = tvLandscapeFar;
    this.tvMoreAttention = tvMoreAttention;
    this.tvTitle = tvTitle;
    this.tvVideoWarnTips = tvVideoWarnTips;
    this.videoLoadingProgressBar = videoLoadingProgressBar;
  }

  /**
   * Returns the LinearLayout passed to bind, not the parent that inflate may have added it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and the caller
   * must place it, for example as an activity's content view.
   */
  @NonNull
  public static ActivityEzOpenLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. When attachToParent is true, parent must be
   * non-null, because parent.addView is then called and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityEzOpenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can use it for layout parameters, but attaching is
    // always false here. With attaching on, the inflater returns the parent instead of the layout
    // root, and bind would then cast the parent to LinearLayout.
    View root = inflater.inflate(R.layout.activity_ez_open_live, parent, false);
    // Adding the root by hand after inflating keeps root pointing at the layout's own top view
    // while ending in the same tree as inflating into the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Walks the required ids inside a labeled block. Each lookup that finds nothing breaks out and
   * leaves id set to that view's id, and the code after the block turns it into an error. Reaching
   * the end of the block returns the full binding instead.
   */
  @NonNull
  public static ActivityEzOpenLiveBinding bind(@NonNull View rootView) {
    // Declared before the block so it still holds the failing id after a break.
    int id;
    // The label lets any failed check skip all the remaining lookups and the return with a single
    // break.
    missingId: {
      id = R.id.btnLandscapeQuality;
      // findChildViewById searches only the views under rootView; a view with this id elsewhere in
      // the window is not seen.
      AlphaTextView btnLandscapeQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnLandscapeQuality == null) {
        break missingId;
      }

      id = R.id.btnQuality;
      AlphaTextView btnQuality = ViewBindings.findChildViewById(rootView, id);
      // If both btnQuality and tvTitle were absent from the layout, the break here fires first, so
      // the error names btnQuality and tvTitle is never checked.
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.clControlRoot;
      ConstraintLayout clControlRoot = ViewBindings.findChildViewById(rootView, id);
      if (clControlRoot == null) {
        break missingId;
      }

      id = R.id.clPlayRoot;
      ConstraintLayout clPlayRoot = ViewBindings.findChildViewById(rootView, id);
      if (clPlayRoot == null) {
        break missingId;
      }

      id = R.id.clTipsRoot;
      ConstraintLayout clTipsRoot = ViewBindings.findChildViewById(rootView, id);
      if (clTipsRoot == null) {
        break missingId;
      }

      id = R.id.ivAttention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.ivAttentionText;
      ImageView ivAttentionText = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionText == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivControlDown;
      ImageView ivControlDown = ViewBindings.findChildViewById(rootView, id);
      if (ivControlDown == null) {
        break missingId;
      }

      id = R.id.ivControlLeft;
      ImageView ivControlLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivControlLeft == null) {
        break missingId;
      }

      id = R.id.ivControlPane;
      ImageView ivControlPane = ViewBindings.findChildViewById(rootView, id);
      if (ivControlPane == null) {
        break missingId;
      }

      id = R.id.ivControlRight;
      ImageView ivControlRight = ViewBindings.findChildViewById(rootView, id);
      if (ivControlRight == null) {
        break missingId;
      }

      id = R.id.ivControlUp;
      ImageView ivControlUp = ViewBindings.findChildViewById(rootView, id);
      if (ivControlUp == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivFarAdd;
      AlphaImageButton ivFarAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFarAdd == null) {
        break missingId;
      }

      id = R.id.ivFarSub;
      AlphaImageButton ivFarSub = ViewBindings.findChildViewById(rootView, id);
      if (ivFarSub == null) {
        break missingId;
      }

      id = R.id.ivLandScapeFarSub;
      AlphaImageButton ivLandScapeFarSub = ViewBindings.findChildViewById(rootView, id);
      if (ivLandScapeFarSub == null) {
        break missingId;
      }

      id = R.id.ivLandscapeControlDown;
      ImageView ivLandscapeControlDown = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeControlDown == null) {
        break missingId;
      }

      id = R.id.ivLandscapeControlLeft;
      ImageView ivLandscapeControlLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeControlLeft == null) {
        break missingId;
      }

      id = R.id.ivLandscapeControlPane;
      ImageView ivLandscapeControlPane = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeControlPane == null) {
        break missingId;
      }

      id = R.id.ivLandscapeControlRight;
      ImageView ivLandscapeControlRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeControlRight == null) {
        break missingId;
      }

      id = R.id.ivLandscapeControlUp;
      ImageView ivLandscapeControlUp = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeControlUp == null) {
        break missingId;
      }

      id = R.id.ivLandscapeFarAdd;
      AlphaImageButton ivLandscapeFarAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeFarAdd == null) {
        break missingId;
      }

      id = R.id.ivLandscapeShrink;
      ImageView ivLandscapeShrink = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeShrink == null) {
        break missingId;
      }

      id = R.id.ivLandscapeTalk;
      ImageView ivLandscapeTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeTalk == null) {
        break missingId;
      }

      id = R.id.ivTalk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.landscapeActionRoot;
      ConstraintLayout landscapeActionRoot = ViewBindings.findChildViewById(rootView, id);
      if (landscapeActionRoot == null) {
        break missingId;
      }

      id = R.id.landscapeClControlRoot;
      ConstraintLayout landscapeClControlRoot = ViewBindings.findChildViewById(rootView, id);
      if (landscapeClControlRoot == null) {
        break missingId;
      }

      id = R.id.landscapeGroup;
      Group landscapeGroup = ViewBindings.findChildViewById(rootView, id);
      if (landscapeGroup == null) {
        break missingId;
      }

      id = R.id.paneGuideLine;
      Guideline paneGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (paneGuideLine == null) {
        break missingId;
      }

      id = R.id.playView;
      GestureSurfaceView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.rlActionRoot;
      // rlActionRoot is looked up as a RelativeLayout and rlToolBar as a LinearLayout, so changing
      // either container's class in the layout means changing its field type too.
      RelativeLayout rlActionRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlActionRoot == null) {
        break missingId;
      }

      id = R.id.rlToolBar;
      LinearLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvFar;
      TextView tvFar = ViewBindings.findChildViewById(rootView, id);
      if (tvFar == null) {
        break missingId;
      }

      id = R.id.tvLandscapeFar;
      TextView tvLandscapeFar = ViewBindings.findChildViewById(rootView, id);
      if (tvLandscapeFar == null) {
        break missingId;
      }

      id = R.id.tvMoreAttention;
      AlphaTextView tvMoreAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAttention == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoWarnTips;
      TextView tvVideoWarnTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoWarnTips == null) {
        break missingId;
      }

      id = R.id.videoLoadingProgressBar;
      // This is the last lookup; nothing is built until it and the thirty-nine before it have all
      // succeeded.
      VideoLoadingProgressBar videoLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingProgressBar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast assumes the layout's root is a
      // LinearLayout, and the arguments must stay in the constructor's order.
      return new ActivityEzOpenLiveBinding((LinearLayout) rootView, btnLandscapeQuality, btnQuality,
          clControlRoot, clPlayRoot, clTipsRoot, ivAttention, ivAttentionText, ivBack, ivControlDown,
          ivControlLeft, ivControlPane, ivControlRight, ivControlUp, ivExpand, ivFarAdd, ivFarSub,
          ivLandScapeFarSub, ivLandscapeControlDown, ivLandscapeControlLeft, ivLandscapeControlPane,
          ivLandscapeControlRight, ivLandscapeControlUp, ivLandscapeFarAdd, ivLandscapeShrink,
          ivLandscapeTalk, ivTalk, landscapeActionRoot, landscapeClControlRoot, landscapeGroup,
          paneGuideLine, playView, rlActionRoot, rlToolBar, statusText, tvFar, tvLandscapeFar,
          tvMoreAttention, tvTitle, tvVideoWarnTips, videoLoadingProgressBar);
    }
    // Reached only after a break. getResourceName turns the saved id into a readable name of the
    // form package:type/entry, for example ending in id/btnQuality. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID:" followed by that name, so the log points
    // straight at the view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
