/*
 * Declares one table of 305 named int constants, one per public static final field, with no
 * methods, shared state or call order to respect. Every value lies between 2131165225 and
 * 2131165653. The values rise strictly from top to bottom in the same order as the field names
 * sort by character code, so no two fields share a value. The values are not consecutive, so a
 * constant can only be reached through its own field name, never by arithmetic on a neighbour.
 */
package com.telrolia.module_notification;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the number into every class that reads it. After a value here changes, each
 * reader must be recompiled, or it keeps the old number. The class is final, so no subclass can
 * add or shadow entries.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the table. The 79 abc_ fields from here down to abc_vector_test
   * run without a gap, from 2131165225 to 2131165303.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165225;

  public static final int abc_action_bar_item_background_material = 2131165226;

  public static final int abc_btn_borderless_material = 2131165227;

  public static final int abc_btn_check_material = 2131165228;

  /**
   * abc_btn_check_material_anim (2131165229) comes right after abc_btn_check_material (2131165228)
   * because a name that is a prefix of another sorts first.
   */
  public static final int abc_btn_check_material_anim = 2131165229;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131165230;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165231;

  public static final int abc_btn_colored_material = 2131165232;

  public static final int abc_btn_default_mtrl_shape = 2131165233;

  public static final int abc_btn_radio_material = 2131165234;

  public static final int abc_btn_radio_material_anim = 2131165235;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165236;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165237;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165238;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165239;

  public static final int abc_cab_background_internal_bg = 2131165240;

  public static final int abc_cab_background_top_material = 2131165241;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165242;

  public static final int abc_control_background_material = 2131165243;

  public static final int abc_dialog_material_background = 2131165244;

  public static final int abc_edit_text_material = 2131165245;

  public static final int abc_ic_ab_back_material = 2131165246;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165247;

  public static final int abc_ic_clear_material = 2131165248;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165249;

  public static final int abc_ic_go_search_api_material = 2131165250;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165251;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165252;

  public static final int abc_ic_menu_overflow_material = 2131165253;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165254;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165255;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165256;

  public static final int abc_ic_search_api_material = 2131165257;

  public static final int abc_ic_voice_search_api_material = 2131165258;

  public static final int abc_item_background_holo_dark = 2131165259;

  public static final int abc_item_background_holo_light = 2131165260;

  public static final int abc_list_divider_material = 2131165261;

  public static final int abc_list_divider_mtrl_alpha = 2131165262;

  public static final int abc_list_focused_holo = 2131165263;

  public static final int abc_list_longpressed_holo = 2131165264;

  public static final int abc_list_pressed_holo_dark = 2131165265;

  public static final int abc_list_pressed_holo_light = 2131165266;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165267;

  public static final int abc_list_selector_background_transition_holo_light = 2131165268;

  public static final int abc_list_selector_disabled_holo_dark = 2131165269;

  public static final int abc_list_selector_disabled_holo_light = 2131165270;

  public static final int abc_list_selector_holo_dark = 2131165271;

  public static final int abc_list_selector_holo_light = 2131165272;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165273;

  public static final int abc_popup_background_mtrl_mult = 2131165274;

  public static final int abc_ratingbar_indicator_material = 2131165275;

  public static final int abc_ratingbar_material = 2131165276;

  public static final int abc_ratingbar_small_material = 2131165277;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165278;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165279;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165280;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165281;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165282;

  public static final int abc_seekbar_thumb_material = 2131165283;

  public static final int abc_seekbar_tick_mark_material = 2131165284;

  public static final int abc_seekbar_track_material = 2131165285;

  public static final int abc_spinner_mtrl_am_alpha = 2131165286;

  public static final int abc_spinner_textfield_background_material = 2131165287;

  public static final int abc_star_black_48dp = 2131165288;

  public static final int abc_star_half_black_48dp = 2131165289;

  public static final int abc_switch_thumb_material = 2131165290;

  public static final int abc_switch_track_mtrl_alpha = 2131165291;

  public static final int abc_tab_indicator_material = 2131165292;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165293;

  public static final int abc_text_cursor_material = 2131165294;

  public static final int abc_text_select_handle_left_mtrl = 2131165295;

  public static final int abc_text_select_handle_middle_mtrl = 2131165296;

  public static final int abc_text_select_handle_right_mtrl = 2131165297;

  /**
   * abc_textfield_activated_mtrl_alpha (2131165298) follows every abc_text_ field because '_'
   * (code 95) sorts below 'f' (code 102). That is why abc_text_select_handle_right_mtrl
   * (2131165297) sits just before it.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131165298;

  public static final int abc_textfield_default_mtrl_alpha = 2131165299;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165300;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165301;

  public static final int abc_textfield_search_material = 2131165302;

  public static final int abc_vector_test = 2131165303;

  /**
   * The next field, avd_hide_password, jumps from 2131165304 to 2131165322, a step of 18. Several
   * such jumps make the 305 fields cover a span of 429 values, so counting fields never gives a
   * value.
   */
  public static final int alive_shape_setting_item = 2131165304;

  public static final int avd_hide_password = 2131165322;

  public static final int avd_show_password = 2131165323;

  /**
   * The twelve base_ fields span 2131165324 to 2131165336, thirteen values.
   * base_top_corner_popwindow is 2131165334, two above base_shape_theme_color_cornor_5 at
   * 2131165332, so even one prefix group can step by more than one.
   */
  public static final int base_background_white_radius_3 = 2131165324;

  public static final int base_divider_grid_line = 2131165325;

  public static final int base_divider_line = 2131165326;

  public static final int base_divider_line_padding_common = 2131165327;

  public static final int base_line_gray = 2131165328;

  /**
   * base_selector_background (2131165329) precedes base_shape_background_theme_color_stroke_1
   * (2131165330) because "se" sorts before "sh". The order follows the spelling, not any grouping
   * by role.
   */
  public static final int base_selector_background = 2131165329;

  public static final int base_shape_background_theme_color_stroke_1 = 2131165330;

  public static final int base_shape_rount_rect_blue = 2131165331;

  public static final int base_shape_theme_color_cornor_5 = 2131165332;

  public static final int base_top_corner_popwindow = 2131165334;

  public static final int base_update_dialog_bg = 2131165335;

  public static final int base_white_circle = 2131165336;

  /**
   * The eight btn_ fields hold 2131165337 through 2131165344 with no gap.
   * btn_checkbox_checked_mtrl comes before btn_checkbox_checked_to_unchecked_mtrl_animation
   * because 'm' sorts before 't'.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165337;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165338;

  public static final int btn_checkbox_unchecked_mtrl = 2131165339;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165340;

  public static final int btn_radio_off_mtrl = 2131165341;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165342;

  public static final int btn_radio_on_mtrl = 2131165343;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165344;

  /**
   * design_fab_background at 2131165347 is three above btn_radio_on_to_off_mtrl_animation
   * (2131165344), another step larger than one.
   */
  public static final int design_fab_background = 2131165347;

  public static final int design_ic_visibility = 2131165348;

  public static final int design_ic_visibility_off = 2131165349;

  public static final int design_password_eye = 2131165350;

  public static final int design_snackbar_background = 2131165351;

  /**
   * dialoglib_, duration_bg and dwebview_ follow one another (2131165352 to 2131165359) because
   * 'i' < 'u' < 'w' in the second letter.
   */
  public static final int dialoglib_bg_loading = 2131165352;

  public static final int dialoglib_bg_selector = 2131165353;

  public static final int dialoglib_bg_white_radius_2 = 2131165354;

  public static final int dialoglib_line_gray = 2131165355;

  public static final int duration_bg = 2131165356;

  public static final int dwebview_shape_stroke_1 = 2131165357;

  public static final int dwebview_shape_stroke_5 = 2131165358;

  public static final int dwebview_shapec_call_record = 2131165359;

  /**
   * general_info_bg is 2131165375, sixteen above dwebview_shapec_call_record (2131165359).
   */
  public static final int general_info_bg = 2131165375;

  public static final int ic_arrow_back_black_24 = 2131165376;

  /**
   * ic_call_answer (2131165377) precedes ic_call_answer_low (2131165378), which precedes
   * ic_call_answer_video (2131165379), because "_l" sorts before "_v". The bare name comes first
   * as the shorter prefix.
   */
  public static final int ic_call_answer = 2131165377;

  public static final int ic_call_answer_low = 2131165378;

  public static final int ic_call_answer_video = 2131165379;

  public static final int ic_call_answer_video_low = 2131165380;

  public static final int ic_call_decline = 2131165381;

  public static final int ic_call_decline_low = 2131165382;

  public static final int ic_clear_black_24 = 2131165383;

  public static final int ic_clock_black_24dp = 2131165384;

  public static final int ic_keyboard_black_24dp = 2131165385;

  /**
   * ic_m3_chip_check at 2131165388 is three above ic_keyboard_black_24dp (2131165385). The ic_
   * fields therefore form two gap-free runs, 2131165376 to 2131165385 and 2131165388 to
   * 2131165396.
   */
  public static final int ic_m3_chip_check = 2131165388;

  public static final int ic_m3_chip_checked_circle = 2131165389;

  public static final int ic_m3_chip_close = 2131165390;

  public static final int ic_mtrl_checked_circle = 2131165391;

  public static final int ic_mtrl_chip_checked_black = 2131165392;

  public static final int ic_mtrl_chip_checked_circle = 2131165393;

  public static final int ic_mtrl_chip_close_circle = 2131165394;

  public static final int ic_request_capture = 2131165395;

  public static final int ic_search_black_24 = 2131165396;

  public static final int imgsel_divider_split_line = 2131165397;

  /**
   * The 46 jz_ fields run from 2131165399 to 2131165444 without a gap, 46 values for 46 names.
   */
  public static final int jz_add_volume = 2131165399;

  public static final int jz_back_normal = 2131165400;

  public static final int jz_back_pressed = 2131165401;

  public static final int jz_back_tiny_normal = 2131165402;

  public static final int jz_back_tiny_pressed = 2131165403;

  public static final int jz_backward_icon = 2131165404;

  /**
   * Digit suffixes compare as text, so jz_battery_level_10 = 2131165405, jz_battery_level_100 =
   * 2131165406 and jz_battery_level_30 = 2131165407. Code that needs these levels in numeric order
   * must not take that order from the values.
   */
  public static final int jz_battery_level_10 = 2131165405;

  public static final int jz_battery_level_100 = 2131165406;

  public static final int jz_battery_level_30 = 2131165407;

  public static final int jz_battery_level_50 = 2131165408;

  public static final int jz_battery_level_70 = 2131165409;

  public static final int jz_battery_level_90 = 2131165410;

  public static final int jz_bottom_bg = 2131165411;

  public static final int jz_bottom_progress = 2131165412;

  public static final int jz_bottom_seek_poster = 2131165413;

  public static final int jz_bottom_seek_progress = 2131165414;

  public static final int jz_brightness_video = 2131165415;

  public static final int jz_clarity_popwindow_bg = 2131165416;

  public static final int jz_click_back_selector = 2131165417;

  public static final int jz_click_back_tiny_selector = 2131165418;

  public static final int jz_click_pause_selector = 2131165419;

  public static final int jz_click_play_selector = 2131165420;

  public static final int jz_click_replay_selector = 2131165421;

  public static final int jz_click_share_selector = 2131165422;

  public static final int jz_close_volume = 2131165423;

  public static final int jz_dialog_progress = 2131165424;

  public static final int jz_dialog_progress_bg = 2131165425;

  public static final int jz_enlarge = 2131165426;

  public static final int jz_forward_icon = 2131165427;

  public static final int jz_loading = 2131165428;

  public static final int jz_loading_bg = 2131165429;

  /**
   * Each jz_ pair named _normal and _pressed differs by exactly one, as with 2131165430 and
   * 2131165431 here. This holds only because those names sort side by side, not because of any
   * rule in the code, so nothing should compute a _pressed value from its _normal partner.
   */
  public static final int jz_pause_normal = 2131165430;

  public static final int jz_pause_pressed = 2131165431;

  public static final int jz_play_normal = 2131165432;

  public static final int jz_play_pressed = 2131165433;

  public static final int jz_restart_normal = 2131165434;

  public static final int jz_restart_pressed = 2131165435;

  public static final int jz_retry = 2131165436;

  public static final int jz_seek_poster_normal = 2131165437;

  public static final int jz_seek_poster_pressed = 2131165438;

  public static final int jz_share_normal = 2131165439;

  public static final int jz_share_pressed = 2131165440;

  public static final int jz_shrink = 2131165441;

  public static final int jz_title_bg = 2131165442;

  public static final int jz_volume_icon = 2131165443;

  public static final int jz_volume_progress_bg = 2131165444;

  /**
   * The eleven m3_ fields span 2131165448 to 2131165458 with no gap. They start four above
   * jz_volume_progress_bg (2131165444).
   */
  public static final int m3_appbar_background = 2131165448;

  public static final int m3_avd_hide_password = 2131165449;

  public static final int m3_avd_show_password = 2131165450;

  public static final int m3_password_eye = 2131165451;

  public static final int m3_popupmenu_background_overlay = 2131165452;

  public static final int m3_radiobutton_ripple = 2131165453;

  public static final int m3_selection_control_ripple = 2131165454;

  public static final int m3_tabs_background = 2131165455;

  public static final int m3_tabs_line_indicator = 2131165456;

  public static final int m3_tabs_rounded_line_indicator = 2131165457;

  public static final int m3_tabs_transparent_background = 2131165458;

  /**
   * The ten material_ fields hold 2131165459 to 2131165468 consecutively and fall between m3_ and
   * mtrl_ because 'e' sorts before 't' after "m".
   */
  public static final int material_cursor_drawable = 2131165459;

  public static final int material_ic_calendar_black_24dp = 2131165460;

  public static final int material_ic_clear_black_24dp = 2131165461;

  public static final int material_ic_edit_black_24dp = 2131165462;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165463;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165464;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165465;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165466;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165467;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165468;

  /**
   * The 37 mtrl_ fields cover 2131165469 to 2131165505 with no gap.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131165469;

  /**
   * mtrl_checkbox_button (2131165470) comes first as the shortest name. The _checked_, _icon and
   * _unchecked_ variants then follow by their next letter, ending at
   * mtrl_checkbox_button_unchecked_checked (2131165479).
   */
  public static final int mtrl_checkbox_button = 2131165470;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131165471;

  public static final int mtrl_checkbox_button_icon = 2131165472;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165473;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165474;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165475;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165476;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165477;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165478;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131165479;

  public static final int mtrl_dialog_background = 2131165480;

  public static final int mtrl_dropdown_arrow = 2131165481;

  public static final int mtrl_ic_arrow_drop_down = 2131165482;

  public static final int mtrl_ic_arrow_drop_up = 2131165483;

  public static final int mtrl_ic_cancel = 2131165484;

  public static final int mtrl_ic_check_mark = 2131165485;

  public static final int mtrl_ic_checkbox_checked = 2131165486;

  public static final int mtrl_ic_checkbox_unchecked = 2131165487;

  public static final int mtrl_ic_error = 2131165488;

  public static final int mtrl_ic_indeterminate = 2131165489;

  public static final int mtrl_navigation_bar_item_background = 2131165490;

  public static final int mtrl_popupmenu_background = 2131165491;

  public static final int mtrl_popupmenu_background_overlay = 2131165492;

  /**
   * The ten mtrl_switch_thumb fields hold 2131165493 to 2131165502.
   * mtrl_switch_thumb_checked_unchecked (2131165496) comes before mtrl_switch_thumb_pressed
   * (2131165497) because 'c' sorts before 'p'.
   */
  public static final int mtrl_switch_thumb = 2131165493;

  public static final int mtrl_switch_thumb_checked = 2131165494;

  public static final int mtrl_switch_thumb_checked_pressed = 2131165495;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131165496;

  public static final int mtrl_switch_thumb_pressed = 2131165497;

  public static final int mtrl_switch_thumb_pressed_checked = 2131165498;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131165499;

  public static final int mtrl_switch_thumb_unchecked = 2131165500;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131165501;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131165502;

  public static final int mtrl_switch_track = 2131165503;

  public static final int mtrl_switch_track_decoration = 2131165504;

  public static final int mtrl_tabs_default_indicator = 2131165505;

  public static final int navigation_empty_icon = 2131165506;

  /**
   * The seventeen notification_ fields run from 2131165507 to 2131165523 consecutively.
   */
  public static final int notification_action_background = 2131165507;

  public static final int notification_bg = 2131165508;

  public static final int notification_bg_low = 2131165509;

  public static final int notification_bg_low_normal = 2131165510;

  public static final int notification_bg_low_pressed = 2131165511;

  public static final int notification_bg_normal = 2131165512;

  public static final int notification_bg_normal_pressed = 2131165513;

  public static final int notification_divider_transparent_height_common_padding = 2131165514;

  public static final int notification_icon_background = 2131165515;

  public static final int notification_shape_background_item_time = 2131165516;

  public static final int notification_shape_background_white_radius_3 = 2131165517;

  public static final int notification_shape_bg_blue_radius_30 = 2131165518;

  public static final int notification_shape_notice_selector = 2131165519;

  public static final int notification_shape_solidcircle_red = 2131165520;

  public static final int notification_template_icon_bg = 2131165521;

  public static final int notification_template_icon_low_bg = 2131165522;

  public static final int notification_tile_bg = 2131165523;

  /**
   * notify_panel_notification_icon_bg (2131165524) follows every notification_ field because
   * "notifi" sorts before "notify" ('i' < 'y').
   */
  public static final int notify_panel_notification_icon_bg = 2131165524;

  public static final int permission_request_rational_background = 2131165525;

  /**
   * permissionx_default_dialog_bg (2131165526) follows permission_request_rational_background
   * (2131165525) because '_' sorts below 'x'.
   */
  public static final int permissionx_default_dialog_bg = 2131165526;

  public static final int permissionx_ic_alert = 2131165527;

  public static final int permissionx_ic_install = 2131165528;

  public static final int permissionx_ic_notification = 2131165529;

  public static final int permissionx_ic_setting = 2131165530;

  /**
   * The seven request_ fields take 2131165531 to 2131165537. response_body_bg then starts at
   * 2131165539, a step of two.
   */
  public static final int request_body_bg = 2131165531;

  public static final int request_header_bg = 2131165532;

  public static final int request_ic_back = 2131165533;

  public static final int request_method_get_bg = 2131165534;

  public static final int request_method_post_bg = 2131165535;

  public static final int request_status_error_bg = 2131165536;

  public static final int request_status_ok_bg = 2131165537;

  public static final int response_body_bg = 2131165539;

  public static final int response_header_bg = 2131165540;

  /**
   * The twenty scankit_ fields run from 2131165541 to 2131165560 without a gap.
   */
  public static final int scankit_appbar_pressed_selected = 2131165541;

  public static final int scankit_appbar_pressed_shape = 2131165542;

  public static final int scankit_back = 2131165543;

  public static final int scankit_dialog_bg = 2131165544;

  public static final int scankit_flash_selected_selector2 = 2131165545;

  public static final int scankit_flash_selector = 2131165546;

  public static final int scankit_flashlight_layer_off = 2131165547;

  public static final int scankit_flashlight_layer_on = 2131165548;

  public static final int scankit_flashlight_off = 2131165549;

  public static final int scankit_flashlight_on = 2131165550;

  public static final int scankit_hivision_light = 2131165551;

  public static final int scankit_ic_back = 2131165552;

  public static final int scankit_ic_back_mirroring = 2131165553;

  public static final int scankit_ic_light_off = 2131165554;

  public static final int scankit_ic_light_on = 2131165555;

  public static final int scankit_ic_photo = 2131165556;

  public static final int scankit_photo = 2131165557;

  public static final int scankit_scan_light = 2131165558;

  public static final int scankit_scan_tail = 2131165559;

  public static final int scankit_shape_view_frame = 2131165560;

  /**
   * shape_watemark_bg (2131165564) precedes shape_watermark_app_name_bg (2131165565) because
   * "watem" sorts before "water" ('m' < 'r'). The names are kept as spelled.
   */
  public static final int shape_watemark_bg = 2131165564;

  public static final int shape_watermark_app_name_bg = 2131165565;

  /**
   * test_level_drawable is 2131165640, 75 above the previous value 2131165565. This is the largest
   * step anywhere in the table.
   */
  public static final int test_level_drawable = 2131165640;

  public static final int tooltip_frame_dark = 2131165641;

  public static final int tooltip_frame_light = 2131165642;

  /**
   * vector_camera_switch at 2131165648 is six above tooltip_frame_light (2131165642). The four
   * vector_ fields and two widget_ fields that follow then run without a gap.
   */
  public static final int vector_camera_switch = 2131165648;

  public static final int vector_flash_auto = 2131165649;

  public static final int vector_flash_off = 2131165650;

  public static final int vector_flash_on = 2131165651;

  public static final int widget_indicator_selected = 2131165652;

  /**
   * This is the largest value here. Every value in this table is below 2131296256, the smallest
   * value in R$integer, so no constant from one class can equal a constant from the other.
   */
  public static final int widget_indicator_unselected = 2131165653;
}
