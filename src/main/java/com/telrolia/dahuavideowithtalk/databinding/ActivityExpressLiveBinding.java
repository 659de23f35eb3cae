/*
 * Wraps the view tree of the activity_express_live layout so callers get typed, non-null
 * references to its controls instead of calling findViewById themselves. Callers either inflate
 * the layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated root view straight to bind. bind looks up each required child by its R.id constant in a
 * fixed order, stops at the first one that is absent, and throws with that ID's resource name.
 * Only when every lookup succeeds does it call the private constructor, which stores each view in
 * a public final field. The instance holds no other state.
 */
package com.telrolia.dahuavideowithtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.telrolia.dahuavideowithtalk.R;
import com.telrolia.dahuavideowithtalk.widget.DaHuaExpressGesturePlayView;
import com.telrolia.dahuavideowithtalk.widget.VideoLoadingProgressBar;
import com.telrolia.widget.view.AlphaImageButton;
import com.telrolia.widget.view.AlphaTextView;

/**
 * Holds one public final field per required child view plus the private root, all set once in the
 * constructor and never reassigned. The portrait controls (ivControlUp, tvFocal and so on) and
 * their landscape counterparts (ivLandscapeControlUp, tvLandscapeFocal and so on) are all required
 * by bind, so both sets must exist together in the one inflated layout. Any code that toggles
 * between them works on views that are always present.
 */
