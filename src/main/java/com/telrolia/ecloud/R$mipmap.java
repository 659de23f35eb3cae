/*
 * Maps each mipmap image name to a fixed int resource ID that Java code can pass to Android calls
 * taking a resource ID, such as ImageView.setImageResource or Resources.getDrawable. The class
 * holds only static final int constants, with no methods or mutable state, so there is no call
 * order to keep. Each ID packs three parts: 0x7f in the top byte for the app's own package, 0x0d
 * in the next byte for the mipmap type, and a 16-bit entry index in the low half. Entries are
 * numbered from 0 in the sort order of their names, so the 318 constants run without gaps from
 * 0x7f0d0000 to 0x7f0d013d.
 */
package com.telrolia.ecloud;

/**
 * The class is final and has only static fields, so it serves as a namespace and is never
 * instantiated for its data. Every field is a compile-time constant, so Java copies its value into
 * each class that reads it. A changed value therefore reaches a caller only when that caller is
 * compiled again.
 */
public final class R$mipmap {
  /**
   * This is entry index 0 of the mipmap type. Split up, 0x7f0d0000 is package byte 0x7f, type byte
   * 0x0d and entry 0x0000.
   */
  public static final int app_contacts_checked = 0x7f0d0000;

  public static final int app_contacts_unchecked = 0x7f0d0001;

  public static final int app_gis_test = 0x7f0d0002;

  /**
   * app_launcher is entry 3 here, while ic_launcher further down is entry 0x8d. The full name, not
   * the shared ending, sets where an ID falls.
   */
  public static final int app_launcher = 0x7f0d0003;

  public static final int app_launcher_round = 0x7f0d0004;

  public static final int app_me_checked = 0x7f0d0005;

  public static final int app_me_unchecked = 0x7f0d0006;

  public static final int app_notification_checked = 0x7f0d0007;

  /**
   * Name order puts this entry between app_notification_checked (0x7f0d0007) and
   * app_notification_unchecked (0x7f0d0009). Related images therefore need not have adjacent IDs,
   * and code should not step from one to the other by adding 1.
   */
  public static final int app_notification_location_icon = 0x7f0d0008;

  public static final int app_notification_unchecked = 0x7f0d0009;

  public static final int app_transparent_icon = 0x7f0d000a;

  public static final int app_workbench_checked = 0x7f0d000b;

  public static final int app_workbench_unchecked = 0x7f0d000c;

  /**
   * The base_ run starts at index 0x0d (13), straight after the 13 app_ entries at 0x00 through
   * 0x0c.
   */
  public static final int base_arrow_off = 0x7f0d000d;

  public static final int base_arrow_on = 0x7f0d000e;

  public static final int base_auth_off = 0x7f0d000f;

  public static final int base_auth_on = 0x7f0d0010;

  public static final int base_back = 0x7f0d0011;

  public static final int base_close = 0x7f0d0012;

  /**
   * base_close_black follows base_close because a name sorts before any longer name that begins
   * with it: 0x12, then 0x13.
   */
  public static final int base_close_black = 0x7f0d0013;

  public static final int base_dialog_bg = 0x7f0d0014;

  public static final int base_dialog_close = 0x7f0d0015;

  public static final int base_dialog_tips = 0x7f0d0016;

  public static final int base_done_off = 0x7f0d0017;

  public static final int base_done_on = 0x7f0d0018;

  public static final int base_download = 0x7f0d0019;

  public static final int base_icon_confirm = 0x7f0d001a;

  public static final int base_icon_done = 0x7f0d001b;

  public static final int base_icon_invisible = 0x7f0d001c;

  public static final int base_icon_match_error = 0x7f0d001d;

  public static final int base_icon_retry = 0x7f0d001e;

  public static final int base_icon_visible = 0x7f0d001f;

  public static final int base_next = 0x7f0d0020;

  public static final int base_pwd_off = 0x7f0d0021;

  public static final int base_pwd_on = 0x7f0d0022;

  public static final int base_refresh = 0x7f0d0023;

