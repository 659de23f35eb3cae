/*
 * Maps names to fixed int ids: a final class whose only members are public static final int
 * constants, with no methods and no state that changes. The 687 constants are listed in the
 * character-code order of their names, so uppercase names come before lowercase ones, and digits
 * and underscores sort by code as well. The values rise in the same order but skip some numbers.
 * Each value is a compile-time constant, so Java copies it into any class that reads it at compile
 * time. Changing a value here therefore takes effect in a reader only after that reader is
 * recompiled too.
 */
package com.telrolia.module_database;

/**
 * Declaring the class final stops subclassing. With no constructor written, Java supplies a public
 * no-argument one, but an instance would hold nothing because every member is static. The dollar
 * sign is a legal identifier character, so code refers to this top-level class by the name R$id
 * exactly as written.
 */
public final class R$id {
  /**
   * This is the lowest value in the class. The hex literal equals 2131230721 in decimal, which is
   * the form a plain int print or log line shows. Its top byte is below 0x80, so the value stays
   * positive as a signed int.
   */
  public static final int BOTTOM_END = 0x7f080001;

  /**
   * Each constant here is a constant expression, so it can serve as a case label in a switch. Two
   * fields with equal values cannot share one switch, because Java rejects duplicate case labels
   * at compile time.
   */
  public static final int BOTTOM_START = 0x7f080002;

  /**
   * The value jumps from 0x...02 on BOTTOM_START to 0x...05 here. No constant in this class holds
   * 0x...03 or 0x...04, so a lookup by either number matches none of these names.
   */
  public static final int FixedBehind = 0x7f080005;

  public static final int FixedFront = 0x7f080006;

  public static final int MatchLayout = 0x7f080008;

  public static final int NO_DEBUG = 0x7f080009;

  public static final int SHOW_ALL = 0x7f08000b;

  public static final int SHOW_PATH = 0x7f08000c;

  public static final int SHOW_PROGRESS = 0x7f08000d;

  /**
   * Java names are case-sensitive, so Scale and the later lowercase scale are two separate
   * constants, 0x7f08000f and 0x7f0803c5. Typing the wrong case still compiles but yields a
   * different int.
   */
  public static final int Scale = 0x7f08000f;

  public static final int TOP_END = 0x7f080010;

  public static final int TOP_START = 0x7f080011;

  public static final int Translate = 0x7f080012;

  /**
   * The first lowercase name comes straight after the uppercase Translate because 'T' (0x54) sorts
   * before 'a' (0x61). Translate holds 0x7f080012 and this holds 0x7f080014, with 0x...13 held by
   * no constant here.
   */
  public static final int accelerate = 0x7f080014;

  public static final int accessibility_action_clickable_span = 0x7f080015;

  /**
   * The numbered accessibility_custom_action names run 0 to 31, but they follow string order, not
   * numeric order. So _1 is followed by _10 through _19 before _2 appears.
   */
  public static final int accessibility_custom_action_0 = 0x7f080016;

  public static final int accessibility_custom_action_1 = 0x7f080017;

  /**
   * Suffix 10 sits directly after suffix 1. Its value 0x7f080018 is the next one after _1's
   * 0x7f080017, because "10" sorts after "1" as text.
   */
  public static final int accessibility_custom_action_10 = 0x7f080018;

  public static final int accessibility_custom_action_11 = 0x7f080019;

  public static final int accessibility_custom_action_12 = 0x7f08001a;

  public static final int accessibility_custom_action_13 = 0x7f08001b;

  public static final int accessibility_custom_action_14 = 0x7f08001c;

  public static final int accessibility_custom_action_15 = 0x7f08001d;

  public static final int accessibility_custom_action_16 = 0x7f08001e;

  public static final int accessibility_custom_action_17 = 0x7f08001f;

  public static final int accessibility_custom_action_18 = 0x7f080020;

  public static final int accessibility_custom_action_19 = 0x7f080021;

  /**
   * Suffix 2 gets 0x7f080022, one past _19's 0x7f080021, because the character '2' sorts after
   * "19". A value therefore cannot be found from the suffix alone by adding it to the value of _0.
   */
  public static final int accessibility_custom_action_2 = 0x7f080022;

  public static final int accessibility_custom_action_20 = 0x7f080023;

  public static final int accessibility_custom_action_21 = 0x7f080024;

  public static final int accessibility_custom_action_22 = 0x7f080025;

  public static final int accessibility_custom_action_23 = 0x7f080026;

  public static final int accessibility_custom_action_24 = 0x7f080027;

  public static final int accessibility_custom_action_25 = 0x7f080028;

  public static final int accessibility_custom_action_26 = 0x7f080029;

  public static final int accessibility_custom_action_27 = 0x7f08002a;

  public static final int accessibility_custom_action_28 = 0x7f08002b;

  public static final int accessibility_custom_action_29 = 0x7f08002c;

  /**
   * Suffix 3 likewise comes after _29 and takes 0x7f08002d. Suffixes _30 and _31 then follow it
   * before _4.
   */
  public static final int accessibility_custom_action_3 = 0x7f08002d;

  public static final int accessibility_custom_action_30 = 0x7f08002e;

  public static final int accessibility_custom_action_31 = 0x7f08002f;

  public static final int accessibility_custom_action_4 = 0x7f080030;

  public static final int accessibility_custom_action_5 = 0x7f080031;

  public static final int accessibility_custom_action_6 = 0x7f080032;

  public static final int accessibility_custom_action_7 = 0x7f080033;

