/*
 * Declares a fixed table of 720 named integer identifiers as public static final int fields of one
 * final class, with no methods, no instance state and nothing that changes at run time. Other code
 * reads a value by naming its field; for example, R$id.tvTitle yields 2131232160. Every value is
 * distinct, and the values rise strictly in declaration order. That order is the names sorted by
 * character code, so capitalised names come first and digit suffixes sort as text rather than as
 * numbers. Each initializer is an int literal, so each field is a compile-time constant that the
 * Java compiler copies into the code that reads it, and that code must be recompiled to see any
 * change made here.
 */
package com.telrolia.module_me;

/**
 * The class is final, so nothing can subclass it to add or hide entries. No constructor is
 * written, so Java supplies an implicit public no-argument one, but an instance carries nothing
 * because every member is static. The dollar sign is an ordinary identifier character in Java
 * source, so callers write R$id exactly as it appears here.
 */
public final class R$id {
  /**
   * This is the lowest value in the class, 2131230721. The highest, x_right, is 2131232315, so all
   * 720 values lie within 1595 consecutive ints. The top one is still 16251332 below
   * Integer.MAX_VALUE (2147483647), so every value is positive.
   */
  public static final int BOTTOM_END = 2131230721;

  /**
   * Adding two of these ints overflows. BOTTOM_END + BOTTOM_START is 4262461443 in plain
   * arithmetic, which wraps in int arithmetic to -32505853. Subtracting any two fields stays
   * within plus or minus 1594, and comparing them with == or < is always exact.
   */
  public static final int BOTTOM_START = 2131230722;

  /**
   * FixedBehind (2131230725) precedes FixedFront (2131230726) only because 'B' sorts before 'F'
   * after the shared prefix. The order of the pair follows spelling alone and says nothing about
   * front or back.
   */
  public static final int FixedBehind = 2131230725;

  public static final int FixedFront = 2131230726;

  /**
   * MatchLayout (2131230728) is a different field from match_constraint (2131231427) and
   * match_parent (2131231428). Java names are case-sensitive and underscores count as characters,
   * so near-identical spellings never share a value here.
   */
  public static final int MatchLayout = 2131230728;

  public static final int NO_DEBUG = 2131230729;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold the consecutive values 2131230731 to 2131230733. A
   * range test such as v >= SHOW_ALL && v <= SHOW_PROGRESS matches exactly these three only while
   * no other name sorts between them.
   */
  public static final int SHOW_ALL = 2131230731;

  public static final int SHOW_PATH = 2131230732;

  public static final int SHOW_PROGRESS = 2131230733;

  /**
   * Scale (2131230735) and the lowercase scale further down (2131231685) are separate fields 950
   * apart. Code that uses the wrong capitalisation still compiles and simply gets the other value.
   */
  public static final int Scale = 2131230735;

  /**
   * TOP_END (2131230736) and TOP_START (2131230737) come before Translate (2131230738) because the
   * capital 'O' has a lower character code than the lowercase 'r'.
   */
  public static final int TOP_END = 2131230736;

  public static final int TOP_START = 2131230737;

  public static final int Translate = 2131230738;

  /**
   * This is the first lowercase name. Its value, 2131230740, is above every capitalised name,
   * because 'a' (97) has a higher character code than any capital letter (65 to 90).
   */
  public static final int accelerate = 2131230740;

  public static final int accessibility_action_clickable_span = 2131230741;

  /**
   * The custom action names sort as text, not by their numbers. After _0 (2131230742) and _1
   * (2131230743) come _10 to _19 (2131230744 to 2131230753), and only then _2 (2131230754). So the
   * value for action n is not _0 plus n: 2131230742 + 2 gives _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131230742;

  public static final int accessibility_custom_action_1 = 2131230743;

  public static final int accessibility_custom_action_10 = 2131230744;

  public static final int accessibility_custom_action_11 = 2131230745;

  public static final int accessibility_custom_action_12 = 2131230746;

  public static final int accessibility_custom_action_13 = 2131230747;

  public static final int accessibility_custom_action_14 = 2131230748;

  public static final int accessibility_custom_action_15 = 2131230749;

  public static final int accessibility_custom_action_16 = 2131230750;

  public static final int accessibility_custom_action_17 = 2131230751;

  public static final int accessibility_custom_action_18 = 2131230752;

  public static final int accessibility_custom_action_19 = 2131230753;

  /**
   * _2 is 2131230754, twelve above _0, because the ten two-digit names _10 to _19 sort between _1
   * and _2.
   */
  public static final int accessibility_custom_action_2 = 2131230754;

  public static final int accessibility_custom_action_20 = 2131230755;

  public static final int accessibility_custom_action_21 = 2131230756;

  public static final int accessibility_custom_action_22 = 2131230757;

  public static final int accessibility_custom_action_23 = 2131230758;

  public static final int accessibility_custom_action_24 = 2131230759;

  public static final int accessibility_custom_action_25 = 2131230760;

  public static final int accessibility_custom_action_26 = 2131230761;

  public static final int accessibility_custom_action_27 = 2131230762;

  public static final int accessibility_custom_action_28 = 2131230763;

  public static final int accessibility_custom_action_29 = 2131230764;

  public static final int accessibility_custom_action_3 = 2131230765;

  public static final int accessibility_custom_action_30 = 2131230766;

  /**
   * _31 (2131230767) is the last two-digit name. _4 to _9 follow it one apart, at 2131230768 to
   * 2131230773, which ends the run of 32 custom action names.
   */
  public static final int accessibility_custom_action_31 = 2131230767;

  public static final int accessibility_custom_action_4 = 2131230768;

  public static final int accessibility_custom_action_5 = 2131230769;

  public static final int accessibility_custom_action_6 = 2131230770;

  public static final int accessibility_custom_action_7 = 2131230771;

  public static final int accessibility_custom_action_8 = 2131230772;