  /**
   * The camera_ watermark entries take indexes 0x24 and 0x25. They sit between the base_ and
   * contacts_ runs only by alphabetical position.
   */
  public static final int camera_watermark_location = 0x7f0d0024;

  public static final int camera_watermark_logo = 0x7f0d0025;

  /**
   * The contacts_ run covers 0x26 through 0x36, which is 17 consecutive entries.
   */
  public static final int contacts_can_not_select = 0x7f0d0026;

  public static final int contacts_clear = 0x7f0d0027;

  public static final int contacts_dep = 0x7f0d0028;

  /**
   * contacts_dep2 gets 0x29, one above contacts_dep at 0x28, because the shorter name it extends
   * sorts first.
   */
  public static final int contacts_dep2 = 0x7f0d0029;

  public static final int contacts_female = 0x7f0d002a;

  public static final int contacts_group = 0x7f0d002b;

  public static final int contacts_male = 0x7f0d002c;

  public static final int contacts_nodata = 0x7f0d002d;

  public static final int contacts_phone = 0x7f0d002e;

  public static final int contacts_plane = 0x7f0d002f;

  public static final int contacts_search = 0x7f0d0030;

  public static final int contacts_search_back = 0x7f0d0031;

  public static final int contacts_search_blue = 0x7f0d0032;

  /**
   * contacts_search_nodata (0x33) is far from contacts_nodata (0x2d). Names with a shared suffix
   * are not grouped together.
   */
  public static final int contacts_search_nodata = 0x7f0d0033;

  public static final int contacts_selected = 0x7f0d0034;

  public static final int contacts_sms = 0x7f0d0035;

  public static final int contacts_unselected = 0x7f0d0036;

  /**
   * The dh_icon_ run covers 0x37 through 0x45, which is 15 entries. The ezopen_icon_ run later has
   * many of the same suffixes, but every name still gets its own separate ID.
   */
  public static final int dh_icon_add = 0x7f0d0037;

  public static final int dh_icon_attention = 0x7f0d0038;

  public static final int dh_icon_attention_text = 0x7f0d0039;

  /**
   * control_bg sorts before control_down because 'b' comes before 'd'. So 0x3a comes before the
   * four direction entries at 0x3b to 0x3e.
   */
  public static final int dh_icon_control_bg = 0x7f0d003a;

  public static final int dh_icon_control_down = 0x7f0d003b;

  public static final int dh_icon_control_left = 0x7f0d003c;

  public static final int dh_icon_control_right = 0x7f0d003d;

  public static final int dh_icon_control_up = 0x7f0d003e;

  public static final int dh_icon_drop_down = 0x7f0d003f;

  public static final int dh_icon_drop_up = 0x7f0d0040;

  public static final int dh_icon_expand = 0x7f0d0041;

  public static final int dh_icon_shrink = 0x7f0d0042;

  public static final int dh_icon_stop_talk = 0x7f0d0043;

  public static final int dh_icon_sub = 0x7f0d0044;

  public static final int dh_icon_talk = 0x7f0d0045;

  /**
   * The dwebview_ entries take 0x46 to 0x48, straight before the ecloud_ run that starts at 0x49.
   */
  public static final int dwebview_debug_icon = 0x7f0d0046;

  public static final int dwebview_error = 0x7f0d0047;

  public static final int dwebview_error_network = 0x7f0d0048;

  public static final int ecloud_icon_register_go = 0x7f0d0049;

  /**
   * The ecloud_inspect_ names fill 0x4a through 0x68. They follow the single
   * ecloud_icon_register_go at 0x49, because "icon" sorts before "inspect".
   */
  public static final int ecloud_inspect_common_map = 0x7f0d004a;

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

  public static final int ecloud_inspect_map_type_common = 0x7f0d005a;

  public static final int ecloud_inspect_map_type_follow = 0x7f0d005b;

  public static final int ecloud_inspect_media_delete = 0x7f0d005c;

  public static final int ecloud_inspect_media_video_play = 0x7f0d005d;