  public static final int accessibility_custom_action_8 = 0x7f080034;

  public static final int accessibility_custom_action_9 = 0x7f080035;

  public static final int actionDown = 0x7f080036;

  public static final int actionDownUp = 0x7f080037;

  public static final int actionUp = 0x7f080038;

  public static final int action_bar = 0x7f080039;

  public static final int action_bar_activity_content = 0x7f08003a;

  public static final int action_bar_container = 0x7f08003b;

  public static final int action_bar_root = 0x7f08003c;

  public static final int action_bar_spinner = 0x7f08003d;

  public static final int action_bar_subtitle = 0x7f08003e;

  public static final int action_bar_title = 0x7f08003f;

  public static final int action_container = 0x7f080040;

  public static final int action_context_bar = 0x7f080041;

  public static final int action_divider = 0x7f080042;

  public static final int action_image = 0x7f080043;

  public static final int action_menu_divider = 0x7f080044;

  public static final int action_menu_presenter = 0x7f080045;

  public static final int action_mode_bar = 0x7f080046;

  public static final int action_mode_bar_stub = 0x7f080047;

  public static final int action_mode_close_button = 0x7f080048;

  public static final int action_text = 0x7f080049;

  public static final int actions = 0x7f08004a;

  public static final int activity_chooser_view_content = 0x7f08004b;

  /**
   * add holds 0x7f08004c and the next field, alertTitle, holds 0x7f080050. The three values
   * 0x...4d to 0x...4f belong to no constant in this class.
   */
  public static final int add = 0x7f08004c;

  public static final int alertTitle = 0x7f080050;

  public static final int aligned = 0x7f080051;

  public static final int allStates = 0x7f080053;

  public static final int animateToEnd = 0x7f080055;

  public static final int animateToStart = 0x7f080056;

  public static final int antiClockwise = 0x7f080057;

  public static final int anticipate = 0x7f080058;

  public static final int arc = 0x7f08005b;

  public static final int asConfigured = 0x7f08005c;

  public static final int async = 0x7f08005d;

  /**
   * The gap before auto is wider. async is 0x7f08005d and auto is 0x7f080071, so the 19 values
   * 0x...5e through 0x...70 have no name here.
   */
  public static final int auto = 0x7f080071;

  public static final int autoComplete = 0x7f080072;

  public static final int autoCompleteToEnd = 0x7f080073;

  public static final int autoCompleteToStart = 0x7f080074;

  public static final int back = 0x7f080076;

  /**
   * back is 0x7f080076 and back_tiny is 0x7f08007a. The name with the underscore suffix sorts
   * right after its prefix, but the values are not consecutive.
   */
  public static final int back_tiny = 0x7f08007a;

  public static final int barrier = 0x7f08007b;

  public static final int baseline = 0x7f08007c;

  public static final int battery_level = 0x7f08007d;

  public static final int battery_time_layout = 0x7f08007e;

  public static final int bestChoice = 0x7f080082;

  public static final int blocking = 0x7f080083;

  public static final int bottom = 0x7f080085;

  public static final int bottom_progress = 0x7f080087;

  public static final int bottom_seek_progress = 0x7f080088;

  public static final int bounce = 0x7f080089;

  public static final int brightness_progressbar = 0x7f08008d;

  public static final int btnBackRun = 0x7f080096;

  public static final int btnBatteryOptimize = 0x7f080097;

  public static final int btnBatterySaving = 0x7f080098;

  public static final int btnConfirmCapture = 0x7f0800a1;

  public static final int btnConfirmHandWriting = 0x7f0800a4;

  public static final int btnOverlay = 0x7f0800b5;

  public static final int btnPermissionCancel = 0x7f0800b7;

  public static final int btnPermissionGo = 0x7f0800b8;

  public static final int btnReCapture = 0x7f0800bd;

  public static final int btnSaveImage = 0x7f0800c2;

  public static final int btnSplitView = 0x7f0800c3;

  public static final int btnWifiSetting = 0x7f0800cf;

  public static final int btnWithdrawPolicy = 0x7f0800d0;

  public static final int buttonPanel = 0x7f0800d3;

  public static final int callMeasure = 0x7f0800d5;

  public static final int cameraPreview = 0x7f0800d6;

  public static final int cancel_button = 0x7f0800d7;

  public static final int captureLayout = 0x7f0800d8;

  public static final int carryVelocity = 0x7f0800d9;

  public static final int center = 0x7f0800e0;

  public static final int centerCrop = 0x7f0800e1;

  public static final int centerGuideLine = 0x7f0800e2;

  public static final int centerInside = 0x7f0800e3;

  public static final int chain = 0x7f0800e8;

  /**
   * chain2 follows chain because a name sorts after any shorter name that is its prefix. The
   * values are adjacent, 0x...e8 and 0x...e9.
   */
  public static final int chain2 = 0x7f0800e9;

  public static final int checkbox = 0x7f0800eb;

  public static final int checked = 0x7f0800ec;

  public static final int chronometer = 0x7f0800ed;

  public static final int circle_center = 0x7f0800ee;

  public static final int clContentRoot = 0x7f0800f1;

  public static final int clLocation = 0x7f0800f4;

  public static final int clarity = 0x7f0800f7;

  public static final int clear_text = 0x7f0800f9;

  public static final int clockwise = 0x7f0800fc;

  public static final int close = 0x7f0800fd;

  public static final int closest = 0x7f0800fe;

  public static final int column = 0x7f080100;