public final class ActivityExpressLiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so the layout's top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clControlRoot;

  @NonNull
  public final ConstraintLayout clPlayRoot;

  @NonNull
  public final ConstraintLayout clTipsRoot;

  @NonNull
  public final TextView deviceSpinner;

  @NonNull
  public final FrameLayout flDeviceSpinnerRoot;

  @NonNull
  public final FrameLayout flReservoirSpinnerRoot;

  @NonNull
  public final AlphaImageButton ivApertureAdd;

  @NonNull
  public final AlphaImageButton ivApertureSub;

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

  @NonNull
  public final AlphaImageButton ivFarAdd;

  @NonNull
  public final AlphaImageButton ivFarSub;

  @NonNull
  public final AlphaImageButton ivFocalAdd;

  @NonNull
  public final AlphaImageButton ivFocalSub;

  @NonNull
  public final AlphaImageButton ivLandScapeFarSub;

  @NonNull
  public final AlphaImageButton ivLandscapeApertureAdd;

  @NonNull
  public final AlphaImageButton ivLandscapeApertureSub;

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
  public final AlphaImageButton ivLandscapeFocalAdd;

  @NonNull
  public final AlphaImageButton ivLandscapeFocalSub;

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
   * A ConstraintLayout Group is not drawn itself. It applies visibility and elevation changes to
   * the views it references, so setting visibility here affects every view the layout lists in the
   * group.
   */
  @NonNull
  public final Group landscapeGroup;

  @NonNull
  public final LinearLayout llSpinnerRoot;

  /**
   * A ConstraintLayout Guideline is an invisible anchor that other views constrain against. Moving
   * it, for example with a new guide percent on its layout params, shifts every view tied to it.
   */
  @NonNull
  public final Guideline paneGuideLine;

  @NonNull
  public final DaHuaExpressGesturePlayView playView;

  /**
   * Typed as plain View, so any element type in the layout at this ID satisfies bind.
   */
  @NonNull
  public final View popupWindowSplit;

  @NonNull
  public final TextView reservoirSpinner;

  @NonNull
  public final RelativeLayout rlActionRoot;

  /**
   * Held as a LinearLayout because bind assigns the lookup to a LinearLayout variable. The element
   * at this ID must therefore be a LinearLayout or subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlToolBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvAperture;

  @NonNull
  public final TextView tvFar;

  @NonNull
  public final TextView tvFocal;

  @NonNull
  public final TextView tvLandscapeAperture;

  @NonNull
  public final TextView tvLandscapeFar;

  @NonNull
  public final TextView tvLandscapeFocal;

  @NonNull
  public final AlphaTextView tvMoreAttention;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoWarnTips;

  @NonNull
  public final VideoLoadingProgressBar videoLoadingProgressBar;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. Each
   * argument is stored unchanged in the field of the same name. The parameter order must match the
   * argument order in bind's constructor call exactly, since many parameters share a type and a
   * swap would still compile.
   */
  private ActivityExpressLiveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clControlRoot, @NonNull ConstraintLayout clPlayRoot,
      @NonNull ConstraintLayout clTipsRoot, @NonNull TextView deviceSpinner,
      @NonNull FrameLayout flDeviceSpinnerRoot, @NonNull FrameLayout flReservoirSpinnerRoot,
      @NonNull AlphaImageButton ivApertureAdd, @NonNull AlphaImageButton ivApertureSub,
      @NonNull ImageView ivAttention, @NonNull ImageView ivAttentionText, @NonNull ImageView ivBack,
      @NonNull ImageView ivControlDown, @NonNull ImageView ivControlLeft,
      @NonNull ImageView ivControlPane, @NonNull ImageView ivControlRight,
      @NonNull ImageView ivControlUp, @NonNull ImageView ivExpand,
      @NonNull AlphaImageButton ivFarAdd, @NonNull AlphaImageButton ivFarSub,
      @NonNull AlphaImageButton ivFocalAdd, @NonNull AlphaImageButton ivFocalSub,
      @NonNull AlphaImageButton ivLandScapeFarSub, @NonNull AlphaImageButton ivLandscapeApertureAdd,
      @NonNull AlphaImageButton ivLandscapeApertureSub,
      @NonNull ImageView ivLandscapeControlDown, @NonNull ImageView ivLandscapeControlLeft,
      @NonNull ImageView ivLandscapeControlPane, @NonNull ImageView ivLandscapeControlRight,
      @NonNull ImageView ivLandscapeControlUp, @NonNull AlphaImageButton ivLandscapeFarAdd,
      @NonNull AlphaImageButton ivLandscapeFocalAdd, @NonNull AlphaImageButton ivLandscapeFocalSub,
      @NonNull ImageView ivLandscapeShrink, @NonNull ImageView ivLandscapeTalk,
      @NonNull ImageView ivTalk, @NonNull ConstraintLayout landscapeActionRoot,
      @NonNull ConstraintLayout landscapeClControlRoot, @NonNull Group landscapeGroup,
      @NonNull LinearLayout llSpinnerRoot, @NonNull Guideline paneGuideLine,
      @NonNull DaHuaExpressGesturePlayView playView, @NonNull View popupWindowSplit,
      @NonNull TextView reservoirSpinner, @NonNull RelativeLayout rlActionRoot,
      @NonNull LinearLayout rlToolBar, @NonNull TextView statusText, @NonNull TextView tvAperture,
      @NonNull TextView tvFar, @NonNull TextView tvFocal, @NonNull TextView tvLandscapeAperture,
      @NonNull TextView tvLandscapeFar, @NonNull TextView tvLandscapeFocal,
      @NonNull AlphaTextView tvMoreAttention, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoWarnTips, @NonNull VideoLoadingProgressBar videoLoadingProgressBar) {
    this.rootView = rootView;
    this.clControlRoot = clControlRoot;
    this.clPlayRoot = clPlayRoot;
    this.clTipsRoot = clTipsRoot;
    this.deviceSpinner = deviceSpinner;
    this.flDeviceSpinnerRoot = flDeviceSpinnerRoot;
    this.flReservoirSpinnerRoot = flReservoirSpinnerRoot;
    this.ivApertureAdd = ivApertureAdd;
    this.ivApertureSub = ivApertureSub;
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
    this.ivFocalAdd = ivFocalAdd;
    this.ivFocalSub = ivFocalSub;
    this.ivLandScapeFarSub = ivLandScapeFarSub;
    this.ivLandscapeApertureAdd = ivLandscapeApertureAdd;
    this.ivLandscapeApertureSub = ivLandscapeApertureSub;
    this.ivLandscapeControlDown = ivLandscapeControlDown;
    this.ivLandscapeControlLeft = ivLandscapeControlLeft;
    this.ivLandscapeControlPane = ivLandscapeControlPane;
    this.ivLandscapeControlRight = ivLandscapeControlRight;
    this.ivLandscapeControlUp = ivLandscapeControlUp;
    this.ivLandscapeFarAdd = ivLandscapeFarAdd;
    this.ivLandscapeFocalAdd = ivLandscapeFocalAdd;
    this.ivLandscapeFocalSub = ivLandscapeFocalSub;
    this.ivLandscapeShrink = ivLandscapeShrink;
    this.ivLandscapeTalk = ivLandscapeTalk;
    this.ivTalk = ivTalk;
    this.landscapeActionRoot = landscapeActionRoot;
    this.landscapeClControlRoot = landscapeClControlRoot;
    this.landscapeGroup = landscapeGroup;
    this.llSpinnerRoot = llSpinnerRoot;
    this.paneGuideLine = paneGuideLine;
    this.playView = playView;
    this.popupWindowSplit = popupWindowSplit;
    this.reservoirSpinner = reservoirSpinner;
    this.rlActionRoot = rlActionRoot;
    this.rlToolBar = rlToolBar;
    this.statusText = statusText;
    this.tvAperture = tvAperture;
    this.tvFar = tvFar;
    this.tvFocal = tvFocal;
    this.tvLandscapeAperture = tvLandscapeAperture;
    this.tvLandscapeFar = tvLandscapeFar;
    this.tvLandscapeFocal = tvLandscapeFocal;
    this.tvMoreAttention = tvMoreAttention;
    this.tvTitle = tvTitle;
    this.tvVideoWarnTips = tvVideoWarnTips;
    this.videoLoadingProgressBar = videoLoadingProgressBar;
  }

  /**
   * Returns the same LinearLayout that bind received. This is the view a caller passes to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because the parent is null, LayoutInflater ignores
   * any layout parameters declared on the layout's root element. The caller must supply them when
   * adding the root somewhere.
   */
  @NonNull
  public static ActivityExpressLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and then binds it. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityExpressLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout parameters
    // suited to parent without attaching. It also makes inflate return the new root itself rather
    // than parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.activity_express_live, parent, false);
    if (attachToParent) {
      // Attaches the root here, after inflation, so the value handed to bind below is still the
      // inflated root and not the parent.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing-view exception from bind is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and returns a binding, or throws
   * NullPointerException naming the first absent ID. Each lookup assigns into a variable of the
   * field's exact type, so a view of the wrong class at a matching ID surfaces as a
   * ClassCastException rather than a null. rootView itself must be a LinearLayout for the final
   * cast to pass.
   */
  @NonNull
  public static ActivityExpressLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block serves as a single error exit. Any failed lookup breaks out of it,
    // skipping the constructor call and landing on the code that reports id. Falling out of the
    // block is reachable only through such a break, because the successful path returns from
    // inside.
    missingId: {
      // id is updated before each lookup, so at any break it holds the ID that just failed. If
      // clControlRoot is found but clPlayRoot is not, id equals R.id.clPlayRoot when the block
      // exits, and the exception names clPlayRoot.
      id = R.id.clControlRoot;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants for
      // the ID, returning null if nothing matches. Null is the only failure signal this loop
      // checks.
      ConstraintLayout clControlRoot = ViewBindings.findChildViewById(rootView, id);
      if (clControlRoot == null) {
        break missingId;
      }

      id = R.id.clPlayRoot;
      // Checks run strictly in this order, so when several views are absent, only the first in
      // this sequence is reported. Later ones stay unchecked.
      ConstraintLayout clPlayRoot = ViewBindings.findChildViewById(rootView, id);
      if (clPlayRoot == null) {
        break missingId;
      }

      id = R.id.clTipsRoot;
      ConstraintLayout clTipsRoot = ViewBindings.findChildViewById(rootView, id);
      if (clTipsRoot == null) {
        break missingId;
      }

      id = R.id.deviceSpinner;
      TextView deviceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpinner == null) {
        break missingId;
      }

      id = R.id.flDeviceSpinnerRoot;
      FrameLayout flDeviceSpinnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceSpinnerRoot == null) {
        break missingId;
      }

      id = R.id.flReservoirSpinnerRoot;
      FrameLayout flReservoirSpinnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (flReservoirSpinnerRoot == null) {
        break missingId;
      }

      id = R.id.ivApertureAdd;
      AlphaImageButton ivApertureAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivApertureAdd == null) {
        break missingId;
      }

      id = R.id.ivApertureSub;
      AlphaImageButton ivApertureSub = ViewBindings.findChildViewById(rootView, id);
      if (ivApertureSub == null) {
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

      id = R.id.ivFocalAdd;
      AlphaImageButton ivFocalAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFocalAdd == null) {
        break missingId;
      }

      id = R.id.ivFocalSub;
      AlphaImageButton ivFocalSub = ViewBindings.findChildViewById(rootView, id);
      if (ivFocalSub == null) {
        break missingId;
      }

      // The lookup uses the R.id constant spelled exactly as the field is, so renaming the ID in
      // the layout without renaming this constant stops the code from compiling.
      id = R.id.ivLandScapeFarSub;
      AlphaImageButton ivLandScapeFarSub = ViewBindings.findChildViewById(rootView, id);
      if (ivLandScapeFarSub == null) {
        break missingId;
      }

      id = R.id.ivLandscapeApertureAdd;
      AlphaImageButton ivLandscapeApertureAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeApertureAdd == null) {
        break missingId;
      }

      id = R.id.ivLandscapeApertureSub;
      AlphaImageButton ivLandscapeApertureSub = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeApertureSub == null) {
        break missingId;
      }

      // The landscape control set is looked up with the same null checks as the portrait set
      // above. Removing either set from the layout makes bind throw for the whole binding, not
      // just for one orientation.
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

      id = R.id.ivLandscapeFocalAdd;
      AlphaImageButton ivLandscapeFocalAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeFocalAdd == null) {
        break missingId;
      }

      id = R.id.ivLandscapeFocalSub;
      AlphaImageButton ivLandscapeFocalSub = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeFocalSub == null) {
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

      // A Group is itself a View subclass, so it is found by the same descendant search as
      // ordinary widgets.
      id = R.id.landscapeGroup;
      Group landscapeGroup = ViewBindings.findChildViewById(rootView, id);
      if (landscapeGroup == null) {
        break missingId;
      }

      id = R.id.llSpinnerRoot;
      LinearLayout llSpinnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llSpinnerRoot == null) {
        break missingId;
      }

      id = R.id.paneGuideLine;
      Guideline paneGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (paneGuideLine == null) {
        break missingId;
      }

      // The custom play view is required like every other child. A layout that swaps it for a
      // plain view of a different class fails the implicit cast at this assignment.
      id = R.id.playView;
      DaHuaExpressGesturePlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // Only presence is tested here. The declared type View accepts any element, so no class
      // mismatch can arise for this ID.
      id = R.id.popupWindowSplit;
      View popupWindowSplit = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowSplit == null) {
        break missingId;
      }

      id = R.id.reservoirSpinner;
      TextView reservoirSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reservoirSpinner == null) {
        break missingId;
      }

      id = R.id.rlActionRoot;
      RelativeLayout rlActionRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlActionRoot == null) {
        break missingId;
      }

      // The assignment target is LinearLayout, which sets the type requirement on the layout
      // element found at this ID.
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

      id = R.id.tvAperture;
      TextView tvAperture = ViewBindings.findChildViewById(rootView, id);
      if (tvAperture == null) {
        break missingId;
      }

      id = R.id.tvFar;
      TextView tvFar = ViewBindings.findChildViewById(rootView, id);
      if (tvFar == null) {
        break missingId;
      }

      id = R.id.tvFocal;
      TextView tvFocal = ViewBindings.findChildViewById(rootView, id);
      if (tvFocal == null) {
        break missingId;
      }

      id = R.id.tvLandscapeAperture;
      TextView tvLandscapeAperture = ViewBindings.findChildViewById(rootView, id);
      if (tvLandscapeAperture == null) {
        break missingId;
      }

      id = R.id.tvLandscapeFar;
      TextView tvLandscapeFar = ViewBindings.findChildViewById(rootView, id);
      if (tvLandscapeFar == null) {
        break missingId;
      }

      id = R.id.tvLandscapeFocal;
      TextView tvLandscapeFocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLandscapeFocal == null) {
        break missingId;
      }

      // AlphaTextView is a custom type. The element found at this ID must be that class or a
      // subclass for the assignment to succeed.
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

      // This is the last check. Passing it means every required child was found and non-null,
      // which is what allows all fields to be declared @NonNull.
      id = R.id.videoLoadingProgressBar;
      VideoLoadingProgressBar videoLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingProgressBar == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast of rootView to LinearLayout is the one
      // check still left, and it throws ClassCastException if the layout's top-level element is
      // any other type.
      return new ActivityExpressLiveBinding((LinearLayout) rootView, clControlRoot, clPlayRoot,
          clTipsRoot, deviceSpinner, flDeviceSpinnerRoot, flReservoirSpinnerRoot, ivApertureAdd,
          ivApertureSub, ivAttention, ivAttentionText, ivBack, ivControlDown, ivControlLeft,
          ivControlPane, ivControlRight, ivControlUp, ivExpand, ivFarAdd, ivFarSub, ivFocalAdd,
          ivFocalSub, ivLandScapeFarSub, ivLandscapeApertureAdd, ivLandscapeApertureSub,
          ivLandscapeControlDown, ivLandscapeControlLeft, ivLandscapeControlPane,
          ivLandscapeControlRight, ivLandscapeControlUp, ivLandscapeFarAdd, ivLandscapeFocalAdd,
          ivLandscapeFocalSub, ivLandscapeShrink, ivLandscapeTalk, ivTalk, landscapeActionRoot,
          landscapeClControlRoot, landscapeGroup, llSpinnerRoot, paneGuideLine, playView,
          popupWindowSplit, reservoirSpinner, rlActionRoot, rlToolBar, statusText, tvAperture,
          tvFar, tvFocal, tvLandscapeAperture, tvLandscapeFar, tvLandscapeFocal, tvMoreAttention,
          tvTitle, tvVideoWarnTips, videoLoadingProgressBar);
    }
    // getResourceName converts the numeric id into its full name in package:type/entry form,
    // giving a readable message instead of a raw integer. It throws Resources.NotFoundException if
    // id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the offending ID's name, rather than returning a binding whose
    // fields could be null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