  public static final int ecloud_inspect_no_data = 0x7f0d005e;

  public static final int ecloud_inspect_point_marker = 0x7f0d005f;

  public static final int ecloud_inspect_side_head_img_loading = 0x7f0d0060;

  public static final int ecloud_inspect_signal_bad = 0x7f0d0061;

  public static final int ecloud_inspect_signal_good = 0x7f0d0062;

  public static final int ecloud_inspect_signal_normal = 0x7f0d0063;

  public static final int ecloud_inspect_statellite_map = 0x7f0d0064;

  public static final int ecloud_inspect_trajectory_end_marker = 0x7f0d0065;

  public static final int ecloud_inspect_trajectory_start_marker = 0x7f0d0066;

  public static final int ecloud_inspect_type_select_group_close = 0x7f0d0067;

  public static final int ecloud_inspect_type_select_group_open = 0x7f0d0068;

  /**
   * The ezopen_icon_ run covers 0x69 through 0x75, which is 13 entries.
   */
  public static final int ezopen_icon_add = 0x7f0d0069;

  public static final int ezopen_icon_attention = 0x7f0d006a;

  public static final int ezopen_icon_attention_text = 0x7f0d006b;

  public static final int ezopen_icon_back = 0x7f0d006c;

  public static final int ezopen_icon_control_down = 0x7f0d006d;

  public static final int ezopen_icon_control_left = 0x7f0d006e;

  public static final int ezopen_icon_control_right = 0x7f0d006f;

  public static final int ezopen_icon_control_up = 0x7f0d0070;

  public static final int ezopen_icon_expand = 0x7f0d0071;

  public static final int ezopen_icon_shrink = 0x7f0d0072;

  public static final int ezopen_icon_stop_talk = 0x7f0d0073;

  public static final int ezopen_icon_sub = 0x7f0d0074;

  public static final int ezopen_icon_talk = 0x7f0d0075;

  /**
   * ezopn_icon_control_bg sorts after every ezopen_ name because its fourth character 'n' follows
   * 'e'. So it lands at 0x76, not beside the ezopen_icon_control_ entries at 0x6d to 0x70.
   */
  public static final int ezopn_icon_control_bg = 0x7f0d0076;

  /**
   * Each hik_ numbered series (_1, _2, _3) is three separate fields. For example,
   * hik_focus_amplify_1 to _3 are 0x77, 0x78 and 0x79, so code that chooses a step by number has
   * to map the number to the matching field.
   */
  public static final int hik_focus_amplify_1 = 0x7f0d0077;

  public static final int hik_focus_amplify_2 = 0x7f0d0078;

  public static final int hik_focus_amplify_3 = 0x7f0d0079;

  public static final int hik_focus_lessen_1 = 0x7f0d007a;

  public static final int hik_focus_lessen_2 = 0x7f0d007b;

  public static final int hik_focus_lessen_3 = 0x7f0d007c;

  public static final int hik_icon_start_talk = 0x7f0d007d;

  public static final int hik_icon_stop_talk = 0x7f0d007e;

  public static final int hik_icon_talk_off = 0x7f0d007f;

  public static final int hik_icon_talk_on = 0x7f0d0080;

  /**
   * The turn_ series follow name order down, left, right, up, from 0x81 to 0x8c, not any spatial
   * order.
   */
  public static final int hik_turn_down_1 = 0x7f0d0081;

  public static final int hik_turn_down_2 = 0x7f0d0082;

  public static final int hik_turn_down_3 = 0x7f0d0083;

  public static final int hik_turn_left_1 = 0x7f0d0084;

  public static final int hik_turn_left_2 = 0x7f0d0085;

  public static final int hik_turn_left_3 = 0x7f0d0086;

  public static final int hik_turn_right_1 = 0x7f0d0087;

  public static final int hik_turn_right_2 = 0x7f0d0088;

  public static final int hik_turn_right_3 = 0x7f0d0089;

  public static final int hik_turn_up_1 = 0x7f0d008a;