  public static final int column_reverse = 0x7f080101;

  public static final int compatible = 0x7f080102;

  public static final int compress = 0x7f080103;

  public static final int confirm_button = 0x7f080104;

  public static final int constraint = 0x7f080105;

  public static final int container = 0x7f080107;

  public static final int content = 0x7f080108;

  public static final int contentPanel = 0x7f080109;

  public static final int contiguous = 0x7f08010a;

  public static final int continuousVelocity = 0x7f08010b;

  public static final int coordinator = 0x7f08010c;

  public static final int cos = 0x7f08010d;

  public static final int counterclockwise = 0x7f08010e;

  public static final int cradle = 0x7f080111;

  public static final int current = 0x7f080114;

  public static final int currentState = 0x7f080115;

  public static final int custom = 0x7f080116;

  public static final int customPanel = 0x7f080117;

  public static final int cut = 0x7f080118;

  public static final int date_picker_actions = 0x7f08011e;

  public static final int decelerate = 0x7f08011f;

  public static final int decelerateAndComplete = 0x7f080120;

  public static final int decode = 0x7f080121;

  public static final int decode_failed = 0x7f080122;

  public static final int decode_succeeded = 0x7f080123;

  public static final int decor_content_parent = 0x7f080124;

  public static final int default_activity_button = 0x7f080125;

  public static final int deltaRelative = 0x7f080126;

  public static final int design_bottom_sheet = 0x7f080128;

  public static final int design_menu_item_action_area = 0x7f080129;

  public static final int design_menu_item_action_area_stub = 0x7f08012a;

  public static final int design_menu_item_text = 0x7f08012b;

  public static final int design_navigation_view = 0x7f08012c;

  public static final int dialog_button = 0x7f08012e;

  public static final int disjoint = 0x7f080137;

  public static final int dragAnticlockwise = 0x7f080138;

  public static final int dragClockwise = 0x7f080139;

  public static final int dragDown = 0x7f08013a;

  public static final int dragEnd = 0x7f08013b;

  public static final int dragLeft = 0x7f08013c;

  public static final int dragRight = 0x7f08013d;

  public static final int dragStart = 0x7f08013e;

  public static final int dragUp = 0x7f08013f;

  public static final int dropdown_menu = 0x7f080140;

  public static final int duration_image_tip = 0x7f080141;

  public static final int duration_progressbar = 0x7f080142;

  public static final int easeIn = 0x7f080143;

  public static final int easeInOut = 0x7f080144;

  public static final int easeOut = 0x7f080145;

  public static final int east = 0x7f080146;

  public static final int edge = 0x7f080147;

  public static final int edit_query = 0x7f080148;

  public static final int elastic = 0x7f080149;

  public static final int embed = 0x7f08014b;

  public static final int end = 0x7f08014d;

  public static final int endToStart = 0x7f08014e;

  public static final int expand_activities_button = 0x7f080161;

  public static final int expanded_menu = 0x7f080162;

  public static final int fade = 0x7f080163;

  public static final int fill = 0x7f080164;

  public static final int fillCenter = 0x7f080165;

  public static final int fillEnd = 0x7f080166;

  public static final int fillStart = 0x7f080167;

  public static final int filled = 0x7f08016a;

  public static final int fitCenter = 0x7f08016d;

  public static final int fitEnd = 0x7f08016e;

  public static final int fitStart = 0x7f08016f;

  /**
   * fitXY takes 0x7f080171 while fitStart above it is 0x7f08016f. This is a one-value gap, since
   * 0x...170 is held by no constant in this class.
   */
  public static final int fitXY = 0x7f080171;

  public static final int fixed = 0x7f080172;

  public static final int flBottombar = 0x7f080177;

  public static final int flCaptureRoot = 0x7f080178;

  public static final int flContainer = 0x7f080179;

  public static final int flTopbar = 0x7f080189;

  public static final int flVideoRoot = 0x7f08018b;

  public static final int flVideoShow = 0x7f08018c;

  public static final int flWebRoot = 0x7f08018d;

  public static final int flex_end = 0x7f080192;

  public static final int flex_start = 0x7f080193;

  public static final int flip = 0x7f080194;

  public static final int floating = 0x7f080195;

  public static final int fmContainer = 0x7f080196;

  public static final int focusView = 0x7f080197;

  public static final int forever = 0x7f080198;

  public static final int fragment_container_view_tag = 0x7f080199;

  public static final int frost = 0x7f08019b;

  public static final int fullscreen = 0x7f08019d;

  public static final int fullscreen_header = 0x7f08019e;

  public static final int ghost_view = 0x7f0801a1;

  public static final int ghost_view_holder = 0x7f0801a2;

  public static final int glide_custom_view_target_tag = 0x7f0801a3;

  public static final int gone = 0x7f0801a4;

  public static final int group_divider = 0x7f0801ab;

  public static final int guideLine = 0x7f0801ae;

  public static final int header_title = 0x7f0801b1;

  public static final int home = 0x7f0801be;

  public static final int honorRequest = 0x7f0801c0;

  public static final int horizontal_only = 0x7f0801c2;

  public static final int icon = 0x7f0801c3;

  public static final int icon_group = 0x7f0801c4;

  public static final int ignore = 0x7f0801c6;

  public static final int ignoreRequest = 0x7f0801c7;

  public static final int image = 0x7f0801ca;

  public static final int imgArrow = 0x7f0801ce;

  public static final int imgBack = 0x7f0801d0;