  public static final int accessibility_custom_action_9 = 2131230773;

  /**
   * actionDown, actionDownUp and actionUp (2131230774 to 2131230776) sort before action_bar
   * (2131230777). The capitals 'D' and 'U' have lower character codes than the underscore (95), so
   * mixed-case and underscore names interleave by that rule rather than by words.
   */
  public static final int actionDown = 2131230774;

  public static final int actionDownUp = 2131230775;

  public static final int actionUp = 2131230776;

  /**
   * The underscore group from action_bar (2131230777) to action_text (2131230793) has 17 names on
   * 17 consecutive values. actions (2131230794) comes right after, because 's' (115) sorts above
   * '_' (95).
   */
  public static final int action_bar = 2131230777;

  public static final int action_bar_activity_content = 2131230778;

  public static final int action_bar_container = 2131230779;

  public static final int action_bar_root = 2131230780;

  public static final int action_bar_spinner = 2131230781;

  public static final int action_bar_subtitle = 2131230782;

  public static final int action_bar_title = 2131230783;

  public static final int action_container = 2131230784;

  public static final int action_context_bar = 2131230785;

  public static final int action_divider = 2131230786;

  public static final int action_image = 2131230787;

  public static final int action_menu_divider = 2131230788;

  public static final int action_menu_presenter = 2131230789;

  public static final int action_mode_bar = 2131230790;

  public static final int action_mode_bar_stub = 2131230791;

  public static final int action_mode_close_button = 2131230792;

  public static final int action_text = 2131230793;

  public static final int actions = 2131230794;

  public static final int activity_chooser_view_content = 2131230795;

  public static final int add = 2131230796;

  public static final int alertTitle = 2131230800;

  public static final int aligned = 2131230801;

  public static final int allStates = 2131230803;

  /**
   * animateToEnd (2131230805) and animateToStart (2131230806) are adjacent only because "End" and
   * "Start" sort that way. Code that treats one as the other plus one depends on that spelling.
   */
  public static final int animateToEnd = 2131230805;

  public static final int animateToStart = 2131230806;

  public static final int antiClockwise = 2131230807;

  public static final int anticipate = 2131230808;

  public static final int arc = 2131230811;

  public static final int asConfigured = 2131230812;

  public static final int async = 2131230813;

  public static final int auto = 2131230833;

  public static final int autoComplete = 2131230834;

  public static final int autoCompleteToEnd = 2131230835;

  public static final int autoCompleteToStart = 2131230836;

  /**
   * back (2131230838), back_tiny (2131230842), imgBack (2131231184), ivBack (2131231226) and
   * requestBack (2131231606) are five unrelated values. A caller must name the exact field,
   * because nothing links them arithmetically.
   */
  public static final int back = 2131230838;

  public static final int back_tiny = 2131230842;

  public static final int barrier = 2131230843;

  public static final int baseline = 2131230844;

  public static final int battery_level = 2131230845;

  public static final int battery_time_layout = 2131230846;

  public static final int bestChoice = 2131230850;

  public static final int blocking = 2131230851;

  /**
   * bottom (2131230853) is its own field, distinct from BOTTOM_END and BOTTOM_START near the top.
   * A lookup by lowercase name never reaches the capitalised ones.
   */
  public static final int bottom = 2131230853;

  public static final int bottom_progress = 2131230855;

  public static final int bottom_seek_progress = 2131230856;

  public static final int bounce = 2131230857;

  public static final int brightness_progressbar = 2131230861;

  /**
   * btnBackRun (2131230870) and tvBackRun (2131231901) pair only by name. Their values are 1031
   * apart, so code must name each one rather than derive one from the other.
   */
  public static final int btnBackRun = 2131230870;

  public static final int btnBatteryOptimize = 2131230871;

  public static final int btnBatterySaving = 2131230872;

  public static final int btnConfirmCapture = 2131230881;

  public static final int btnConfirmHandWriting = 2131230884;

  public static final int btnOverlay = 2131230901;

  public static final int btnPermissionCancel = 2131230903;

  public static final int btnPermissionGo = 2131230904;

  public static final int btnPermissionListBack = 2131230905;

  public static final int btnReCapture = 2131230909;

  public static final int btnSaveImage = 2131230914;

  public static final int btnSplitView = 2131230915;

  public static final int btnWifiSetting = 2131230927;

  public static final int btnWithdrawPolicy = 2131230928;

  public static final int buttonPanel = 2131230931;

  public static final int callMeasure = 2131230933;

  public static final int cameraPreview = 2131230934;

  public static final int cancel_button = 2131230935;

  public static final int captureLayout = 2131230936;

  public static final int carryVelocity = 2131230937;

  /**
   * center (2131230944) comes first of its run because a name that is a prefix of another sorts
   * before it. centerCrop, centerGuideLine, centerInside and centerVerticalFlag then follow at
   * 2131230945 to 2131230948, ordered by C, G, I, V.
   */
  public static final int center = 2131230944;

  public static final int centerCrop = 2131230945;

  public static final int centerGuideLine = 2131230946;

  public static final int centerInside = 2131230947;

  public static final int centerVerticalFlag = 2131230948;

  /**
   * chain (2131230952) and chain2 (2131230953) differ by one here. The suffix 2 is part of the
   * name and is not an offset, as the splitView names further down show.
   */
  public static final int chain = 2131230952;

  public static final int chain2 = 2131230953;

  /**
   * checkbox (2131230955) and checked (2131230956) are neighbours, while unchecked is far away at
   * 2131232202. Opposite meanings do not imply nearby values.
   */
  public static final int checkbox = 2131230955;

  public static final int checked = 2131230956;

  public static final int chronometer = 2131230957;

  public static final int circle_center = 2131230958;

  public static final int clContentRoot = 2131230961;

  public static final int clLocation = 2131230964;

  public static final int clarity = 2131230967;

