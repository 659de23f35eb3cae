/*
 * Binds the activity_da_hua_express_live layout: inflate inflates it and hands the root to bind,
 * which resolves fifteen child views by id in a fixed order and returns a holder of final fields
 * only when every one is present. Compared with ActivityBaseLiveBinding it adds the startTalk
 * image and types fullScreen as ImageView, rlToolBar as LinearLayout and surfaceView as
 * DaHuaExpressGesturePlayView. Any missing id aborts binding with a NullPointerException naming
 * that id.
 */
package com.telrolia.dahuavideowithtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.dahuavideowithtalk.R;
import com.telrolia.dahuavideowithtalk.widget.DaHuaExpressGesturePlayView;
import com.telrolia.dahuavideowithtalk.widget.VideoLoadingProgressBar;

public final class ActivityDaHuaExpressLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlay;

  /**
   * An ImageView, so code that treats this binding's fullScreen as a Button will not compile; the
   * layout view with this id must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout liveRootCl;

  /**
   * LinearLayout here; the layout must declare rlToolBar with that type or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlToolBar;

  /**
   * Checked like every other field: a layout without startTalk cannot be bound at all.
   */
  @NonNull
  public final ImageView startTalk;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as DaHuaExpressGesturePlayView; the view with id surfaceView must be that class or a
   * subclass.
   */
  @NonNull
  public final DaHuaExpressGesturePlayView surfaceView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAnim;

  @NonNull
  public final View vTurnBottom;

  @NonNull
  public final View vTurnLeft;

  @NonNull
  public final View vTurnRight;

  @NonNull
  public final View vTurnUp;

  @NonNull
  public final VideoLoadingProgressBar videoLoadingProgressBar;

  /**
   * Private; bind is the one place that creates instances, after checking each view for null.
   */
  private ActivityDaHuaExpressLiveBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay,
      @NonNull ImageView fullScreen, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout liveRootCl, @NonNull LinearLayout rlToolBar,
      @NonNull ImageView startTalk, @NonNull TextView statusText,
      @NonNull DaHuaExpressGesturePlayView surfaceView, @NonNull TextView tvTitle,
      @NonNull View vAnim, @NonNull View vTurnBottom, @NonNull View vTurnLeft,
      @NonNull View vTurnRight, @NonNull View vTurnUp,
      @NonNull VideoLoadingProgressBar videoLoadingProgressBar) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.fullScreen = fullScreen;
    this.ivBack = ivBack;
    this.liveRootCl = liveRootCl;
    this.rlToolBar = rlToolBar;
    this.startTalk = startTalk;
    this.statusText = statusText;
    this.surfaceView = surfaceView;
    this.tvTitle = tvTitle;
    this.vAnim = vAnim;
    this.vTurnBottom = vTurnBottom;
    this.vTurnLeft = vTurnLeft;
    this.vTurnRight = vTurnRight;
    this.vTurnUp = vTurnUp;
    this.videoLoadingProgressBar = videoLoadingProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDaHuaExpressLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the root's layout parameters then have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaHuaExpressLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using parent only for layout parameters; attaching, if requested,
    // happens next through addView.
    View root = inflater.inflate(R.layout.activity_da_hua_express_live, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up one by one; id is updated before each lookup so that, on the first null, it
   * names exactly the view that was missing.
   */
  @NonNull
  public static ActivityDaHuaExpressLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.fullScreen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.liveRootCl;
      ConstraintLayout liveRootCl = ViewBindings.findChildViewById(rootView, id);
      if (liveRootCl == null) {
        break missingId;
      }

      id = R.id.rlToolBar;
      LinearLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      // startTalk is looked up between rlToolBar and statusText; if it and a later view are both
      // missing, only startTalk is reported, since lookup stops at the first gap.
      id = R.id.startTalk;
      ImageView startTalk = ViewBindings.findChildViewById(rootView, id);
      if (startTalk == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      DaHuaExpressGesturePlayView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAnim;
      View vAnim = ViewBindings.findChildViewById(rootView, id);
      if (vAnim == null) {
        break missingId;
      }

      id = R.id.vTurnBottom;
      View vTurnBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTurnBottom == null) {
        break missingId;
      }

      id = R.id.vTurnLeft;
      View vTurnLeft = ViewBindings.findChildViewById(rootView, id);
      if (vTurnLeft == null) {
        break missingId;
      }

      id = R.id.vTurnRight;
      View vTurnRight = ViewBindings.findChildViewById(rootView, id);
      if (vTurnRight == null) {
        break missingId;
      }

      id = R.id.vTurnUp;
      View vTurnUp = ViewBindings.findChildViewById(rootView, id);
      if (vTurnUp == null) {
        break missingId;
      }

      id = R.id.videoLoadingProgressBar;
      VideoLoadingProgressBar videoLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingProgressBar == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; rootView is cast to LinearLayout, throwing
      // ClassCastException if the layout root differs.
      return new ActivityDaHuaExpressLiveBinding((LinearLayout) rootView, btnPlay, fullScreen,
          ivBack, liveRootCl, rlToolBar, startTalk, statusText, surfaceView, tvTitle, vAnim,
          vTurnBottom, vTurnLeft, vTurnRight, vTurnUp, videoLoadingProgressBar);
    }
    // For example, if vTurnUp is absent, id holds R.id.vTurnUp here and the message ends with its
    // resource name, ending in id/vTurnUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