  public static final int imgCheck = 0x7f0801d3;

  public static final int imgClose = 0x7f0801d5;

  public static final int imgLight = 0x7f0801db;

  public static final int imgRefresh = 0x7f0801e1;

  public static final int imgThumb = 0x7f0801e8;

  public static final int immediateStop = 0x7f0801ea;

  public static final int included = 0x7f0801eb;

  public static final int indeterminate = 0x7f0801ec;

  public static final int info = 0x7f0801ed;

  public static final int invisible = 0x7f0801ee;

  public static final int inward = 0x7f0801ef;

  public static final int italic = 0x7f0801f1;

  public static final int item_touch_helper_previous_elevation = 0x7f0801f3;

  public static final int ivBack = 0x7f0801fa;

  public static final int ivCameraSwitch = 0x7f0801ff;

  public static final int ivCloseHandWritingDialog = 0x7f080208;

  public static final int ivFlash = 0x7f080216;

  public static final int ivLocation = 0x7f08022f;

  public static final int ivLocationIcon = 0x7f080230;

  public static final int ivPhoto = 0x7f08023b;

  public static final int ivShowImg = 0x7f080248;

  public static final int ivStep = 0x7f08024b;

  public static final int ivWebDebug = 0x7f080255;

  public static final int jumpToEnd = 0x7f080257;

  public static final int jumpToStart = 0x7f080258;

  public static final int jzvd = 0x7f080259;

  public static final int labeled = 0x7f08025a;

  public static final int layout = 0x7f08025e;

  public static final int layout_bottom = 0x7f08025f;

  public static final int layout_top = 0x7f080260;

  public static final int left = 0x7f080261;

  public static final int leftToRight = 0x7f080262;

  public static final int legacy = 0x7f080263;

  public static final int line1 = 0x7f080267;

  /**
   * line1 and line3 hold adjacent values, 0x7f080267 and 0x7f080268. The missing 2 in the names
   * leaves no gap in the numbers, so a name's digits say nothing about its value.
   */
  public static final int line3 = 0x7f080268;

  public static final int linear = 0x7f08026c;

  public static final int listMode = 0x7f08026e;

  public static final int list_item = 0x7f08026f;

  public static final int llErrorContainer = 0x7f080281;

  public static final int llFolderContainer = 0x7f080283;

  public static final int llLight = 0x7f08028f;

  public static final int llName = 0x7f080297;

  public static final int loading = 0x7f0802b5;

  public static final int loadingBar = 0x7f0802b6;

  public static final int m3_side_sheet = 0x7f0802bc;

  public static final int map = 0x7f0802bd;

  public static final int marquee = 0x7f0802c1;

  public static final int masked = 0x7f0802c2;

  public static final int match_constraint = 0x7f0802c3;

  /**
   * match_parent is simply the int 0x7f0802c4 in this class. Code elsewhere reaches it only
   * through the R$id qualifier or a static import.
   */
  public static final int match_parent = 0x7f0802c4;

  public static final int material_clock_display = 0x7f0802c5;

  public static final int material_clock_display_and_toggle = 0x7f0802c6;

  public static final int material_clock_face = 0x7f0802c7;

  public static final int material_clock_hand = 0x7f0802c8;

  public static final int material_clock_level = 0x7f0802c9;

  public static final int material_clock_period_am_button = 0x7f0802ca;

  public static final int material_clock_period_pm_button = 0x7f0802cb;

  public static final int material_clock_period_toggle = 0x7f0802cc;

  public static final int material_hour_text_input = 0x7f0802cd;

  public static final int material_hour_tv = 0x7f0802ce;

  public static final int material_label = 0x7f0802cf;

  public static final int material_minute_text_input = 0x7f0802d0;

  public static final int material_minute_tv = 0x7f0802d1;

  public static final int material_textinput_timepicker = 0x7f0802d2;

  public static final int material_timepicker_cancel_button = 0x7f0802d3;

  public static final int material_timepicker_container = 0x7f0802d4;

  public static final int material_timepicker_mode_button = 0x7f0802d5;

  public static final int material_timepicker_ok_button = 0x7f0802d6;

  public static final int material_timepicker_view = 0x7f0802d7;

  public static final int material_value_index = 0x7f0802d8;

  public static final int matrix = 0x7f0802d9;

  public static final int message = 0x7f0802da;

  public static final int messageText = 0x7f0802db;

  public static final int middle = 0x7f0802dc;

  public static final int mini = 0x7f0802dd;

  public static final int month_grid = 0x7f0802de;

  public static final int month_navigation_bar = 0x7f0802df;

  public static final int month_navigation_fragment_toggle = 0x7f0802e0;

  public static final int month_navigation_next = 0x7f0802e1;

  public static final int month_navigation_previous = 0x7f0802e2;

  public static final int month_title = 0x7f0802e3;

  public static final int motion_base = 0x7f0802e4;

  public static final int mtrl_anchor_parent = 0x7f0802e5;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0802e6;

  public static final int mtrl_calendar_days_of_week = 0x7f0802e7;

  public static final int mtrl_calendar_frame = 0x7f0802e8;

  public static final int mtrl_calendar_main_pane = 0x7f0802e9;

  public static final int mtrl_calendar_months = 0x7f0802ea;

  public static final int mtrl_calendar_selection_frame = 0x7f0802eb;

  public static final int mtrl_calendar_text_input_frame = 0x7f0802ec;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0802ed;

  public static final int mtrl_card_checked_layer_id = 0x7f0802ee;