  public static final int clear_text = 2131230969;

  public static final int clockwise = 2131230972;

  public static final int close = 2131230973;

  public static final int closest = 2131230974;

  /**
   * column (2131230976) and column_reverse (2131230977) follow the prefix rule, as do row and
   * row_reverse further down.
   */
  public static final int column = 2131230976;

  public static final int column_reverse = 2131230977;

  public static final int compatible = 2131230978;

  public static final int compress = 2131230979;

  public static final int confirm_button = 2131230980;

  public static final int constraint = 2131230981;

  public static final int container = 2131230983;

  public static final int content = 2131230984;

  public static final int contentPanel = 2131230985;

  public static final int contiguous = 2131230986;

  public static final int continuousVelocity = 2131230987;

  public static final int coordinator = 2131230988;

  /**
   * cos (2131230989) and sin (2131231749) are 760 apart. Their positions come only from their
   * first letters.
   */
  public static final int cos = 2131230989;

  public static final int counterclockwise = 2131230990;

  public static final int cradle = 2131230993;

  public static final int ctvNameView = 2131230995;

  public static final int current = 2131230996;

  public static final int currentState = 2131230997;

  public static final int custom = 2131230998;

  public static final int customPanel = 2131230999;

  public static final int cut = 2131231000;

  public static final int date_picker_actions = 2131231006;

  public static final int decelerate = 2131231007;

  public static final int decelerateAndComplete = 2131231008;

  /**
   * decode (2131231009) is followed by decode_failed (2131231010) and decode_succeeded
   * (2131231011). The prefix sorts first, and then 'f' precedes 's'.
   */
  public static final int decode = 2131231009;

  public static final int decode_failed = 2131231010;

  public static final int decode_succeeded = 2131231011;

  public static final int decor_content_parent = 2131231012;

  public static final int default_activity_button = 2131231013;

  public static final int deltaRelative = 2131231014;

  public static final int design_bottom_sheet = 2131231016;

  public static final int design_menu_item_action_area = 2131231017;

  public static final int design_menu_item_action_area_stub = 2131231018;

  public static final int design_menu_item_text = 2131231019;

  public static final int design_navigation_view = 2131231020;

  public static final int dialog_button = 2131231022;

  public static final int disjoint = 2131231031;

  /**
   * The drag names sort as Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up, at
   * 2131231032 to 2131231039. Opposite directions are therefore not neighbours: dragDown is
   * 2131231034 and dragUp is 2131231039.
   */
  public static final int dragAnticlockwise = 2131231032;

  public static final int dragClockwise = 2131231033;

  public static final int dragDown = 2131231034;

  public static final int dragEnd = 2131231035;

  public static final int dragLeft = 2131231036;

  public static final int dragRight = 2131231037;

  public static final int dragStart = 2131231038;

  public static final int dragUp = 2131231039;

  public static final int dropdown_menu = 2131231040;

  public static final int duration_image_tip = 2131231041;

  public static final int duration_progressbar = 2131231042;

  public static final int easeIn = 2131231043;

  public static final int easeInOut = 2131231044;

  public static final int easeOut = 2131231045;

  /**
   * east (2131231046), north (2131231507), south (2131231758) and west (2131232306) rise in
   * alphabetical order, not compass order. Looping from east to west by value would pass through
   * hundreds of other identifiers.
   */
  public static final int east = 2131231046;

  public static final int edge = 2131231047;

  public static final int edit_query = 2131231048;

  public static final int elastic = 2131231049;

  public static final int embed = 2131231051;

  /**
   * end (2131231053) and endToStart (2131231054) mirror start (2131231797) and startToEnd
   * (2131231800), but the two pairs are 744 apart and have different gaps, so one pair cannot be
   * computed from the other.
   */
  public static final int end = 2131231053;

  public static final int endToStart = 2131231054;

  public static final int expand_activities_button = 2131231073;

  public static final int expanded_menu = 2131231074;

  public static final int fade = 2131231075;

  /**
   * fill (2131231076) precedes fillCenter, fillEnd and fillStart (2131231077 to 2131231079) by the
   * prefix rule. filled (2131231082) comes after them because 'e' sorts above 'S'.
   */
  public static final int fill = 2131231076;

  public static final int fillCenter = 2131231077;

  public static final int fillEnd = 2131231078;

  public static final int fillStart = 2131231079;

  public static final int filled = 2131231082;

  public static final int fitCenter = 2131231085;

  public static final int fitEnd = 2131231086;

  public static final int fitStart = 2131231087;

  public static final int fitXY = 2131231089;

  public static final int fixed = 2131231090;

  public static final int flBottombar = 2131231095;

  public static final int flCaptureRoot = 2131231096;

  public static final int flContainer = 2131231097;

  public static final int flTopbar = 2131231113;

  public static final int flVideoRoot = 2131231115;

  public static final int flVideoShow = 2131231116;

  public static final int flWebRoot = 2131231117;

  /**
   * flex_end (2131231122) and flex_start (2131231123) sort by 'e' before 's' after the shared
   * underscore.
   */
  public static final int flex_end = 2131231122;

  public static final int flex_start = 2131231123;

  public static final int flip = 2131231124;

  public static final int floating = 2131231125;

  public static final int fmContainer = 2131231126;

  public static final int focusView = 2131231127;

  public static final int forever = 2131231128;

  public static final int fragment_container_view_tag = 2131231129;

  public static final int frost = 2131231131;

  public static final int fullscreen = 2131231133;

  public static final int fullscreen_header = 2131231134;

  public static final int ghost_view = 2131231137;

  public static final int ghost_view_holder = 2131231138;

  public static final int glide_custom_view_target_tag = 2131231139;

  /**
   * gone (2131231140), invisible (2131231214) and visible (2131232291) are spread apart by
   * spelling. A check that one of the three is present must compare each field, because no range
   * covers them alone.
   */
  public static final int gone = 2131231140;

