/*
 * Declares 67 named int constants, running from 2131296256 to 2131296322. Each value is exactly
 * one above the field before it, in the same order as the names sort by character code. The class
 * holds no state or behaviour, and as compile-time constants the values are copied into reading
 * classes, so those readers need recompiling after any change.
 */
package com.telrolia.module_notification;

public final class R$integer {
  /**
   * abc_config_activityDefaultDur (2131296256) precedes abc_config_activityShortDur (2131296257)
   * because uppercase 'D' sorts before 'S'. Mixed-case names are ordered by character code like
   * the rest.
   */
  public static final int abc_config_activityDefaultDur = 2131296256;

  public static final int abc_config_activityShortDur = 2131296257;

  public static final int app_bar_elevation_anim_duration = 2131296258;

  public static final int bottom_sheet_slide_duration = 2131296259;

  public static final int cancel_button_image_alpha = 2131296260;

  public static final int config_tooltipAnimTime = 2131296261;

  public static final int design_snackbar_text_max_lines = 2131296262;

  public static final int design_tab_indicator_anim_duration_ms = 2131296263;

  public static final int hide_password_duration = 2131296264;

  public static final int m3_btn_anim_delay_ms = 2131296265;

  public static final int m3_btn_anim_duration_ms = 2131296266;

  public static final int m3_card_anim_delay_ms = 2131296267;

  public static final int m3_card_anim_duration_ms = 2131296268;

  public static final int m3_chip_anim_duration = 2131296269;

  /**
   * The sixteen m3_sys_motion_duration_ fields take 2131296270 through 2131296285 in the order
   * extra_long, long, medium, short. That is letter order, so the value order does not follow the
   * long-to-short wording of the names.
   */
  public static final int m3_sys_motion_duration_extra_long1 = 2131296270;

  public static final int m3_sys_motion_duration_extra_long2 = 2131296271;

  public static final int m3_sys_motion_duration_extra_long3 = 2131296272;

  public static final int m3_sys_motion_duration_extra_long4 = 2131296273;

  public static final int m3_sys_motion_duration_long1 = 2131296274;

  public static final int m3_sys_motion_duration_long2 = 2131296275;

  public static final int m3_sys_motion_duration_long3 = 2131296276;

  public static final int m3_sys_motion_duration_long4 = 2131296277;

  public static final int m3_sys_motion_duration_medium1 = 2131296278;

  public static final int m3_sys_motion_duration_medium2 = 2131296279;

  public static final int m3_sys_motion_duration_medium3 = 2131296280;

  public static final int m3_sys_motion_duration_medium4 = 2131296281;

  public static final int m3_sys_motion_duration_short1 = 2131296282;

  public static final int m3_sys_motion_duration_short2 = 2131296283;

  public static final int m3_sys_motion_duration_short3 = 2131296284;

  public static final int m3_sys_motion_duration_short4 = 2131296285;

  public static final int m3_sys_motion_path = 2131296286;

  public static final int m3_sys_shape_corner_extra_large_corner_family = 2131296287;

  public static final int m3_sys_shape_corner_extra_small_corner_family = 2131296288;

  public static final int m3_sys_shape_corner_full_corner_family = 2131296289;

  public static final int m3_sys_shape_corner_large_corner_family = 2131296290;

  public static final int m3_sys_shape_corner_medium_corner_family = 2131296291;

  public static final int m3_sys_shape_corner_small_corner_family = 2131296292;

  public static final int material_motion_duration_long_1 = 2131296293;

  public static final int material_motion_duration_long_2 = 2131296294;

  public static final int material_motion_duration_medium_1 = 2131296295;

  public static final int material_motion_duration_medium_2 = 2131296296;

  public static final int material_motion_duration_short_1 = 2131296297;

  public static final int material_motion_duration_short_2 = 2131296298;

  /**
   * material_motion_path (2131296299) follows every material_motion_duration_ field because 'p'
   * sorts after 'd'.
   */
  public static final int material_motion_path = 2131296299;

  public static final int mtrl_badge_max_character_count = 2131296300;

  public static final int mtrl_btn_anim_delay_ms = 2131296301;

  public static final int mtrl_btn_anim_duration_ms = 2131296302;

  public static final int mtrl_calendar_header_orientation = 2131296303;

  public static final int mtrl_calendar_selection_text_lines = 2131296304;

  public static final int mtrl_calendar_year_selector_span = 2131296305;

  public static final int mtrl_card_anim_delay_ms = 2131296306;

  public static final int mtrl_card_anim_duration_ms = 2131296307;

  public static final int mtrl_chip_anim_duration = 2131296308;

  public static final int mtrl_switch_thumb_motion_duration = 2131296309;

  public static final int mtrl_switch_thumb_post_morphing_duration = 2131296310;

  public static final int mtrl_switch_thumb_pre_morphing_duration = 2131296311;

  public static final int mtrl_switch_thumb_pressed_duration = 2131296312;

  public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131296313;

  public static final int mtrl_switch_thumb_viewport_size = 2131296314;

  public static final int mtrl_switch_track_viewport_height = 2131296315;

  public static final int mtrl_switch_track_viewport_width = 2131296316;

  public static final int mtrl_tab_indicator_anim_duration_ms = 2131296317;

  /**
   * The three mtrl_view_ fields hold consecutive values 2131296318 to 2131296320 in the name order
   * gone, invisible, visible.
   */
  public static final int mtrl_view_gone = 2131296318;

  public static final int mtrl_view_invisible = 2131296319;

  public static final int mtrl_view_visible = 2131296320;

  public static final int show_password_duration = 2131296321;

  /**
   * This is the largest value. The 67 fields cover exactly the 67 values from 2131296256 to
   * 2131296322, so this table, unlike R$drawable, has no gaps.
   */
  public static final int status_bar_notification_info_maxnum = 2131296322;
}
