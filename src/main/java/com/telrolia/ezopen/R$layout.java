/*
 * Integer identifiers for three layouts; the live binding inflates activity_ez_open_live.
 */
package com.telrolia.ezopen;

public final class R$layout {
  public static final int activity_ez_open_live = 2131427368;

  public static final int ezopen_realplay_quality_items = 2131427495;

  public static final int ezopen_video_loading_progress_bar = 2131427496;
}