  public static final int hik_turn_up_2 = 0x7f0d008b;

  public static final int hik_turn_up_3 = 0x7f0d008c;

  /**
   * ic_launcher (0x8d) and ic_launcher_round (0x8e) are next to each other only because the second
   * name extends the first.
   */
  public static final int ic_launcher = 0x7f0d008d;

  public static final int ic_launcher_round = 0x7f0d008e;

  public static final int icon_back = 0x7f0d008f;

  public static final int icon_exit_fullscreen = 0x7f0d0090;

  public static final int icon_right = 0x7f0d0091;

  public static final int icon_video_fullscreen = 0x7f0d0092;

  public static final int icon_video_pause = 0x7f0d0093;

  public static final int icon_water_mark_location = 0x7f0d0094;

  /**
   * The imgsel_ entries cover 0x95 to 0x9b, with checked and uncheck split apart by the names
   * between them.
   */
  public static final int imgsel_checked = 0x7f0d0095;

  public static final int imgsel_circle_check = 0x7f0d0096;

  public static final int imgsel_circle_uncheck = 0x7f0d0097;

  public static final int imgsel_flag_video = 0x7f0d0098;

  public static final int imgsel_take_photo = 0x7f0d0099;

  public static final int imgsel_topbar_back = 0x7f0d009a;

  public static final int imgsel_uncheck = 0x7f0d009b;

  /**
   * The login_ entries take 0x9c through 0xa5. login_lzy_agree sits at 0xa2, away from login_agree
   * at 0x9c.
   */
  public static final int login_agree = 0x7f0d009c;

  public static final int login_bg = 0x7f0d009d;

  public static final int login_disagree = 0x7f0d009e;

  public static final int login_icon_one_key = 0x7f0d009f;

  public static final int login_input_clear = 0x7f0d00a0;

  public static final int login_logo = 0x7f0d00a1;

  public static final int login_lzy_agree = 0x7f0d00a2;

  public static final int login_orgchoiced = 0x7f0d00a3;

  public static final int login_splash_bg = 0x7f0d00a4;

  public static final int login_wechat = 0x7f0d00a5;

  /**
   * The me_ entries fill 0xa6 to 0xac.
   */
  public static final int me_about = 0x7f0d00a6;

  public static final int me_bg_top = 0x7f0d00a7;

  public static final int me_check_update = 0x7f0d00a8;

  public static final int me_org = 0x7f0d00a9;

  public static final int me_org_toggle = 0x7f0d00aa;

  public static final int me_scan = 0x7f0d00ab;

  public static final int me_share = 0x7f0d00ac;

  /**
   * The notification_ run covers 0xad through 0xc7, which is 27 entries.
   */
  public static final int notification_all_receipt = 0x7f0d00ad;

  public static final int notification_arrow_down = 0x7f0d00ae;

  public static final int notification_arrow_up = 0x7f0d00af;

  public static final int notification_background_circle_shadow = 0x7f0d00b0;

  public static final int notification_confirm = 0x7f0d00b1;

  public static final int notification_dep = 0x7f0d00b2;

  public static final int notification_edit = 0x7f0d00b3;

  public static final int notification_edit_transparent = 0x7f0d00b4;

  public static final int notification_group = 0x7f0d00b5;

  public static final int notification_login_confirm = 0x7f0d00b6;

  public static final int notification_more = 0x7f0d00b7;

  public static final int notification_net_error = 0x7f0d00b8;

  public static final int notification_no_data = 0x7f0d00b9;

  public static final int notification_no_receipt = 0x7f0d00ba;

  public static final int notification_photo_delete = 0x7f0d00bb;

  public static final int notification_pic_add = 0x7f0d00bc;

  public static final int notification_qrcode_scan = 0x7f0d00bd;

  public static final int notification_receiver_add = 0x7f0d00be;

  public static final int notification_receiver_choiced_dep = 0x7f0d00bf;

  public static final int notification_receiver_choiced_group = 0x7f0d00c0;