  public static final int group_divider = 2131231147;

  public static final int guideLine = 2131231150;

  public static final int header_title = 2131231153;

  public static final int hiClearCache = 2131231154;

  public static final int hiModifyPwd = 2131231155;

  public static final int hiServiceDelete = 2131231156;

  public static final int hiServicePermission = 2131231157;

  public static final int hilAbout = 2131231159;

  public static final int hilOrgToggle = 2131231162;

  public static final int hilPrivacyPolicy = 2131231163;

  public static final int hilServiceContract = 2131231164;

  public static final int hilUpdate = 2131231165;

  public static final int home = 2131231166;

  public static final int honorRequest = 2131231168;

  public static final int horizontal_only = 2131231170;

  public static final int icon = 2131231171;

  public static final int icon_group = 2131231172;

  public static final int ignore = 2131231174;

  public static final int ignoreRequest = 2131231175;

  /**
   * image (2131231178) precedes imgArrow (2131231182) because "ima" sorts before "img". imgThumb
   * (2131231208) is followed by immediateStop (2131231210) because 'g' sorts before 'm'.
   */
  public static final int image = 2131231178;

  public static final int imgArrow = 2131231182;

  public static final int imgBack = 2131231184;

  public static final int imgCheck = 2131231187;

  public static final int imgClose = 2131231189;

  public static final int imgIcon = 2131231194;

  public static final int imgLight = 2131231195;

  public static final int imgRefresh = 2131231201;

  public static final int imgShare = 2131231206;

  public static final int imgThumb = 2131231208;

  public static final int immediateStop = 2131231210;

  public static final int included = 2131231211;

  public static final int indeterminate = 2131231212;

  public static final int info = 2131231213;

  public static final int invisible = 2131231214;

  public static final int inward = 2131231215;

  public static final int italic = 2131231217;

  public static final int itemValueInfo = 2131231218;

  public static final int item_touch_helper_previous_elevation = 2131231219;

  public static final int ivBack = 2131231226;

  public static final int ivCameraSwitch = 2131231231;

  public static final int ivCloseHandWritingDialog = 2131231240;

  public static final int ivFlash = 2131231254;

  public static final int ivLocation = 2131231279;

  public static final int ivLocationIcon = 2131231280;

  public static final int ivPhoto = 2131231291;

  public static final int ivShowImg = 2131231304;

  public static final int ivStep = 2131231307;

  public static final int ivWebDebug = 2131231317;

  public static final int jumpToEnd = 2131231319;

  public static final int jumpToStart = 2131231320;

  public static final int jzvd = 2131231321;

  public static final int labeled = 2131231322;

  public static final int layout = 2131231326;

  public static final int layout_bottom = 2131231327;

  public static final int layout_top = 2131231328;

  /**
   * left (2131231329) and leftToRight (2131231330) correspond to right (2131231614) and
   * rightToLeft (2131231615), which are 285 apart.
   */
  public static final int left = 2131231329;

  public static final int leftToRight = 2131231330;

  public static final int legacy = 2131231331;

  public static final int line1 = 2131231335;

  public static final int line3 = 2131231336;

  public static final int linear = 2131231340;

  public static final int listMode = 2131231342;

  public static final int list_item = 2131231343;

  public static final int llErrorContainer = 2131231361;

  public static final int llFolderContainer = 2131231363;

  public static final int llLight = 2131231375;

  public static final int llName = 2131231383;

  public static final int loading = 2131231413;

  public static final int loadingBar = 2131231414;

  public static final int m3_side_sheet = 2131231420;

  public static final int map = 2131231421;

  public static final int marquee = 2131231425;

  public static final int masked = 2131231426;

  public static final int match_constraint = 2131231427;

  /**
   * match_parent (2131231428) directly follows match_constraint (2131231427) because 'c' sorts
   * before 'p'.
   */
  public static final int match_parent = 2131231428;

  /**
   * The 20 names from material_clock_display (2131231429) to material_value_index (2131231448)
   * fill 20 consecutive values. matrix (2131231449) follows because 'r' sorts above 'e'.
   */
  public static final int material_clock_display = 2131231429;

  public static final int material_clock_display_and_toggle = 2131231430;

  public static final int material_clock_face = 2131231431;

  public static final int material_clock_hand = 2131231432;

  public static final int material_clock_level = 2131231433;

  public static final int material_clock_period_am_button = 2131231434;

  public static final int material_clock_period_pm_button = 2131231435;

  public static final int material_clock_period_toggle = 2131231436;

  public static final int material_hour_text_input = 2131231437;

  public static final int material_hour_tv = 2131231438;

  public static final int material_label = 2131231439;

  public static final int material_minute_text_input = 2131231440;

  public static final int material_minute_tv = 2131231441;

  public static final int material_textinput_timepicker = 2131231442;

  public static final int material_timepicker_cancel_button = 2131231443;

  public static final int material_timepicker_container = 2131231444;

  public static final int material_timepicker_mode_button = 2131231445;

  public static final int material_timepicker_ok_button = 2131231446;

  public static final int material_timepicker_view = 2131231447;

  public static final int material_value_index = 2131231448;

  public static final int matrix = 2131231449;

  public static final int message = 2131231450;

  public static final int messageText = 2131231451;

  public static final int middle = 2131231452;

  public static final int mini = 2131231453;

  public static final int month_grid = 2131231454;

  public static final int month_navigation_bar = 2131231455;

  public static final int month_navigation_fragment_toggle = 2131231456;

  public static final int month_navigation_next = 2131231457;

  public static final int month_navigation_previous = 2131231458;

  public static final int month_title = 2131231459;

  public static final int motion_base = 2131231460;

  /**
   * The 23 mtrl_ names run unbroken from 2131231461 to 2131231483. A range check over them holds
   * only while no other name sorts inside that span.
   */
  public static final int mtrl_anchor_parent = 2131231461;