  public static final int mtrl_child_content_container = 0x7f0802ef;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0802f0;

  public static final int mtrl_motion_snapshot_view = 0x7f0802f1;

  public static final int mtrl_picker_fullscreen = 0x7f0802f2;

  public static final int mtrl_picker_header = 0x7f0802f3;

  public static final int mtrl_picker_header_selection_text = 0x7f0802f4;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0802f5;

  public static final int mtrl_picker_header_toggle = 0x7f0802f6;

  public static final int mtrl_picker_text_input_date = 0x7f0802f7;

  public static final int mtrl_picker_text_input_range_end = 0x7f0802f8;

  public static final int mtrl_picker_text_input_range_start = 0x7f0802f9;

  public static final int mtrl_picker_title_text = 0x7f0802fa;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0802fb;

  public static final int multiply = 0x7f0802fd;

  public static final int navigation_bar_item_active_indicator_view = 0x7f080300;

  public static final int navigation_bar_item_icon_container = 0x7f080301;

  public static final int navigation_bar_item_icon_view = 0x7f080302;

  public static final int navigation_bar_item_labels_group = 0x7f080303;

  public static final int navigation_bar_item_large_label_view = 0x7f080304;

  public static final int navigation_bar_item_small_label_view = 0x7f080305;

  public static final int navigation_bar_view = 0x7f080306;

  public static final int navigation_header_container = 0x7f080307;

  public static final int navigation_height_live_data = 0x7f080308;

  public static final int negativeBtn = 0x7f080309;

  public static final int negativeLayout = 0x7f08030a;

  public static final int neverCompleteToEnd = 0x7f08030d;

  public static final int neverCompleteToStart = 0x7f08030e;

  public static final int noState = 0x7f080310;

  public static final int none = 0x7f080311;

  public static final int normal = 0x7f080312;

  public static final int north = 0x7f080313;

  public static final int notification_background = 0x7f080316;

  public static final int notification_main_column = 0x7f08031a;

  public static final int notification_main_column_container = 0x7f08031b;

  public static final int nowrap = 0x7f08031e;

  public static final int off = 0x7f080320;

  public static final int on = 0x7f080321;

  public static final int open = 0x7f080323;

  public static final int outline = 0x7f080326;

  public static final int outward = 0x7f080327;

  public static final int overshoot = 0x7f080328;

  public static final int packed = 0x7f08032a;

  public static final int parallax = 0x7f08032c;

  public static final int parent = 0x7f08032d;

  public static final int parentPanel = 0x7f08032e;

  public static final int parentRelative = 0x7f08032f;

  public static final int parent_matrix = 0x7f080330;

  public static final int password_toggle = 0x7f080332;

  public static final int path = 0x7f080333;

  public static final int pathRelative = 0x7f080334;

  public static final int pbLoading = 0x7f080335;

  public static final int percent = 0x7f080338;

  public static final int performance = 0x7f080339;

  public static final int permissionIcon = 0x7f08033a;

  public static final int permissionText = 0x7f08033b;

  public static final int permissionsLayout = 0x7f08033c;

  public static final int pin = 0x7f08033d;

  public static final int position = 0x7f080346;

  public static final int positiveBtn = 0x7f080347;

  public static final int positiveLayout = 0x7f080348;

  public static final int postLayout = 0x7f080349;

  public static final int poster = 0x7f08034a;

  public static final int pressed = 0x7f08034b;

  public static final int preview = 0x7f08034c;

  public static final int progress = 0x7f08034d;

  public static final int progressBar = 0x7f08034e;

  public static final int progressView = 0x7f080350;

  public static final int progress_circular = 0x7f080351;

  public static final int progress_horizontal = 0x7f080352;

  public static final int pvDay = 0x7f080354;

  public static final int pvHour = 0x7f080355;

  public static final int pvMinute = 0x7f080356;

  public static final int pvMonth = 0x7f080357;

  public static final int pvSecond = 0x7f080358;

  public static final int pvYear = 0x7f080359;

  public static final int quit = 0x7f08035e;

  public static final int radio = 0x7f08035f;

  public static final int rationalRoot = 0x7f080363;

  public static final int recFolderList = 0x7f080367;

  public static final int recImageList = 0x7f080368;

  public static final int recList = 0x7f080369;

  /**
   * recList is 0x7f080369 and rectangles is 0x7f080373. The nine values 0x...36a to 0x...372
   * belong to no field here.
   */
  public static final int rectangles = 0x7f080373;

  public static final int replay_text = 0x7f080374;

  public static final int report_drawn = 0x7f080375;

  public static final int requestBack = 0x7f080376;

  public static final int requestClear = 0x7f080377;

  public static final int restart_preview = 0x7f080379;

  public static final int retry_btn = 0x7f08037a;

  public static final int retry_layout = 0x7f08037b;

  public static final int reverseSawtooth = 0x7f08037c;

  public static final int right = 0x7f08037e;

  public static final int rightToLeft = 0x7f08037f;

  public static final int right_icon = 0x7f080380;

  public static final int right_side = 0x7f080381;

  public static final int rlToolBar = 0x7f08038f;

  public static final int rounded = 0x7f080393;

  public static final int row = 0x7f080394;

  public static final int row_index_key = 0x7f080395;

  public static final int row_reverse = 0x7f080396;

  public static final int rvCallRecord = 0x7f08039a;

  public static final int rvDurationContent = 0x7f08039e;

  public static final int rvGeneralInfoContent = 0x7f08039f;

