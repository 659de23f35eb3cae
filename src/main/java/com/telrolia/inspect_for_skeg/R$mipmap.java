/*
 * Maps each mipmap image resource name to an int ID, so code can pass R$mipmap.name wherever
 * Android expects a resource ID. Most IDs are hex literals in their declarations. Thirteen are
 * blank finals that the static initializer fills in when the class loads. Every value begins with
 * 0x7f0d, and the low 16 bits rise in the same order as the names sort, so the class is a flat,
 * read-only lookup table with no methods.
 */
package com.telrolia.inspect_for_skeg;

/**
 * Declared final so it cannot be subclassed; it holds nothing but static int fields.
 */
public final class R$mipmap {
  /**
   * Hex literal initializers make these compile-time constants, so the compiler copies each value
   * into any class that reads it, and the field may serve as a switch case label.
   */
  public static final int app_launcher = 0x7f0d0003;

  public static final int app_notification_location_icon = 0x7f0d0008;

  public static final int app_transparent_icon = 0x7f0d000a;

  public static final int base_back = 0x7f0d0011;

  public static final int base_close = 0x7f0d0012;

  public static final int base_close_black = 0x7f0d0013;

  public static final int base_dialog_bg = 0x7f0d0014;

  public static final int base_dialog_close = 0x7f0d0015;

  public static final int base_dialog_tips = 0x7f0d0016;

  public static final int base_download = 0x7f0d0019;

  public static final int base_icon_confirm = 0x7f0d001a;

  public static final int base_icon_retry = 0x7f0d001e;

  public static final int base_next = 0x7f0d0020;

  public static final int base_refresh = 0x7f0d0023;

  public static final int camera_watermark_location = 0x7f0d0024;

  public static final int camera_watermark_logo = 0x7f0d0025;

  public static final int dwebview_debug_icon = 0x7f0d0046;

  public static final int dwebview_error = 0x7f0d0047;

  public static final int dwebview_error_network = 0x7f0d0048;

  public static final int ecloud_inspect_do_location = 0x7f0d004b;

  public static final int ecloud_inspect_icon_checked = 0x7f0d004c;

  public static final int ecloud_inspect_icon_close_black = 0x7f0d004d;

  public static final int ecloud_inspect_icon_input_clear = 0x7f0d004e;

  public static final int ecloud_inspect_icon_map_focus = 0x7f0d004f;

  public static final int ecloud_inspect_icon_map_follow = 0x7f0d0050;

  public static final int ecloud_inspect_icon_media_add = 0x7f0d0051;

  public static final int ecloud_inspect_icon_not_check = 0x7f0d0052;

  public static final int ecloud_inspect_icon_search_black = 0x7f0d0053;

  public static final int ecloud_inspect_issue_icon_item_selected = 0x7f0d0054;

  public static final int ecloud_inspect_issue_icon_item_unselected = 0x7f0d0055;

  public static final int ecloud_inspect_issue_state_abnormal = 0x7f0d0056;

  public static final int ecloud_inspect_issue_state_normal = 0x7f0d0057;

  public static final int ecloud_inspect_item_selected = 0x7f0d0058;

  public static final int ecloud_inspect_locate_icon = 0x7f0d0059;

  public static final int ecloud_inspect_media_delete = 0x7f0d005c;

  public static final int ecloud_inspect_media_video_play = 0x7f0d005d;

  public static final int ecloud_inspect_no_data = 0x7f0d005e;

  public static final int ecloud_inspect_point_marker = 0x7f0d005f;

  public static final int ecloud_inspect_side_head_img_loading = 0x7f0d0060;

  public static final int ecloud_inspect_type_select_group_close = 0x7f0d0067;

  public static final int ecloud_inspect_type_select_group_open = 0x7f0d0068;

  public static final int icon_water_mark_location = 0x7f0d0094;

  public static final int imgsel_checked = 0x7f0d0095;

  public static final int imgsel_circle_check = 0x7f0d0096;

  public static final int imgsel_circle_uncheck = 0x7f0d0097;

  public static final int imgsel_flag_video = 0x7f0d0098;

  public static final int imgsel_take_photo = 0x7f0d0099;

  public static final int imgsel_topbar_back = 0x7f0d009a;

  public static final int imgsel_uncheck = 0x7f0d009b;

  public static final int skeg_icon_issue_append = 0x7f0d00db;

  public static final int skeg_issue_append_add_media = 0x7f0d00dc;

  public static final int skeg_switch_reservoir = 0x7f0d00dd;

  /**
   * Within each vendor prefix, IDs follow the sorted names. For example, vendor_xgy_hw_step_1 is
   * 0x7f0d0114 and step_4 is 0x7f0d0117, so step n equals step_1 + n − 1 only while all step
   * numbers are single digits.
   */
  public static final int vendor_xgy_hw_step_1 = 0x7f0d0114;

  public static final int vendor_xgy_hw_step_2 = 0x7f0d0115;

  public static final int vendor_xgy_hw_step_3 = 0x7f0d0116;

  public static final int vendor_xgy_hw_step_4 = 0x7f0d0117;

  public static final int vendor_xgy_miui_step_1 = 0x7f0d0118;

  public static final int vendor_xgy_miui_step_2 = 0x7f0d0119;

  public static final int vendor_xgy_miui_step_3 = 0x7f0d011a;

  public static final int vendor_xgy_miui_step_4 = 0x7f0d011b;

  public static final int vendor_xgy_miui_step_5 = 0x7f0d011c;