  public static final int notification_receiver_remove = 0x7f0d00c1;

  public static final int notification_scan_error = 0x7f0d00c2;

  public static final int notification_search = 0x7f0d00c3;

  /**
   * notification_selected (0xc4) and notification_unselected (0xc6) are split by notification_time
   * at 0xc5.
   */
  public static final int notification_selected = 0x7f0d00c4;

  public static final int notification_time = 0x7f0d00c5;

  public static final int notification_unselected = 0x7f0d00c6;

  public static final int notification_worknotice = 0x7f0d00c7;

  /**
   * The reservoir_ entries take 0xc8 to 0xcd.
   */
  public static final int reservoir_background = 0x7f0d00c8;

  public static final int reservoir_icon_password = 0x7f0d00c9;

  public static final int reservoir_icon_phone = 0x7f0d00ca;

  public static final int reservoir_icon_user = 0x7f0d00cb;

  public static final int reservoir_logo = 0x7f0d00cc;

  public static final int reservoir_text = 0x7f0d00cd;

  /**
   * The scankit_ entries take 0xce to 0xd6. The zxingcode_ entries at the end reuse the suffixes
   * close, scan_close and the flash-light pair, but they have their own IDs.
   */
  public static final int scankit_back_mirroring = 0x7f0d00ce;

  public static final int scankit_close = 0x7f0d00cf;

  public static final int scankit_ic_photo = 0x7f0d00d0;

  public static final int scankit_icon_frame = 0x7f0d00d1;

  public static final int scankit_icon_line = 0x7f0d00d2;

  public static final int scankit_line_black = 0x7f0d00d3;

  public static final int scankit_scan_close = 0x7f0d00d4;

  public static final int scankit_scan_flash_light_off = 0x7f0d00d5;

  public static final int scankit_scan_flash_light_on = 0x7f0d00d6;

  /**
   * The skeg_ entries take 0xd7 through 0xdd.
   */
  public static final int skeg_bottom_sheet_close = 0x7f0d00d7;

  public static final int skeg_bottom_sheet_open = 0x7f0d00d8;

  public static final int skeg_icon_convenient_not_report = 0x7f0d00d9;

  public static final int skeg_icon_convenient_reported = 0x7f0d00da;

  public static final int skeg_icon_issue_append = 0x7f0d00db;

  public static final int skeg_issue_append_add_media = 0x7f0d00dc;

  public static final int skeg_switch_reservoir = 0x7f0d00dd;

  /**
   * The skmainpage_ run covers 0xde through 0x10e, which is 49 entries. It is the longest
   * single-prefix run.
   */
  public static final int skmainpage_admin_top_bg = 0x7f0d00de;

  public static final int skmainpage_attention = 0x7f0d00df;

  public static final int skmainpage_care_bg = 0x7f0d00e0;

  public static final int skmainpage_delete = 0x7f0d00e1;

  public static final int skmainpage_down = 0x7f0d00e2;

  public static final int skmainpage_down_black = 0x7f0d00e3;

  public static final int skmainpage_down_gray = 0x7f0d00e4;

  public static final int skmainpage_feedback_bg = 0x7f0d00e5;

  public static final int skmainpage_icon_center_drop_line = 0x7f0d00e6;

  public static final int skmainpage_icon_device_status = 0x7f0d00e7;

  public static final int skmainpage_icon_info = 0x7f0d00e8;

  public static final int skmainpage_icon_item_status = 0x7f0d00e9;

  public static final int skmainpage_icon_map = 0x7f0d00ea;

  public static final int skmainpage_icon_people_head = 0x7f0d00eb;

  public static final int skmainpage_icon_temporary_inspect = 0x7f0d00ec;

  public static final int skmainpage_icon_temporary_inspect_disable = 0x7f0d00ed;

  public static final int skmainpage_inspect_bg = 0x7f0d00ee;

  public static final int skmainpage_inspect_bottom_bg = 0x7f0d00ef;

  public static final int skmainpage_inspector_def = 0x7f0d00f0;