  public static final int mtrl_calendar_day_selector_frame = 2131231462;

  public static final int mtrl_calendar_days_of_week = 2131231463;

  public static final int mtrl_calendar_frame = 2131231464;

  public static final int mtrl_calendar_main_pane = 2131231465;

  public static final int mtrl_calendar_months = 2131231466;

  public static final int mtrl_calendar_selection_frame = 2131231467;

  public static final int mtrl_calendar_text_input_frame = 2131231468;

  public static final int mtrl_calendar_year_selector_frame = 2131231469;

  public static final int mtrl_card_checked_layer_id = 2131231470;

  public static final int mtrl_child_content_container = 2131231471;

  public static final int mtrl_internal_children_alpha_tag = 2131231472;

  public static final int mtrl_motion_snapshot_view = 2131231473;

  public static final int mtrl_picker_fullscreen = 2131231474;

  public static final int mtrl_picker_header = 2131231475;

  public static final int mtrl_picker_header_selection_text = 2131231476;

  public static final int mtrl_picker_header_title_and_selection = 2131231477;

  public static final int mtrl_picker_header_toggle = 2131231478;

  public static final int mtrl_picker_text_input_date = 2131231479;

  public static final int mtrl_picker_text_input_range_end = 2131231480;

  public static final int mtrl_picker_text_input_range_start = 2131231481;

  public static final int mtrl_picker_title_text = 2131231482;

  public static final int mtrl_view_tag_bottom_padding = 2131231483;

  public static final int multiply = 2131231485;

  /**
   * The nine navigation_ names take 2131231488 to 2131231496 in a row, and navigation_bar_view
   * sorts after the navigation_bar_item_ names because 'v' is above 'i'.
   */
  public static final int navigation_bar_item_active_indicator_view = 2131231488;

  public static final int navigation_bar_item_icon_container = 2131231489;

  public static final int navigation_bar_item_icon_view = 2131231490;

  public static final int navigation_bar_item_labels_group = 2131231491;

  public static final int navigation_bar_item_large_label_view = 2131231492;

  public static final int navigation_bar_item_small_label_view = 2131231493;

  public static final int navigation_bar_view = 2131231494;

  public static final int navigation_header_container = 2131231495;

  public static final int navigation_height_live_data = 2131231496;

  public static final int negativeBtn = 2131231497;

  public static final int negativeLayout = 2131231498;

  public static final int neverCompleteToEnd = 2131231501;

  public static final int neverCompleteToStart = 2131231502;

  public static final int noState = 2131231504;

  public static final int none = 2131231505;

  public static final int normal = 2131231506;

  public static final int north = 2131231507;

  public static final int notification_background = 2131231510;

  public static final int notification_main_column = 2131231514;

  public static final int notification_main_column_container = 2131231515;

  public static final int nowrap = 2131231518;

  /**
   * off (2131231520) sorts before on (2131231521) because 'f' is below 'n'. Which state has the
   * lower value is decided by spelling alone.
   */
  public static final int off = 2131231520;

  public static final int on = 2131231521;

  public static final int open = 2131231523;

  public static final int outline = 2131231526;

  public static final int outward = 2131231527;

  public static final int overshoot = 2131231528;

  public static final int packed = 2131231530;

  public static final int parallax = 2131231532;

  public static final int parent = 2131231533;

  public static final int parentPanel = 2131231534;

  public static final int parentRelative = 2131231535;

  public static final int parent_matrix = 2131231536;

  public static final int password_toggle = 2131231538;

  public static final int path = 2131231539;

  public static final int pathRelative = 2131231540;

  public static final int pbLoading = 2131231541;

  public static final int percent = 2131231544;

  public static final int performance = 2131231545;

  public static final int permissionIcon = 2131231546;

  public static final int permissionText = 2131231547;

  public static final int permissionsLayout = 2131231548;

  public static final int pin = 2131231549;

  public static final int position = 2131231558;

  public static final int positiveBtn = 2131231559;

  public static final int positiveLayout = 2131231560;

  public static final int postLayout = 2131231561;

  public static final int poster = 2131231562;

  public static final int pressed = 2131231563;

  public static final int preview = 2131231564;

  public static final int progress = 2131231565;

  public static final int progressBar = 2131231566;

  public static final int progressView = 2131231568;

  public static final int progress_circular = 2131231569;

  public static final int progress_horizontal = 2131231570;

  /**
   * pvDay, pvHour, pvMinute, pvMonth, pvSecond and pvYear (2131231572 to 2131231577) are in
   * alphabetical order, not time-unit order. Iterating by value therefore visits Minute before
   * Month and Second after Month.
   */
  public static final int pvDay = 2131231572;

  public static final int pvHour = 2131231573;

  public static final int pvMinute = 2131231574;

  public static final int pvMonth = 2131231575;

  public static final int pvSecond = 2131231576;

  public static final int pvYear = 2131231577;

  public static final int quit = 2131231582;

  public static final int radio = 2131231583;

  public static final int rationalRoot = 2131231587;

  /**
   * recFolderList (2131231591), recImageList (2131231592) and recList (2131231593) sort by their
   * third capital letter or its absence: 'F' and 'I' both come before 'L'.
   */
  public static final int recFolderList = 2131231591;

  public static final int recImageList = 2131231592;

  public static final int recList = 2131231593;

  public static final int recMenus = 2131231596;

  public static final int rectangles = 2131231603;

  public static final int replay_text = 2131231604;

  public static final int report_drawn = 2131231605;

  public static final int requestBack = 2131231606;

  public static final int requestClear = 2131231607;

  public static final int restart_preview = 2131231609;

  public static final int retry_btn = 2131231610;

  public static final int retry_layout = 2131231611;

  public static final int reverseSawtooth = 2131231612;