  public static final int vendor_xgy_miui_step_6 = 0x7f0d011d;

  public static final int vendor_xgy_mz_step_1 = 0x7f0d011e;

  public static final int vendor_xgy_mz_step_2 = 0x7f0d011f;

  public static final int vendor_xgy_mz_step_3 = 0x7f0d0120;

  public static final int vendor_xgy_mz_step_4 = 0x7f0d0121;

  public static final int vendor_xgy_mz_step_5 = 0x7f0d0122;

  public static final int vendor_xgy_oppo_step_1 = 0x7f0d0123;

  public static final int vendor_xgy_oppo_step_2 = 0x7f0d0124;

  public static final int vendor_xgy_oppo_step_3 = 0x7f0d0125;

  public static final int vendor_xgy_oppo_step_4 = 0x7f0d0126;

  public static final int vendor_xgy_oppo_step_5 = 0x7f0d0127;

  public static final int vendor_xgy_oppo_step_6 = 0x7f0d0128;

  public static final int vendor_xgy_sm_step_1 = 0x7f0d0129;

  public static final int vendor_xgy_sm_step_2 = 0x7f0d012a;

  public static final int vendor_xgy_sm_step_3 = 0x7f0d012b;

  public static final int vendor_xgy_vivo_step_1 = 0x7f0d012c;

  /**
   * Sorting by name puts step_10 between step_1 and step_2. Vivo steps are therefore not
   * contiguous by number: step_2 is 0x7f0d012e, not step_1 + 1, because 0x7f0d012d is step_10.
   */
  public static final int vendor_xgy_vivo_step_10 = 0x7f0d012d;

  public static final int vendor_xgy_vivo_step_2 = 0x7f0d012e;

  public static final int vendor_xgy_vivo_step_3 = 0x7f0d012f;

  public static final int vendor_xgy_vivo_step_4 = 0x7f0d0130;

  public static final int vendor_xgy_vivo_step_5 = 0x7f0d0131;

  public static final int vendor_xgy_vivo_step_6 = 0x7f0d0132;

  public static final int vendor_xgy_vivo_step_7 = 0x7f0d0133;

  public static final int vendor_xgy_vivo_step_8 = 0x7f0d0134;

  public static final int vendor_xgy_vivo_step_9 = 0x7f0d0135;

  public static final int widget_ptr_complete = 0x7f0d0136;

  public static final int widget_ptr_down = 0x7f0d0137;

  public static final int widget_ptr_up = 0x7f0d0138;

  public static final int zxingcode_close = 0x7f0d013a;

  public static final int zxingcode_scan_close = 0x7f0d013b;

  public static final int zxingcode_scan_flash_light_off = 0x7f0d013c;

  public static final int zxingcode_scan_flash_light_on = 0x7f0d013d;

  /**
   * Without an initializer these blank finals are not constant variables: every read goes through
   * the field at run time instead of being inlined, and they cannot be used as case labels. The
   * static block below must assign each one exactly once, or compilation fails.
   */
  public static final int skeg_icon_convenient_reported;

  public static final int ecloud_inspect_trajectory_end_marker;

  public static final int ecloud_inspect_signal_bad;

  public static final int ecloud_inspect_statellite_map;

  public static final int skeg_bottom_sheet_open;

  public static final int skeg_bottom_sheet_close;

  public static final int ecloud_inspect_trajectory_start_marker;

  public static final int ecloud_inspect_map_type_common;

  public static final int ecloud_inspect_signal_normal;

  public static final int ecloud_inspect_signal_good;

  public static final int skeg_icon_convenient_not_report;

  public static final int ecloud_inspect_common_map;

  public static final int ecloud_inspect_map_type_follow;

  static {
      // Decimal literals in the same ID space: 2131558618 is 0x7f0d00da, just before
      // skeg_icon_issue_append (0x7f0d00db) in the hex list, which keeps name order.
      skeg_icon_convenient_reported = 2131558618;

      ecloud_inspect_trajectory_end_marker = 2131558501;

      // signal_bad, signal_good and signal_normal are 2131558497, 2131558498 and 2131558499, that
      // is 0x7f0d0061 to 0x7f0d0063. They are consecutive because their names sort as bad, good,
      // normal, and statellite_map follows at 0x7f0d0064.
      ecloud_inspect_signal_bad = 2131558497;

      ecloud_inspect_statellite_map = 2131558500;

      // Open is 2131558616 (0x7f0d00d8) and close is 2131558615 (0x7f0d00d7). The assignment order
      // in this block differs from ID order, which follows the names.
      skeg_bottom_sheet_open = 2131558616;

      skeg_bottom_sheet_close = 2131558615;

      ecloud_inspect_trajectory_start_marker = 2131558502;

      ecloud_inspect_map_type_common = 2131558490;

      ecloud_inspect_signal_normal = 2131558499;

      ecloud_inspect_signal_good = 2131558498;

      skeg_icon_convenient_not_report = 2131558617;

      // 2131558474 minus 0x7f0d0000 (2131558400) leaves 74, giving 0x7f0d004a. That is one below
      // ecloud_inspect_do_location at 0x7f0d004b.
      ecloud_inspect_common_map = 2131558474;

      // map_type_follow, 2131558491 (0x7f0d005b), comes right after map_type_common, 2131558490
      // (0x7f0d005a). Both lie between ecloud_inspect_locate_icon (0x7f0d0059) and
      // ecloud_inspect_media_delete (0x7f0d005c).
      ecloud_inspect_map_type_follow = 2131558491;

  }
}
