/*
 * Integer resource identifiers for this module's views, one public static final int per id. The
 * live-activity binding looks views up by these names and reads several of them as specific view
 * classes, as noted below.
 */
package com.telrolia.ezopen;

public final class R$id {
  /**
   * The live binding reads the views under btnLandscapeQuality and btnQuality as AlphaTextView, so
   * the layout must use that class for both.
   */
  public static final int btnLandscapeQuality = 2131230896;

  public static final int btnQuality = 2131230908;

  public static final int clControlRoot = 2131230962;

  public static final int clPlayRoot = 2131230965;

  public static final int clTipsRoot = 2131230966;

  public static final int ivAttention = 2131231223;

  public static final int ivAttentionText = 2131231224;

  public static final int ivBack = 2131231226;

  public static final int ivControlDown = 2131231244;

  public static final int ivControlLeft = 2131231245;

  public static final int ivControlPane = 2131231246;

  public static final int ivControlRight = 2131231247;

  public static final int ivControlUp = 2131231248;

  public static final int ivExpand = 2131231251;

  /**
   * ivFarAdd and ivFarSub, like ivLandScapeFarSub and ivLandscapeFarAdd below, are read as
   * AlphaImageButton.
   */
  public static final int ivFarAdd = 2131231252;

  public static final int ivFarSub = 2131231253;

  public static final int ivLandScapeFarSub = 2131231266;

  public static final int ivLandscapeControlDown = 2131231269;

  public static final int ivLandscapeControlLeft = 2131231270;

  public static final int ivLandscapeControlPane = 2131231271;

  public static final int ivLandscapeControlRight = 2131231272;

  public static final int ivLandscapeControlUp = 2131231273;

  public static final int ivLandscapeFarAdd = 2131231274;

  public static final int ivLandscapeShrink = 2131231277;

  public static final int ivLandscapeTalk = 2131231278;

  public static final int ivTalk = 2131231310;

  public static final int landscapeActionRoot = 2131231323;

  public static final int landscapeClControlRoot = 2131231324;

  /**
   * landscapeGroup is read as a ConstraintLayout Group, and paneGuideLine as a Guideline.
   */
  public static final int landscapeGroup = 2131231325;

  public static final int loadingBar = 2131231414;

  public static final int loadingText = 2131231416;

  public static final int paneGuideLine = 2131231531;

  /**
   * playView must be a GestureSurfaceView in the layout, or binding fails with a
   * ClassCastException.
   */
  public static final int playView = 2131231550;

  public static final int quality_balanced_btn = 2131231578;

  public static final int quality_flunet_btn = 2131231579;

  public static final int quality_hd_btn = 2131231580;

  public static final int quality_super_hd_btn = 2131231581;

  public static final int rlActionRoot = 2131231619;

  public static final int rlToolBar = 2131231631;

  public static final int statusText = 2131231807;

  public static final int tvFar = 2131231954;

  public static final int tvLandscapeFar = 2131232018;

  public static final int tvMoreAttention = 2131232044;

  public static final int tvTitle = 2131232160;

  public static final int tvVideoWarnTips = 2131232180;

  /**
   * Read as VideoLoadingProgressBar by the live binding.
   */
  public static final int videoLoadingProgressBar = 2131232262;
}