  public static final int rvRequestBodyContent = 0x7f0803ad;

  public static final int rvRequestHeaderContent = 0x7f0803ae;

  public static final int rvRequestRecord = 0x7f0803af;

  public static final int rvResponseBodyContent = 0x7f0803b5;

  public static final int rvResponseHeaderContent = 0x7f0803b6;

  public static final int rvStep = 0x7f0803ba;

  public static final int save_non_transition_alpha = 0x7f0803bf;

  public static final int save_overlay_view = 0x7f0803c0;

  public static final int sawtooth = 0x7f0803c1;

  /**
   * This is the lowercase counterpart of Scale near the top. The two sit far apart because every
   * uppercase name sorts before every lowercase one.
   */
  public static final int scale = 0x7f0803c5;

  public static final int screen = 0x7f0803d8;

  public static final int scrollIndicatorDown = 0x7f0803da;

  public static final int scrollIndicatorUp = 0x7f0803db;

  public static final int scrollView = 0x7f0803dc;

  public static final int scrollable = 0x7f0803dd;

  public static final int search_badge = 0x7f0803df;

  public static final int search_bar = 0x7f0803e0;

  public static final int search_bar_text_view = 0x7f0803e1;

  public static final int search_button = 0x7f0803e2;

  public static final int search_close_btn = 0x7f0803e3;

  public static final int search_edit_frame = 0x7f0803e4;

  public static final int search_go_btn = 0x7f0803e5;

  public static final int search_mag_icon = 0x7f0803e6;

  public static final int search_plate = 0x7f0803e7;

  public static final int search_src_text = 0x7f0803e8;

  public static final int search_view_background = 0x7f0803e9;

  public static final int search_view_clear_button = 0x7f0803ea;

  public static final int search_view_content_container = 0x7f0803eb;

  public static final int search_view_divider = 0x7f0803ec;

  public static final int search_view_dummy_toolbar = 0x7f0803ed;

  public static final int search_view_edit_text = 0x7f0803ee;

  public static final int search_view_header_container = 0x7f0803ef;

  public static final int search_view_root = 0x7f0803f0;

  public static final int search_view_scrim = 0x7f0803f1;

  public static final int search_view_search_prefix = 0x7f0803f2;

  public static final int search_view_status_bar_spacer = 0x7f0803f3;

  public static final int search_view_toolbar = 0x7f0803f4;

  public static final int search_view_toolbar_container = 0x7f0803f5;

  public static final int search_voice_btn = 0x7f0803f6;

  public static final int select_dialog_listview = 0x7f0803f9;

  public static final int selected = 0x7f0803fa;

  public static final int selection_type = 0x7f0803fb;

  public static final int sfvPreView = 0x7f0803fd;

  public static final int sharedValueSet = 0x7f0803fe;

  public static final int sharedValueUnset = 0x7f0803ff;

  public static final int shortcut = 0x7f080400;

  public static final int signatureView = 0x7f080404;

  public static final int sin = 0x7f080405;

  public static final int skipped = 0x7f080407;

  public static final int slide = 0x7f080409;

  public static final int snackbar_action = 0x7f08040a;

  public static final int snackbar_text = 0x7f08040b;

  public static final int south = 0x7f08040e;

  public static final int space_around = 0x7f080410;

  public static final int space_between = 0x7f080411;

  public static final int space_evenly = 0x7f080412;

  public static final int spacer = 0x7f080413;

  public static final int special_effects_controller_view_tag = 0x7f080414;

  public static final int spline = 0x7f080417;

  public static final int splitView = 0x7f080418;

  public static final int splitView1 = 0x7f080419;

  public static final int splitView2 = 0x7f08041a;

  public static final int splitView3 = 0x7f08041b;

  public static final int splitView4 = 0x7f08041c;

  public static final int splitView5 = 0x7f08041d;

  /**
   * splitView9 holds 0x7f08041e, immediately after splitView5's 0x7f08041d. The names skip 6 to 8
   * but the values do not.
   */
  public static final int splitView9 = 0x7f08041e;

  /**
   * split_action_bar comes after every splitView name because '_' (0x5F) sorts after 'V' (0x56).
   * That puts its value, 0x7f08041f, next in line.
   */
  public static final int split_action_bar = 0x7f08041f;

  public static final int spread = 0x7f080420;

  public static final int spread_inside = 0x7f080421;

  public static final int spring = 0x7f080422;

  public static final int square = 0x7f080423;

  public static final int src_atop = 0x7f080427;

  public static final int src_in = 0x7f080428;

  public static final int src_over = 0x7f080429;

  public static final int srlWebRefresh = 0x7f08042d;

  public static final int srl_classics_arrow = 0x7f08042e;

  public static final int srl_classics_center = 0x7f08042f;

  public static final int srl_classics_progress = 0x7f080430;

  public static final int srl_classics_title = 0x7f080431;

  public static final int srl_classics_update = 0x7f080432;

  public static final int srl_tag = 0x7f080433;

  public static final int standard = 0x7f080434;

  public static final int start = 0x7f080435;

  public static final int startHorizontal = 0x7f080436;

  public static final int startToEnd = 0x7f080438;

  public static final int startVertical = 0x7f080439;

  public static final int start_layout = 0x7f08043a;

  public static final int staticLayout = 0x7f08043b;

  public static final int staticPostLayout = 0x7f08043c;

  public static final int status_bar_view = 0x7f080440;

  public static final int stop = 0x7f080441;

  public static final int stretch = 0x7f080442;