  /**
   * right (2131231614), rightToLeft (2131231615), right_icon (2131231616) and right_side
   * (2131231617) show both rules together: the prefix sorts first, then the capital 'T' before the
   * underscore.
   */
  public static final int right = 2131231614;

  public static final int rightToLeft = 2131231615;

  public static final int right_icon = 2131231616;

  public static final int right_side = 2131231617;

  public static final int rlToolBar = 2131231631;

  public static final int rlTopBar = 2131231632;

  public static final int rounded = 2131231635;

  public static final int row = 2131231636;

  public static final int row_index_key = 2131231637;

  public static final int row_reverse = 2131231638;

  public static final int rvCallRecord = 2131231642;

  public static final int rvDurationContent = 2131231646;

  public static final int rvGeneralInfoContent = 2131231647;

  public static final int rvPermissionList = 2131231658;

  public static final int rvRequestBodyContent = 2131231661;

  public static final int rvRequestHeaderContent = 2131231662;

  public static final int rvRequestRecord = 2131231663;

  public static final int rvResponseBodyContent = 2131231669;

  public static final int rvResponseHeaderContent = 2131231670;

  public static final int rvStep = 2131231674;

  public static final int save_non_transition_alpha = 2131231679;

  public static final int save_overlay_view = 2131231680;

  public static final int sawtooth = 2131231681;

  /**
   * This is the lowercase scale. It is 950 above the capitalised Scale (2131230735) declared near
   * the top of the class.
   */
  public static final int scale = 2131231685;

  public static final int screen = 2131231704;

  public static final int scrollIndicatorDown = 2131231706;

  public static final int scrollIndicatorUp = 2131231707;

  public static final int scrollView = 2131231708;

  public static final int scrollable = 2131231709;

  /**
   * The 24 search_ names, from search_badge (2131231711) to search_voice_btn (2131231734), are
   * consecutive. search_view_ entries sort after search_src_text because 'v' is above 's'.
   */
  public static final int search_badge = 2131231711;

  public static final int search_bar = 2131231712;

  public static final int search_bar_text_view = 2131231713;

  public static final int search_button = 2131231714;

  public static final int search_close_btn = 2131231715;

  public static final int search_edit_frame = 2131231716;

  public static final int search_go_btn = 2131231717;

  public static final int search_mag_icon = 2131231718;

  public static final int search_plate = 2131231719;

  public static final int search_src_text = 2131231720;

  public static final int search_view_background = 2131231721;

  public static final int search_view_clear_button = 2131231722;

  public static final int search_view_content_container = 2131231723;

  public static final int search_view_divider = 2131231724;

  public static final int search_view_dummy_toolbar = 2131231725;

  public static final int search_view_edit_text = 2131231726;

  public static final int search_view_header_container = 2131231727;

  public static final int search_view_root = 2131231728;

  public static final int search_view_scrim = 2131231729;

  public static final int search_view_search_prefix = 2131231730;

  public static final int search_view_status_bar_spacer = 2131231731;

  public static final int search_view_toolbar = 2131231732;

  public static final int search_view_toolbar_container = 2131231733;

  public static final int search_voice_btn = 2131231734;

  public static final int select_dialog_listview = 2131231737;

  public static final int selected = 2131231738;

  public static final int selection_type = 2131231739;

  public static final int sfvPreView = 2131231741;

  public static final int sharedValueSet = 2131231742;

  public static final int sharedValueUnset = 2131231743;

  public static final int shortcut = 2131231744;

  public static final int signatureView = 2131231748;

  public static final int sin = 2131231749;

  public static final int skipped = 2131231751;

  public static final int slide = 2131231753;

  public static final int snackbar_action = 2131231754;

  public static final int snackbar_text = 2131231755;

  public static final int south = 2131231758;

  public static final int space_around = 2131231760;

  public static final int space_between = 2131231761;

  public static final int space_evenly = 2131231762;

  public static final int spacer = 2131231763;

  public static final int special_effects_controller_view_tag = 2131231764;

  public static final int spline = 2131231767;

  /**
   * splitView (2131231768) through splitView5 (2131231773) rise by one, and splitView9 follows at
   * 2131231774. The suffix is not an offset: splitView + 9 is 2131231777, which is spread_inside.
   */
  public static final int splitView = 2131231768;

  public static final int splitView1 = 2131231769;

  public static final int splitView2 = 2131231770;

  public static final int splitView3 = 2131231771;

  public static final int splitView4 = 2131231772;

  public static final int splitView5 = 2131231773;

  public static final int splitView9 = 2131231774;

  public static final int split_action_bar = 2131231775;

  public static final int spread = 2131231776;

  public static final int spread_inside = 2131231777;

  public static final int spring = 2131231778;

  public static final int square = 2131231779;

  public static final int src_atop = 2131231783;

  public static final int src_in = 2131231784;

  public static final int src_over = 2131231785;

  /**
   * srlWebRefresh (2131231789) comes before srl_classics_arrow (2131231790) because the capital
   * 'W' (87) is below the underscore (95).
   */
  public static final int srlWebRefresh = 2131231789;

  public static final int srl_classics_arrow = 2131231790;

  public static final int srl_classics_center = 2131231791;

  public static final int srl_classics_progress = 2131231792;

  public static final int srl_classics_title = 2131231793;

  public static final int srl_classics_update = 2131231794;

  public static final int srl_tag = 2131231795;

  public static final int standard = 2131231796;

  /**
   * start (2131231797) precedes startHorizontal (2131231798) and startToEnd (2131231800).
   * start_layout (2131231802) sorts after every start name that continues with a capital letter.
   */
  public static final int start = 2131231797;

  public static final int startHorizontal = 2131231798;

  public static final int startToEnd = 2131231800;

  public static final int startVertical = 2131231801;

  public static final int start_layout = 2131231802;

  public static final int staticLayout = 2131231803;

