/*
 * Maps drawable names to int identifiers, held as public static final fields of one final class
 * with no methods and no instance state. Most fields are set from literals, which makes them
 * compile-time constants that Java copies into any class that references them. The four
 * skeg_task_item_status fields are blank finals assigned in the static initializer, so code
 * elsewhere reads them from this class at run time, which first runs that initializer. Values rise
 * strictly in declaration order across the whole table, so no two names share a number, although
 * some numbers inside the range are skipped.
 */
package com.telrolia.inspect_for_skeg;

/**
 * Being final, the class cannot be extended. Since no constructor is declared, Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 */
public final class R$drawable {
    /**
     * The abc_ block runs without a break from 0x7f070029 to 0x7f070077. That is 78 steps of one
     * across 79 fields, so each value is exactly one more than the field above it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070029;
    public static final int abc_action_bar_item_background_material = 0x7f07002a;
    public static final int abc_btn_borderless_material = 0x7f07002b;
    public static final int abc_btn_check_material = 0x7f07002c;
    public static final int abc_btn_check_material_anim = 0x7f07002d;
    /**
     * The numeric suffixes _000 and _015 take part only in name order; their ids still differ by
     * one, 0x7f07002e then 0x7f07002f.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002f;
    public static final int abc_btn_colored_material = 0x7f070030;
    public static final int abc_btn_default_mtrl_shape = 0x7f070031;
    public static final int abc_btn_radio_material = 0x7f070032;
    public static final int abc_btn_radio_material_anim = 0x7f070033;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070034;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070035;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070036;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070037;
    public static final int abc_cab_background_internal_bg = 0x7f070038;
    public static final int abc_cab_background_top_material = 0x7f070039;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f07003a;
    public static final int abc_control_background_material = 0x7f07003b;
    public static final int abc_dialog_material_background = 0x7f07003c;
    public static final int abc_edit_text_material = 0x7f07003d;
    public static final int abc_ic_ab_back_material = 0x7f07003e;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003f;
    public static final int abc_ic_clear_material = 0x7f070040;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070041;
    public static final int abc_ic_go_search_api_material = 0x7f070042;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070043;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070044;
    public static final int abc_ic_menu_overflow_material = 0x7f070045;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070046;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070047;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070048;
    public static final int abc_ic_search_api_material = 0x7f070049;
    public static final int abc_ic_voice_search_api_material = 0x7f07004a;
    public static final int abc_item_background_holo_dark = 0x7f07004b;
    public static final int abc_item_background_holo_light = 0x7f07004c;
    public static final int abc_list_divider_material = 0x7f07004d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07004e;
    public static final int abc_list_focused_holo = 0x7f07004f;
    public static final int abc_list_longpressed_holo = 0x7f070050;
    public static final int abc_list_pressed_holo_dark = 0x7f070051;
    public static final int abc_list_pressed_holo_light = 0x7f070052;
    /**
     * The dark and light variants sit side by side and take consecutive ids, dark first, because
     * "dark" sorts before "light".
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070053;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070054;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070055;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070056;
    public static final int abc_list_selector_holo_dark = 0x7f070057;
    public static final int abc_list_selector_holo_light = 0x7f070058;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070059;
    public static final int abc_popup_background_mtrl_mult = 0x7f07005a;
    public static final int abc_ratingbar_indicator_material = 0x7f07005b;
    public static final int abc_ratingbar_material = 0x7f07005c;
    public static final int abc_ratingbar_small_material = 0x7f07005d;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005e;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005f;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070060;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070061;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070062;
    public static final int abc_seekbar_thumb_material = 0x7f070063;
    public static final int abc_seekbar_tick_mark_material = 0x7f070064;
    public static final int abc_seekbar_track_material = 0x7f070065;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070066;
    public static final int abc_spinner_textfield_background_material = 0x7f070067;
    public static final int abc_star_black_48dp = 0x7f070068;
    public static final int abc_star_half_black_48dp = 0x7f070069;
    public static final int abc_switch_thumb_material = 0x7f07006a;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07006b;
    public static final int abc_tab_indicator_material = 0x7f07006c;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006d;
    public static final int abc_text_cursor_material = 0x7f07006e;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07006f;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f070070;
    public static final int abc_text_select_handle_right_mtrl = 0x7f070071;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070072;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070073;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070074;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070075;
    public static final int abc_textfield_search_material = 0x7f070076;
    public static final int abc_vector_test = 0x7f070077;
    /**
     * Within the table, ids climb in the same order as the names in character order, with digits
     * and underscore sorting before letters. This is why alive_ follows the last abc_ entry at
     * 0x7f070078.
     */
    public static final int alive_shape_setting_item = 0x7f070078;
    /**
     * The id jumps from 0x7f070078 to 0x7f07008a, a difference of 0x12. The 17 values 0x7f070079
     * through 0x7f070089 belong to no field in this class.
     */
    public static final int avd_hide_password = 0x7f07008a;
    public static final int avd_show_password = 0x7f07008b;
    public static final int base_background_white_radius_3 = 0x7f07008c;
    public static final int base_divider_grid_line = 0x7f07008d;
    public static final int base_divider_line = 0x7f07008e;
    public static final int base_divider_line_padding_common = 0x7f07008f;
    public static final int base_line_gray = 0x7f070090;
    public static final int base_selector_background = 0x7f070091;
    public static final int base_shape_background_theme_color_stroke_1 = 0x7f070092;
    public static final int base_shape_rount_rect_blue = 0x7f070093;
    public static final int base_shape_theme_color_cornor_5 = 0x7f070094;
    /**
     * 0x7f070095 is skipped: the field above holds 0x7f070094 and this one holds 0x7f070096, so
     * the step here is two.
     */
    public static final int base_top_corner_popwindow = 0x7f070096;
    public static final int base_update_dialog_bg = 0x7f070097;
    public static final int base_white_circle = 0x7f070098;
    /**
     * The btn_ checkbox and radio names form an unbroken run from 0x7f070099 to 0x7f0700a0, eight
     * fields one apart.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070099;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07009a;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07009b;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07009c;
    public static final int btn_radio_off_mtrl = 0x7f07009d;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07009e;
    public static final int btn_radio_on_mtrl = 0x7f07009f;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700a0;
    /**
     * The values 0x7f0700a1 and 0x7f0700a2 are not assigned to any field, so design_ starts at
     * 0x7f0700a3, three above the last btn_ entry.
     */
    public static final int design_fab_background = 0x7f0700a3;
    public static final int design_ic_visibility = 0x7f0700a4;
    public static final int design_ic_visibility_off = 0x7f0700a5;
    public static final int design_password_eye = 0x7f0700a6;
    public static final int design_snackbar_background = 0x7f0700a7;
    public static final int dialoglib_bg_loading = 0x7f0700a8;
    public static final int dialoglib_bg_selector = 0x7f0700a9;
    public static final int dialoglib_bg_white_radius_2 = 0x7f0700aa;
    public static final int dialoglib_line_gray = 0x7f0700ab;
    public static final int duration_bg = 0x7f0700ac;
    /**
     * "shape_" sorts before "shapec" because underscore comes before lowercase letters, so
     * dwebview_shapec_call_record takes the higher id, 0x7f0700af.
     */
    public static final int dwebview_shape_stroke_1 = 0x7f0700ad;
    public static final int dwebview_shape_stroke_5 = 0x7f0700ae;
    public static final int dwebview_shapec_call_record = 0x7f0700af;
    /**
     * The ecloud_inspect group runs from 0x7f0700b0 to 0x7f0700bc with no break. The spellings
     * slelector and serach in these names are part of the identifiers and must be matched exactly
     * by any code that uses them.
     */
    public static final int ecloud_inspect_issue_shape_rectangle_gray = 0x7f0700b0;
    public static final int ecloud_inspect_issue_tab_item_selected = 0x7f0700b1;
    public static final int ecloud_inspect_issue_tab_item_slelector = 0x7f0700b2;
    public static final int ecloud_inspect_issue_tab_item_text_color_selector = 0x7f0700b3;
    public static final int ecloud_inspect_issue_tab_item_unselected = 0x7f0700b4;
    public static final int ecloud_inspect_point_select_tab_text_color_selector = 0x7f0700b5;
    public static final int ecloud_inspect_shape_issue_bottom_btn_cancel = 0x7f0700b6;
    public static final int ecloud_inspect_shape_issue_bottom_btn_delete = 0x7f0700b7;
    public static final int ecloud_inspect_shape_issue_bottom_btn_save = 0x7f0700b8;
    public static final int ecloud_inspect_shape_item_select_popup_window = 0x7f0700b9;
    public static final int ecloud_inspect_shape_item_select_serach_bg = 0x7f0700ba;
    public static final int ecloud_inspect_switch_button_status_drawable_layer = 0x7f0700bb;
    public static final int ecloud_inspect_switch_button_status_thumb_drawable = 0x7f0700bc;
    /**
     * 0x7f0700bd and 0x7f0700be are skipped, so general_info_bg is three above the last ecloud_
     * field.
     */
    public static final int general_info_bg = 0x7f0700bf;
    public static final int ic_arrow_back_black_24 = 0x7f0700c0;
    public static final int ic_call_answer = 0x7f0700c1;
    public static final int ic_call_answer_low = 0x7f0700c2;
    public static final int ic_call_answer_video = 0x7f0700c3;
    public static final int ic_call_answer_video_low = 0x7f0700c4;
    public static final int ic_call_decline = 0x7f0700c5;
    public static final int ic_call_decline_low = 0x7f0700c6;
    public static final int ic_clear_black_24 = 0x7f0700c7;
    public static final int ic_clock_black_24dp = 0x7f0700c8;
    public static final int ic_keyboard_black_24dp = 0x7f0700c9;
    /**
     * 0x7f0700ca and 0x7f0700cb are skipped. ic_m3_ then follows ic_keyboard_ because "k" sorts
     * before "m".
     */
    public static final int ic_m3_chip_check = 0x7f0700cc;
    public static final int ic_m3_chip_checked_circle = 0x7f0700cd;
    public static final int ic_m3_chip_close = 0x7f0700ce;
    public static final int ic_mtrl_checked_circle = 0x7f0700cf;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700d0;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700d1;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700d2;
    public static final int ic_request_capture = 0x7f0700d3;
    public static final int ic_search_black_24 = 0x7f0700d4;
    public static final int imgsel_divider_split_line = 0x7f0700d5;
    /**
     * The step from 0x7f0700d5 to 0x7f0700d7 leaves 0x7f0700d6 out. From here the jz_ group runs
     * unbroken to 0x7f070104.
     */
    public static final int jz_add_volume = 0x7f0700d7;
    public static final int jz_back_normal = 0x7f0700d8;
    public static final int jz_back_pressed = 0x7f0700d9;
    public static final int jz_back_tiny_normal = 0x7f0700da;
    public static final int jz_back_tiny_pressed = 0x7f0700db;
    public static final int jz_backward_icon = 0x7f0700dc;
    /**
     * The battery-level fields are ordered by characters, not by number: 10 at 0x7f0700dd, 100 at
     * 0x7f0700de, then 30, 50, 70 and 90 at 0x7f0700df through 0x7f0700e2. Code that wants the
     * levels in numeric order cannot step through these ids.
     */
    public static final int jz_battery_level_10 = 0x7f0700dd;
    public static final int jz_battery_level_100 = 0x7f0700de;
    public static final int jz_battery_level_30 = 0x7f0700df;
    public static final int jz_battery_level_50 = 0x7f0700e0;
    public static final int jz_battery_level_70 = 0x7f0700e1;
    public static final int jz_battery_level_90 = 0x7f0700e2;
    public static final int jz_bottom_bg = 0x7f0700e3;
    public static final int jz_bottom_progress = 0x7f0700e4;
    public static final int jz_bottom_seek_poster = 0x7f0700e5;
    public static final int jz_bottom_seek_progress = 0x7f0700e6;
    public static final int jz_brightness_video = 0x7f0700e7;
    public static final int jz_clarity_popwindow_bg = 0x7f0700e8;
    public static final int jz_click_back_selector = 0x7f0700e9;
    public static final int jz_click_back_tiny_selector = 0x7f0700ea;
    public static final int jz_click_pause_selector = 0x7f0700eb;
    public static final int jz_click_play_selector = 0x7f0700ec;
    public static final int jz_click_replay_selector = 0x7f0700ed;
    public static final int jz_click_share_selector = 0x7f0700ee;
    public static final int jz_close_volume = 0x7f0700ef;
    public static final int jz_dialog_progress = 0x7f0700f0;
    public static final int jz_dialog_progress_bg = 0x7f0700f1;
    public static final int jz_enlarge = 0x7f0700f2;
    public static final int jz_forward_icon = 0x7f0700f3;
    public static final int jz_loading = 0x7f0700f4;
    public static final int jz_loading_bg = 0x7f0700f5;
    public static final int jz_pause_normal = 0x7f0700f6;
    public static final int jz_pause_pressed = 0x7f0700f7;
    public static final int jz_play_normal = 0x7f0700f8;
    public static final int jz_play_pressed = 0x7f0700f9;
    public static final int jz_restart_normal = 0x7f0700fa;
    public static final int jz_restart_pressed = 0x7f0700fb;
    public static final int jz_retry = 0x7f0700fc;
    public static final int jz_seek_poster_normal = 0x7f0700fd;
    public static final int jz_seek_poster_pressed = 0x7f0700fe;
    public static final int jz_share_normal = 0x7f0700ff;
    public static final int jz_share_pressed = 0x7f070100;
    public static final int jz_shrink = 0x7f070101;
    public static final int jz_title_bg = 0x7f070102;
    public static final int jz_volume_icon = 0x7f070103;
    public static final int jz_volume_progress_bg = 0x7f070104;
    /**
     * Three values, 0x7f070105 to 0x7f070107, are skipped before m3_ begins. m3_ sorts ahead of
     * material_ because the digit 3 comes before the letter a.
     */
    public static final int m3_appbar_background = 0x7f070108;
    public static final int m3_avd_hide_password = 0x7f070109;
    public static final int m3_avd_show_password = 0x7f07010a;
    public static final int m3_password_eye = 0x7f07010b;
    public static final int m3_popupmenu_background_overlay = 0x7f07010c;
    public static final int m3_radiobutton_ripple = 0x7f07010d;
    public static final int m3_selection_control_ripple = 0x7f07010e;
    public static final int m3_tabs_background = 0x7f07010f;
    public static final int m3_tabs_line_indicator = 0x7f070110;
    public static final int m3_tabs_rounded_line_indicator = 0x7f070111;
    public static final int m3_tabs_transparent_background = 0x7f070112;
    public static final int material_cursor_drawable = 0x7f070113;
    public static final int material_ic_calendar_black_24dp = 0x7f070114;
    public static final int material_ic_clear_black_24dp = 0x7f070115;
    public static final int material_ic_edit_black_24dp = 0x7f070116;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070117;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070118;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070119;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07011a;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07011b;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07011c;
    public static final int mtrl_bottomsheet_drag_handle = 0x7f07011d;
    /**
     * The mtrl_checkbox_button names, including the icon and transition variants, take ten
     * consecutive ids from 0x7f07011e to 0x7f070127, in name order.
     */
    public static final int mtrl_checkbox_button = 0x7f07011e;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f07011f;
    public static final int mtrl_checkbox_button_icon = 0x7f070120;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f070121;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f070122;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f070123;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f070124;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f070125;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f070126;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f070127;
    public static final int mtrl_dialog_background = 0x7f070128;
    public static final int mtrl_dropdown_arrow = 0x7f070129;
    public static final int mtrl_ic_arrow_drop_down = 0x7f07012a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f07012b;
    public static final int mtrl_ic_cancel = 0x7f07012c;
    public static final int mtrl_ic_check_mark = 0x7f07012d;
    public static final int mtrl_ic_checkbox_checked = 0x7f07012e;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f07012f;
    public static final int mtrl_ic_error = 0x7f070130;
    public static final int mtrl_ic_indeterminate = 0x7f070131;
    public static final int mtrl_navigation_bar_item_background = 0x7f070132;
    public static final int mtrl_popupmenu_background = 0x7f070133;
    public static final int mtrl_popupmenu_background_overlay = 0x7f070134;
    /**
     * The mtrl_switch_thumb names take consecutive ids in name order. For example, checked_pressed
     * at 0x7f070137 comes before checked_unchecked at 0x7f070138 because "p" precedes "u".
     */
    public static final int mtrl_switch_thumb = 0x7f070135;
    public static final int mtrl_switch_thumb_checked = 0x7f070136;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f070137;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f070138;
    public static final int mtrl_switch_thumb_pressed = 0x7f070139;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f07013a;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f07013b;
    public static final int mtrl_switch_thumb_unchecked = 0x7f07013c;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f07013d;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f07013e;
    public static final int mtrl_switch_track = 0x7f07013f;
    public static final int mtrl_switch_track_decoration = 0x7f070140;
    public static final int mtrl_tabs_default_indicator = 0x7f070141;
    public static final int navigation_empty_icon = 0x7f070142;
    public static final int notification_action_background = 0x7f070143;
    public static final int notification_bg = 0x7f070144;
    public static final int notification_bg_low = 0x7f070145;
    public static final int notification_bg_low_normal = 0x7f070146;
    public static final int notification_bg_low_pressed = 0x7f070147;
    public static final int notification_bg_normal = 0x7f070148;
    public static final int notification_bg_normal_pressed = 0x7f070149;
    /**
     * 0x7f07014a is skipped between notification_bg_normal_pressed and this field.
     */
    public static final int notification_icon_background = 0x7f07014b;
    /**
     * The step from 0x7f07014b to 0x7f070151 leaves out the five values 0x7f07014c through
     * 0x7f070150.
     */
    public static final int notification_template_icon_bg = 0x7f070151;
    public static final int notification_template_icon_low_bg = 0x7f070152;
    public static final int notification_tile_bg = 0x7f070153;
    public static final int notify_panel_notification_icon_bg = 0x7f070154;
    public static final int permission_request_rational_background = 0x7f070155;
    /**
     * permissionx_ comes after permission_request_rational_background because underscore sorts
     * before "x".
     */
    public static final int permissionx_default_dialog_bg = 0x7f070156;
    public static final int permissionx_ic_alert = 0x7f070157;
    public static final int permissionx_ic_install = 0x7f070158;
    public static final int permissionx_ic_notification = 0x7f070159;
    public static final int permissionx_ic_setting = 0x7f07015a;
    public static final int request_body_bg = 0x7f07015b;
    public static final int request_header_bg = 0x7f07015c;
    public static final int request_ic_back = 0x7f07015d;
    public static final int request_method_get_bg = 0x7f07015e;
    public static final int request_method_post_bg = 0x7f07015f;
    public static final int request_status_error_bg = 0x7f070160;
    public static final int request_status_ok_bg = 0x7f070161;
    /**
     * 0x7f070162 is skipped, so response_ starts two above the last request_ field.
     */
    public static final int response_body_bg = 0x7f070163;
    public static final int response_header_bg = 0x7f070164;
    /**
     * The jump from 0x7f070164 to 0x7f07017c leaves out 23 values, 0x7f070165 through 0x7f07017b.
     */
    public static final int shape_watemark_bg = 0x7f07017c;
    public static final int shape_watermark_app_name_bg = 0x7f07017d;
    public static final int skeg_convenient_project_root_bg = 0x7f07017e;
    public static final int skeg_cornor_5dp_white = 0x7f07017f;
    public static final int skeg_inspect_page_pause_round_rect = 0x7f070180;
    public static final int skeg_inspect_page_stop_round_rect = 0x7f070181;
    public static final int skeg_issue_append_switch_thum = 0x7f070182;
    public static final int skeg_issue_append_switch_track = 0x7f070183;
    public static final int skeg_shape_bottom_badge = 0x7f070184;
    public static final int skeg_shape_c50_theme_color = 0x7f070185;
    /**
     * The e1e1e1 suffix is part of the name only. The int value is 0x7f070186, one above the field
     * before it, like its neighbours.
     */
    public static final int skeg_shape_r5_e1e1e1 = 0x7f070186;
    public static final int skeg_shape_temporary_tab_badge = 0x7f070187;
    /**
     * The spelling shpae is part of the identifier. It sorts after skeg_shape_temporary_tab_badge
     * because "a" precedes "p" in the second letter after the h.
     */
    public static final int skeg_shpae_cancelable_loading_dialog = 0x7f070188;
    public static final int skeg_task_item_group_tab_selector = 0x7f070189;
    public static final int skeg_task_item_group_tab_textcolor_selector = 0x7f07018a;
    /**
     * This field and the next three have no initializer, so they are not constant variables. Their
     * values come only from the static block at the end of the class, and they cannot appear as
     * switch case labels or annotation element values, which need compile-time constants.
     */
    public static final int skeg_task_item_status_bad;
    public static final int skeg_task_item_status_none;
    public static final int skeg_task_item_status_normal;
    public static final int skeg_task_item_status_upload;
    /**
     * The id resumes at 0x7f07018f, one above the last value set in the static block. Together the
     * two parts form an unbroken run from 0x7f07017c to 0x7f070194.
     */
    public static final int skeg_task_item_tab_selected = 0x7f07018f;
    public static final int skeg_task_item_tab_unselected = 0x7f070190;
    public static final int skeg_task_point_item_header = 0x7f070191;
    public static final int skeg_temporary_corner_blue_background = 0x7f070192;
    public static final int skeg_temporary_corner_red_background = 0x7f070193;
    public static final int skeg_temporary_tab_issue_text_color_selector = 0x7f070194;
    /**
     * The jump from 0x7f070194 to 0x7f0701c8 leaves out 51 values, 0x7f070195 through 0x7f0701c7.
     */
    public static final int test_level_drawable = 0x7f0701c8;
    public static final int tooltip_frame_dark = 0x7f0701c9;
    public static final int tooltip_frame_light = 0x7f0701ca;
    /**
     * 0x7f0701cb through 0x7f0701cf, five values, are skipped before the vector_ group.
     */
    public static final int vector_camera_switch = 0x7f0701d0;
    public static final int vector_flash_auto = 0x7f0701d1;
    public static final int vector_flash_off = 0x7f0701d2;
    public static final int vector_flash_on = 0x7f0701d3;
    public static final int widget_indicator_selected = 0x7f0701d4;
    /**
     * 0x7f0701d5 is the largest id in the table, so any value added above it in name order has to
     * fit its number below this one.
     */
    public static final int widget_indicator_unselected = 0x7f0701d5;

    static {
        // Runs once, when the class is initialized. Each of the four blank finals must be assigned
        // exactly once before the block ends, or the class will not compile. Reading one of them
        // from another class triggers this initialization, whereas reading a literal-initialized
        // field does not, because that field's value is already copied into the reading class.
        skeg_task_item_status_bad = 0x7f07018b;
        // Values are set in ascending order, 0x7f07018b to 0x7f07018e, filling the space between
        // skeg_task_item_group_tab_textcolor_selector at 0x7f07018a and
        // skeg_task_item_tab_selected at 0x7f07018f.
        skeg_task_item_status_none = 0x7f07018c;
        skeg_task_item_status_normal = 0x7f07018d;
        // Last of the four assignments. Until this block finishes, code running during class
        // initialization that reads these fields would see the int default of 0 rather than these
        // ids.
        skeg_task_item_status_upload = 0x7f07018e;
    }
}