  public static final int submenuarrow = 0x7f080443;

  public static final int submit_area = 0x7f080444;

  public static final int surface_container = 0x7f080447;

  public static final int tabMode = 0x7f08044a;

  public static final int tag_accessibility_actions = 0x7f08044c;

  public static final int tag_accessibility_clickable_spans = 0x7f08044d;

  public static final int tag_accessibility_heading = 0x7f08044e;

  public static final int tag_accessibility_pane_title = 0x7f08044f;

  public static final int tag_on_apply_window_listener = 0x7f080450;

  public static final int tag_on_receive_content_listener = 0x7f080451;

  public static final int tag_on_receive_content_mime_types = 0x7f080452;

  public static final int tag_screen_reader_focusable = 0x7f080453;

  public static final int tag_state_description = 0x7f080454;

  public static final int tag_transition_group = 0x7f080455;

  public static final int tag_unhandled_key_event_manager = 0x7f080456;

  public static final int tag_unhandled_key_listeners = 0x7f080457;

  public static final int tag_window_insets_animation_callback = 0x7f080458;

  public static final int text = 0x7f08045b;

  /**
   * text2 follows text for the same prefix reason as chain2. The values are 0x...45b and 0x...45c.
   */
  public static final int text2 = 0x7f08045c;

  public static final int textSpacerNoButtons = 0x7f08045f;

  public static final int textSpacerNoTitle = 0x7f080460;

  public static final int text_input_end_icon = 0x7f080464;

  public static final int text_input_error_icon = 0x7f080465;

  public static final int text_input_start_icon = 0x7f080466;

  public static final int textinput_counter = 0x7f080467;

  public static final int textinput_error = 0x7f080468;

  public static final int textinput_helper_text = 0x7f080469;

  public static final int textinput_placeholder = 0x7f08046a;

  public static final int textinput_prefix_text = 0x7f08046b;

  public static final int textinput_suffix_text = 0x7f08046c;

  public static final int time = 0x7f08046d;

  public static final int title = 0x7f08046f;

  public static final int titleDividerNoCustom = 0x7f080470;

  public static final int title_template = 0x7f080473;

  public static final int tlTabRoot = 0x7f08047a;

  public static final int top = 0x7f08047f;

  public static final int topBar = 0x7f080480;

  public static final int topPanel = 0x7f080483;

  public static final int total = 0x7f080484;

  public static final int touch_outside = 0x7f080485;

  public static final int transition_current_scene = 0x7f080488;

  public static final int transition_layout_save = 0x7f080489;

  public static final int transition_position = 0x7f08048a;

  public static final int transition_scene_layoutid_cache = 0x7f08048b;

  public static final int transition_transform = 0x7f08048c;

  public static final int triangle = 0x7f08048d;

  public static final int triangleView = 0x7f08048e;

  public static final int tvActivityName = 0x7f080490;

  public static final int tvAlbum = 0x7f080493;

  public static final int tvAppName = 0x7f080498;

  public static final int tvArgName = 0x7f08049a;

  public static final int tvArgTitle = 0x7f08049b;

  public static final int tvBackRun = 0x7f08049d;

  public static final int tvBackRunDesc = 0x7f08049e;

  public static final int tvBatteryOptimize = 0x7f08049f;

  public static final int tvBatteryOptimizeDesc = 0x7f0804a0;

  public static final int tvBatterySaving = 0x7f0804a1;

  public static final int tvBatterySavingDesc = 0x7f0804a2;

  public static final int tvBodySize = 0x7f0804a3;

  public static final int tvBundleInfo = 0x7f0804a5;

  public static final int tvCancel = 0x7f0804a6;

  public static final int tvClearHandWriting = 0x7f0804ad;

  public static final int tvContent = 0x7f0804b6;

  public static final int tvContentType = 0x7f0804b7;

  public static final int tvDayText = 0x7f0804bd;

  public static final int tvDelete = 0x7f0804be;

  /**
   * tvDuration (0x7f0804c8) and tv_duration further down (0x7f0805c8) differ only in spelling
   * style. Their values are exactly 0x100, or 256, apart. Confusing the two compiles cleanly but
   * selects a different id.
   */
  public static final int tvDuration = 0x7f0804c8;

  public static final int tvDurationHeader = 0x7f0804c9;

  public static final int tvExpandHandWriting = 0x7f0804d0;

  public static final int tvFolderName = 0x7f0804df;

  public static final int tvGeneralInfoHeader = 0x7f0804e3;

  public static final int tvGuardTips = 0x7f0804e9;

  public static final int tvHandWritingTitle = 0x7f0804ea;

  public static final int tvHourText = 0x7f0804ed;

  public static final int tvImageSize = 0x7f0804ef;

  public static final int tvItemName = 0x7f08050c;

  public static final int tvLatLng = 0x7f080514;

  public static final int tvLeftMsg = 0x7f080515;

  public static final int tvLightInfo = 0x7f080516;

  public static final int tvLocation = 0x7f080519;

  public static final int tvLocationAddress = 0x7f08051a;

  public static final int tvMethod = 0x7f080525;

  public static final int tvMethodName = 0x7f080526;

  public static final int tvMethodNameTitle = 0x7f080527;

  public static final int tvMinuteText = 0x7f080528;

  public static final int tvMonthText = 0x7f08052a;

  public static final int tvName = 0x7f08052f;

  /**
   * The name is used exactly as spelled, tvNewVerson. Any reference must match it character for
   * character or compilation fails.
   */
  public static final int tvNewVerson = 0x7f080532;