  public static final int staticPostLayout = 2131231804;

  public static final int status_bar_view = 2131231808;

  public static final int stop = 2131231809;

  public static final int stretch = 2131231810;

  public static final int submenuarrow = 2131231811;

  public static final int submit_area = 2131231812;

  public static final int surface_container = 2131231815;

  public static final int tabMode = 2131231818;

  /**
   * The 13 tag_ names occupy 2131231820 to 2131231832 without a break.
   */
  public static final int tag_accessibility_actions = 2131231820;

  public static final int tag_accessibility_clickable_spans = 2131231821;

  public static final int tag_accessibility_heading = 2131231822;

  public static final int tag_accessibility_pane_title = 2131231823;

  public static final int tag_on_apply_window_listener = 2131231824;

  public static final int tag_on_receive_content_listener = 2131231825;

  public static final int tag_on_receive_content_mime_types = 2131231826;

  public static final int tag_screen_reader_focusable = 2131231827;

  public static final int tag_state_description = 2131231828;

  public static final int tag_transition_group = 2131231829;

  public static final int tag_unhandled_key_event_manager = 2131231830;

  public static final int tag_unhandled_key_listeners = 2131231831;

  public static final int tag_window_insets_animation_callback = 2131231832;

  /**
   * text (2131231835), text2 (2131231836), textSpacerNoButtons (2131231839) and
   * text_input_end_icon (2131231844) follow the order '2' < 'S' < '_'. For the same reason
   * text_input_start_icon (2131231846) sorts before textinput_counter (2131231847).
   */
  public static final int text = 2131231835;

  public static final int text2 = 2131231836;

  public static final int textSpacerNoButtons = 2131231839;

  public static final int textSpacerNoTitle = 2131231840;

  public static final int text_input_end_icon = 2131231844;

  public static final int text_input_error_icon = 2131231845;

  public static final int text_input_start_icon = 2131231846;

  public static final int textinput_counter = 2131231847;

  public static final int textinput_error = 2131231848;

  public static final int textinput_helper_text = 2131231849;

  public static final int textinput_placeholder = 2131231850;

  public static final int textinput_prefix_text = 2131231851;

  public static final int textinput_suffix_text = 2131231852;

  public static final int time = 2131231853;

  /**
   * title (2131231855), header_title (2131231153), tvTitle (2131232160) and tvWebTitle
   * (2131232192) are four unrelated values. A lookup must use the exact field that the caller
   * needs.
   */
  public static final int title = 2131231855;

  public static final int titleDividerNoCustom = 2131231856;

  public static final int title_template = 2131231859;

  /**
   * A direct reference such as R$id.tlTabRoot compiles to the literal 2131231866 in the calling
   * code. Under Java's initialization rules, reading a constant variable this way does not even
   * trigger initialization of this class.
   */
  public static final int tlTabRoot = 2131231866;

  public static final int top = 2131231871;

  public static final int topBar = 2131231872;

  public static final int topContainer = 2131231874;

  public static final int topPanel = 2131231875;

  public static final int total = 2131231876;

  public static final int touch_outside = 2131231877;

  public static final int transition_current_scene = 2131231880;

  public static final int transition_layout_save = 2131231881;

  public static final int transition_position = 2131231882;

  public static final int transition_scene_layoutid_cache = 2131231883;

  public static final int transition_transform = 2131231884;

  public static final int triangle = 2131231885;

  public static final int triangleView = 2131231886;

  public static final int tvActivityName = 2131231888;

  public static final int tvAlbum = 2131231891;

  public static final int tvAppInfo = 2131231895;

  public static final int tvAppName = 2131231896;

  public static final int tvArgName = 2131231898;

  public static final int tvArgTitle = 2131231899;

  public static final int tvBackRun = 2131231901;

  public static final int tvBackRunDesc = 2131231902;

  public static final int tvBatteryOptimize = 2131231903;

  public static final int tvBatteryOptimizeDesc = 2131231904;

  public static final int tvBatterySaving = 2131231905;

  public static final int tvBatterySavingDesc = 2131231906;

  public static final int tvBodySize = 2131231907;

  public static final int tvBundleInfo = 2131231909;

  public static final int tvCancel = 2131231910;

  public static final int tvClearHandWriting = 2131231917;

  public static final int tvContent = 2131231926;

  public static final int tvContentType = 2131231927;

  /**
   * tvDayText (2131231933) through tvYearText (2131232196) follow the same alphabetical unit order
   * as the pv names. Between them lie dozens of other tv names, so these six do not form a range.
   */
  public static final int tvDayText = 2131231933;

  public static final int tvDelete = 2131231934;

  public static final int tvDepName = 2131231937;

  public static final int tvDuration = 2131231944;

  public static final int tvDurationHeader = 2131231945;

  public static final int tvExpandHandWriting = 2131231952;

  public static final int tvFolderName = 2131231967;

  public static final int tvGeneralInfoHeader = 2131231971;

  public static final int tvGuardTips = 2131231977;

  public static final int tvHandWritingTitle = 2131231978;

  public static final int tvHourText = 2131231981;

  public static final int tvImageSize = 2131231983;

  /**
   * Because every value is distinct and every field is a constant variable, any set of these
   * fields can appear together as case labels in one switch without a duplicate-label compile
   * error.
   */
  public static final int tvItemName = 2131232012;

  public static final int tvLatLng = 2131232020;

  public static final int tvLeftMsg = 2131232021;

  public static final int tvLightInfo = 2131232022;

  public static final int tvLocation = 2131232025;

  public static final int tvLocationAddress = 2131232026;

  public static final int tvLogout = 2131232029;

  public static final int tvMethod = 2131232037;

  public static final int tvMethodName = 2131232038;

  public static final int tvMethodNameTitle = 2131232039;

  public static final int tvMinuteText = 2131232040;

  public static final int tvMonthText = 2131232042;

