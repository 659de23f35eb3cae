/*
 * Maps drawable names to fixed int identifiers that callers pass wherever a drawable reference is
 * expected. There are no methods or mutable state: every member is a public static final int, so
 * the class only serves as a lookup of names. The values rise strictly from top to bottom in the
 * same order as the names, and all share the 0x7f07 prefix, but they are not contiguous. Code
 * should refer to the names, not to the numbers or their order.
 */
package com.telrolia.widget;

/**
 * The class is final and declares no constructor or instance members, so everything is reached
 * through static field access. Because each field is a compile-time constant, javac copies the
 * value into any class that reads it. Changing a value here has no effect on already compiled
 * callers until they are recompiled too.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the class, 0x7f070029. The largest is 0x7f0701d5 on the last
   * field, a span of 0x1ac, or 428. That range holds 429 values, yet only 130 fields are declared,
   * so most values between the ends belong to no name here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070029;
  public static final int abc_action_bar_item_background_material = 0x7f07002a;
  public static final int abc_btn_borderless_material = 0x7f07002b;
  public static final int abc_btn_check_material = 0x7f07002c;
  public static final int abc_btn_check_material_anim = 0x7f07002d;
  /**
   * These two frame constants are adjacent (0x7f07002e and 0x7f07002f), so it might seem the next
   * ID could be computed by adding one. That holds only by chance. The same step fails at the
   * switch pair below, where the run 0x7f070036–0x7f070037 is followed directly by 0x7f070038
   * under a different name.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002e;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002f;
  public static final int abc_btn_colored_material = 0x7f070030;
  public static final int abc_btn_default_mtrl_shape = 0x7f070031;
  public static final int abc_btn_radio_material = 0x7f070032;
  public static final int abc_btn_radio_material_anim = 0x7f070033;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070034;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070035;
  /**
   * Only the 00001 and 00012 members of this sequence are declared, and their values are
   * consecutive. Code that builds the intermediate frame names, or adds an offset to 0x7f070036,
   * would land on IDs that carry other names or on none.
   */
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
  /**
   * The value jumps from 0x7f070067 to 0x7f07006a, leaving 0x7f070068 and 0x7f070069 without a
   * field here. This is an example of why adjacency between names and values cannot be assumed.
   */
  public static final int abc_switch_thumb_material = 0x7f07006a;
  public static final int abc_switch_track_mtrl_alpha = 0x7f07006b;
  public static final int abc_tab_indicator_material = 0x7f07006c;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006d;
  public static final int abc_text_cursor_material = 0x7f07006e;
  /**
   * There is another gap, from 0x7f07006e to 0x7f070072, skipping three values between the cursor
   * entry above and this one.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070072;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070073;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070074;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070075;
  public static final int abc_textfield_search_material = 0x7f070076;
  public static final int abc_vector_test = 0x7f070077;
  /**
   * These two entries start at 0x7f07008a, a jump of 0x12 (18) past the previous field's
   * 0x7f070077. The names also move from the abc_ group to a new prefix at this point.
   */
  public static final int avd_hide_password = 0x7f07008a;
  public static final int avd_show_password = 0x7f07008b;
  /**
   * This block runs without gaps from 0x7f070099 to 0x7f0700a0, eight fields for eight values. It
   * is one of the few stretches where value order and name order match one to one.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070099;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07009a;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f07009b;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07009c;
  public static final int btn_radio_off_mtrl = 0x7f07009d;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07009e;
  public static final int btn_radio_on_mtrl = 0x7f07009f;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700a0;
  public static final int design_fab_background = 0x7f0700a3;
  public static final int design_ic_visibility = 0x7f0700a4;
  public static final int design_ic_visibility_off = 0x7f0700a5;
  public static final int design_password_eye = 0x7f0700a6;
  public static final int design_snackbar_background = 0x7f0700a7;
  /**
   * The value jumps from 0x7f0700a7 to 0x7f0700c8, a gap of 0x21 (33) values with no field.
   */
  public static final int ic_clock_black_24dp = 0x7f0700c8;
  public static final int ic_keyboard_black_24dp = 0x7f0700c9;
  public static final int ic_mtrl_checked_circle = 0x7f0700cf;
  public static final int ic_mtrl_chip_checked_black = 0x7f0700d0;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0700d1;
  public static final int ic_mtrl_chip_close_circle = 0x7f0700d2;
  /**
   * The value jumps from 0x7f0700d2 to 0x7f070113, and this block of ten runs contiguously up to
   * 0x7f07011c.
   */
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
  /**
   * These four values are contiguous from 0x7f070128 through 0x7f07012b, then mtrl_ic_cancel takes
   * 0x7f07012c. After that the sequence skips to 0x7f070130, 0x7f070133 and 0x7f070141.
   */
  public static final int mtrl_dialog_background = 0x7f070128;
  public static final int mtrl_dropdown_arrow = 0x7f070129;
  public static final int mtrl_ic_arrow_drop_down = 0x7f07012a;
  public static final int mtrl_ic_arrow_drop_up = 0x7f07012b;
  public static final int mtrl_ic_cancel = 0x7f07012c;
  public static final int mtrl_ic_error = 0x7f070130;
  public static final int mtrl_popupmenu_background = 0x7f070133;
  public static final int mtrl_tabs_default_indicator = 0x7f070141;
  public static final int navigation_empty_icon = 0x7f070142;
  /**
   * From 0x7f070143 to 0x7f070149 the notification background values are contiguous. The value
   * 0x7f07014a is skipped before notification_icon_background, and 0x7f07014c through 0x7f070150
   * are skipped before the template entries.
   */
  public static final int notification_action_background = 0x7f070143;
  public static final int notification_bg = 0x7f070144;
  public static final int notification_bg_low = 0x7f070145;
  public static final int notification_bg_low_normal = 0x7f070146;
  public static final int notification_bg_low_pressed = 0x7f070147;
  public static final int notification_bg_normal = 0x7f070148;
  public static final int notification_bg_normal_pressed = 0x7f070149;
  public static final int notification_icon_background = 0x7f07014b;
  public static final int notification_template_icon_bg = 0x7f070151;
  public static final int notification_template_icon_low_bg = 0x7f070152;
  public static final int notification_tile_bg = 0x7f070153;
  public static final int notify_panel_notification_icon_bg = 0x7f070154;
  /**
   * The largest jump in the class is here, from 0x7f070154 to 0x7f0701c9, which is 0x75 (117)
   * values with no field.
   */
  public static final int tooltip_frame_dark = 0x7f0701c9;
  public static final int tooltip_frame_light = 0x7f0701ca;
  /**
   * These are the two highest values, 0x7f0701d4 and 0x7f0701d5, and they are adjacent. Any check
   * that an int falls inside this class's range should still look up the declared fields rather
   * than test bounds, because of the gaps noted above.
   */
  public static final int widget_indicator_selected = 0x7f0701d4;
  public static final int widget_indicator_unselected = 0x7f0701d5;
}