  public static final int tvNoData = 0x7f080534;

  public static final int tvOK = 0x7f08053d;

  public static final int tvOverlay = 0x7f080544;

  public static final int tvOverlayDesc = 0x7f080545;

  public static final int tvPermissionReason = 0x7f08054e;

  public static final int tvPermissionTitle = 0x7f080551;

  public static final int tvPreView = 0x7f080556;

  public static final int tvRecordDetail = 0x7f08055f;

  public static final int tvRefresh = 0x7f080560;

  public static final int tvRequestBodyHeader = 0x7f080566;

  public static final int tvRequestHeaderHeader = 0x7f080567;

  public static final int tvResponseBodyHeader = 0x7f08056f;

  public static final int tvResponseHeaderHeader = 0x7f080570;

  public static final int tvResultName = 0x7f080571;

  public static final int tvResultTitle = 0x7f080572;

  public static final int tvRight = 0x7f080573;

  public static final int tvRightMsg = 0x7f080574;

  public static final int tvSecondText = 0x7f08057d;

  public static final int tvSelect = 0x7f08057f;

  public static final int tvSettingTips = 0x7f080584;

  public static final int tvStatus = 0x7f08058c;

  public static final int tvText = 0x7f080596;

  public static final int tvTime = 0x7f08059a;

  public static final int tvTips = 0x7f08059d;

  public static final int tvTipsContent = 0x7f08059e;

  public static final int tvTitle = 0x7f0805a0;

  public static final int tvUpdateContent = 0x7f0805a7;

  public static final int tvUrl = 0x7f0805a9;

  public static final int tvVillageName = 0x7f0805b5;

  public static final int tvWebTitle = 0x7f0805c0;

  public static final int tvWifiSetting = 0x7f0805c1;

  public static final int tvWifiSettingDesc = 0x7f0805c2;

  /**
   * tvYearText is the last of the camel-case tv names. Its value, 0x7f0805c4, sits just below the
   * tv_ names that follow.
   */
  public static final int tvYearText = 0x7f0805c4;

  /**
   * tv_brightness sorts after tvYearText because 'Y' (0x59) is lower than '_' (0x5F). It takes the
   * next value, 0x7f0805c5.
   */
  public static final int tv_brightness = 0x7f0805c5;

  public static final int tv_current = 0x7f0805c6;

  /**
   * This is the underscore twin of tvDuration. Here the value is 0x7f0805c8, and 0x...5c7, between
   * tv_current and this field, belongs to no constant.
   */
  public static final int tv_duration = 0x7f0805c8;

  public static final int tv_volume = 0x7f0805c9;

  public static final int unchecked = 0x7f0805ca;

  public static final int uniform = 0x7f0805cb;

  public static final int unlabeled = 0x7f0805cd;

  public static final int up = 0x7f0805ce;

  public static final int vBottomSplit = 0x7f0805e4;

  public static final int vHandWritingSplit = 0x7f0805ec;

  public static final int vNameSplit = 0x7f0805f1;

  public static final int vSplit = 0x7f0805f6;

  public static final int vStart = 0x7f0805f9;

  public static final int vertical_only = 0x7f080605;

  public static final int videoShow = 0x7f080607;

  public static final int videoView = 0x7f080608;

  public static final int video_current_time = 0x7f080609;

  public static final int video_item = 0x7f08060a;

  public static final int video_quality_wrapper_area = 0x7f08060b;

  public static final int viewFinder = 0x7f08061a;

  public static final int view_offset_helper = 0x7f08061b;

  public static final int view_transition = 0x7f08061d;

  public static final int view_tree_lifecycle_owner = 0x7f08061e;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f08061f;

  public static final int view_tree_saved_state_registry_owner = 0x7f080620;

  public static final int view_tree_view_model_store_owner = 0x7f080621;

  public static final int visible = 0x7f080623;

  public static final int visible_removing_fragment_view_tag = 0x7f080624;

  public static final int volume_image_tip = 0x7f080625;

  public static final int volume_progressbar = 0x7f080626;

  /**
   * vp2Root sorts before vpIamge and vpMedia because '2' (0x32) is lower than 'I' (0x49) and 'M'
   * (0x4D). The values run 0x...629, 0x...62b and 0x...62d, with each gap being one value.
   */
  public static final int vp2Root = 0x7f080629;

  /**
   * vpIamge is kept exactly as spelled, so callers must use that spelling. Its value is
   * 0x7f08062b.
   */
  public static final int vpIamge = 0x7f08062b;

  public static final int vpMedia = 0x7f08062d;

  public static final int west = 0x7f080632;

  public static final int with_icon = 0x7f080634;

  public static final int withinBounds = 0x7f080635;

  public static final int wrap = 0x7f080636;

  public static final int wrap_content = 0x7f080637;

  public static final int wrap_content_constrained = 0x7f080638;

  public static final int wrap_reverse = 0x7f080639;

  /**
   * x_left and x_right sort last because 'x' is the highest leading character among all the names.
   * Their values, 0x...63a and 0x...63b, are adjacent.
   */
  public static final int x_left = 0x7f08063a;

  /**
   * This is the highest value in the class: 0x7f08063b is 2131230720 + 0x63b (1595), which is
   * 2131232315 in decimal. The span from BOTTOM_END covers 1595 values, but only 687 of them are
   * named here, so most numbers in that range match no constant.
   */
  public static final int x_right = 0x7f08063b;
}