  public static final int tvName = 2131232047;

  public static final int tvNewVerson = 2131232050;

  public static final int tvNoData = 2131232052;

  public static final int tvOK = 2131232061;

  public static final int tvOverlay = 2131232068;

  public static final int tvOverlayDesc = 2131232069;

  public static final int tvPermissionDesc = 2131232072;

  public static final int tvPermissionDescHead = 2131232073;

  public static final int tvPermissionGrant = 2131232074;

  public static final int tvPermissionGrantHead = 2131232075;

  public static final int tvPermissionName = 2131232076;

  public static final int tvPermissionNameHead = 2131232077;

  public static final int tvPermissionReason = 2131232078;

  public static final int tvPermissionSituation = 2131232079;

  public static final int tvPermissionSituationHead = 2131232080;

  public static final int tvPermissionTitle = 2131232081;

  public static final int tvPreView = 2131232086;

  public static final int tvRecordDetail = 2131232095;

  public static final int tvRefresh = 2131232096;

  public static final int tvRequestBodyHeader = 2131232102;

  public static final int tvRequestHeaderHeader = 2131232103;

  public static final int tvResponseBodyHeader = 2131232111;

  public static final int tvResponseHeaderHeader = 2131232112;

  public static final int tvResultName = 2131232113;

  public static final int tvResultTitle = 2131232114;

  public static final int tvRight = 2131232115;

  public static final int tvRightMsg = 2131232116;

  public static final int tvSecondText = 2131232125;

  public static final int tvSelect = 2131232127;

  public static final int tvSettingTips = 2131232132;

  public static final int tvStatus = 2131232140;

  public static final int tvText = 2131232150;

  public static final int tvTime = 2131232154;

  public static final int tvTips = 2131232157;

  public static final int tvTipsContent = 2131232158;

  /**
   * Reading a field reflectively, for example R$id.class.getField("tvTitle").getInt(null), fetches
   * 2131232160 at run time from this class. A compiled-in reference keeps whatever value it had
   * when the caller was built.
   */
  public static final int tvTitle = 2131232160;

  public static final int tvUpdateContent = 2131232167;

  public static final int tvUposts = 2131232168;

  public static final int tvUrl = 2131232169;

  public static final int tvVillageName = 2131232181;

  public static final int tvWebTitle = 2131232192;

  public static final int tvWifiSetting = 2131232193;

  public static final int tvWifiSettingDesc = 2131232194;

  /**
   * tvYearText (2131232196) comes right before tv_brightness (2131232197) because the underscore
   * (95) sorts above the capital 'Y' (89). All tv_ names therefore follow every tv name that
   * continues with a capital letter.
   */
  public static final int tvYearText = 2131232196;

  public static final int tv_brightness = 2131232197;

  public static final int tv_current = 2131232198;

  public static final int tv_duration = 2131232200;

  public static final int tv_volume = 2131232201;

  /**
   * unchecked (2131232202) is 1246 above checked (2131230956). Its place comes only from the
   * leading 'u'.
   */
  public static final int unchecked = 2131232202;

  public static final int uniform = 2131232203;

  public static final int unlabeled = 2131232205;

  public static final int up = 2131232206;

  public static final int vBottomSplit = 2131232228;

  public static final int vClearCacheSplit = 2131232230;

  public static final int vHandWritingSplit = 2131232236;

  public static final int vModifyPwdSplit = 2131232240;

  public static final int vNameSplit = 2131232241;

  public static final int vSplit = 2131232246;

  public static final int vStart = 2131232249;

  public static final int vertical_only = 2131232261;

  public static final int videoShow = 2131232263;

  public static final int videoView = 2131232264;

  public static final int video_current_time = 2131232265;

  public static final int video_item = 2131232266;

  public static final int video_quality_wrapper_area = 2131232267;

  public static final int viewFinder = 2131232282;

  public static final int view_offset_helper = 2131232283;

  public static final int view_transition = 2131232285;

  /**
   * The four view_tree_ names take 2131232286 to 2131232289 consecutively, ordered l, o, s, v by
   * their next word.
   */
  public static final int view_tree_lifecycle_owner = 2131232286;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131232287;

  public static final int view_tree_saved_state_registry_owner = 2131232288;

  public static final int view_tree_view_model_store_owner = 2131232289;

  /**
   * visible (2131232291) sorts before visible_removing_fragment_view_tag (2131232292) by the
   * prefix rule.
   */
  public static final int visible = 2131232291;

  public static final int visible_removing_fragment_view_tag = 2131232292;

  public static final int volume_image_tip = 2131232293;

  public static final int volume_progressbar = 2131232294;

  /**
   * vp2Root (2131232297) precedes vpIamge (2131232299) because the digit '2' (50) is below the
   * capital 'I' (73).
   */
  public static final int vp2Root = 2131232297;

  public static final int vpIamge = 2131232299;

  public static final int vpMedia = 2131232301;

  /**
   * west (2131232306) is the last of the four compass names and sits 1260 above east.
   */
  public static final int west = 2131232306;

  public static final int with_icon = 2131232308;

  public static final int withinBounds = 2131232309;

  /**
   * wrap (2131232310), wrap_content, wrap_content_constrained and wrap_reverse (up to 2131232313)
   * combine the prefix rule with 'c' sorting before 'r'.
   */
  public static final int wrap = 2131232310;

  public static final int wrap_content = 2131232311;

  public static final int wrap_content_constrained = 2131232312;

  public static final int wrap_reverse = 2131232313;

  /**
   * x_left (2131232314) and x_right (2131232315) close the table. They sort last because 'x' is
   * the highest first letter used.
   */
  public static final int x_left = 2131232314;

  /**
   * This is the highest value in the class, 2131232315. It lies 1594 above BOTTOM_END and still
   * fits comfortably in a positive int.
   */
  public static final int x_right = 2131232315;
}