  public static final int skmainpage_inspector_top_bg = 0x7f0d00f1;

  public static final int skmainpage_locate = 0x7f0d00f2;

  /**
   * The locate colour variants sort red, white, yellow, so they are 0xf3, 0xf4 and 0xf5 after
   * plain skmainpage_locate at 0xf2.
   */
  public static final int skmainpage_locate_red = 0x7f0d00f3;

  public static final int skmainpage_locate_white = 0x7f0d00f4;

  public static final int skmainpage_locate_yellow = 0x7f0d00f5;

  public static final int skmainpage_mainpage_decorate_bg = 0x7f0d00f6;

  public static final int skmainpage_marker_locate = 0x7f0d00f7;

  public static final int skmainpage_need_inspect_bg = 0x7f0d00f8;

  public static final int skmainpage_next_blue = 0x7f0d00f9;

  public static final int skmainpage_no_data = 0x7f0d00fa;

  public static final int skmainpage_no_list_data = 0x7f0d00fb;

  public static final int skmainpage_no_task = 0x7f0d00fc;

  public static final int skmainpage_nocontent = 0x7f0d00fd;

  public static final int skmainpage_notification = 0x7f0d00fe;

  public static final int skmainpage_one_day = 0x7f0d00ff;

  public static final int skmainpage_person_female = 0x7f0d0100;

  public static final int skmainpage_person_male = 0x7f0d0101;

  public static final int skmainpage_popup_arrow = 0x7f0d0102;

  public static final int skmainpage_rcxc = 0x7f0d0103;

  public static final int skmainpage_reservoir_def = 0x7f0d0104;

  public static final int skmainpage_reservoir_next = 0x7f0d0105;

  public static final int skmainpage_search = 0x7f0d0106;

  public static final int skmainpage_telephone = 0x7f0d0107;

  public static final int skmainpage_ticket_bg = 0x7f0d0108;

  public static final int skmainpage_todo_icon = 0x7f0d0109;

  public static final int skmainpage_up_black = 0x7f0d010a;

  public static final int skmainpage_up_gray = 0x7f0d010b;

  public static final int skmainpage_weather_def = 0x7f0d010c;

  public static final int skmainpage_zoom_in = 0x7f0d010d;

  public static final int skmainpage_zoom_out = 0x7f0d010e;

  /**
   * The usercenter_ entries take 0x10f to 0x113.
   */
  public static final int usercenter_admin_top_bg = 0x7f0d010f;

  public static final int usercenter_inspector_top_bg = 0x7f0d0110;

  public static final int usercenter_menu_def = 0x7f0d0111;

  public static final int usercenter_no_data = 0x7f0d0112;

  public static final int usercenter_user_def = 0x7f0d0113;

  /**
   * The vendor_xgy_ series have different lengths per middle part: hw 4, miui 6, mz 5, oppo 6, sm
   * 3 and vivo 10. In all they cover 0x114 through 0x135.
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
   * vivo_step_10 gets 0x12d, between step_1 (0x12c) and step_2 (0x12e). Names compare character by
   * character: "1" is a prefix of "10", and "1" sorts before "2". Walking IDs upward from step_1
   * would therefore show step 10 second.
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

  /**
   * The widget_ptr_ entries take 0x136 to 0x138.
   */
  public static final int widget_ptr_complete = 0x7f0d0136;

  public static final int widget_ptr_down = 0x7f0d0137;

  public static final int widget_ptr_up = 0x7f0d0138;

  public static final int workbench_no_menu = 0x7f0d0139;

  /**
   * The zxingcode_ entries are last in name order, from 0x13a to 0x13d.
   */
  public static final int zxingcode_close = 0x7f0d013a;

  public static final int zxingcode_scan_close = 0x7f0d013b;

  public static final int zxingcode_scan_flash_light_off = 0x7f0d013c;

  /**
   * 0x13d (317) is the highest index, so the mipmap type holds 318 entries counted from 0.
   */
  public static final int zxingcode_scan_flash_light_on = 0x7f0d013d;
}
