/*
 * Gives each view identifier name a fixed int so that Java code can name an id, such as the
 * argument to the platform's findViewById, instead of writing a raw number. The values share the
 * upper half 0x7f08. Their lower 16 bits run without a gap from 0x0000 for ALT to 0x063b for
 * x_right, one step per field. That order follows the names compared character by character by
 * code value. The class has no methods and no mutable state, so callers only read fields. Each
 * field is a static final int with a constant initializer, so Java copies its value into every
 * class that uses it.
 */
package com.telrolia.ecloud;

/**
 * Declared final, so no subclass can add or hide names. No constructor is written, so Java
 * supplies a public no-argument one, but an instance carries nothing beyond the static fields. The
 * class is only ever read through ClassName.field access.
 */
public final class R$id {
  /**
   * ALT is entry 0, the first field, with low 16 bits 0x0000. Names that begin with a capital come
   * before every lower-case name, because capitals (0x41 to 0x5a) have lower codes than lower-case
   * letters (0x61 to 0x7a). 'A' is the lowest leading capital in the class.
   */
  public static final int ALT = 0x7f080000;

  /**
   * In Android's resource id layout, the top byte is the package and the next byte is the resource
   * type. Every id here therefore shares 0x7f08, and only the low 16 bits pick the entry. For
   * BOTTOM_END, 0x7f080001 splits into 0x7f, 0x08 and entry 0x0001, the second name in sort order.
   */
  public static final int BOTTOM_END = 0x7f080001;

  /**
   * Each field is a constant variable in the Java sense. A class that reads BOTTOM_START gets
   * 0x7f080002 written into its own compiled form rather than a reference to this field. If the
   * value here changed and that class were not rebuilt, it would keep the old number.
   */
  public static final int BOTTOM_START = 0x7f080002;

  /**
   * Because CTRL and its neighbours are constant expressions, they may serve as case labels in a
   * switch over an int id. Duplicate labels would not compile, but no two fields here share a
   * value, since the low bits rise by exactly one per field.
   */
  public static final int CTRL = 0x7f080003;

  /**
   * All values lie between 0x7f080000 and 0x7f08063b. The top byte 0x7f is below 0x80, so every
   * int is positive. None can equal 0 or the platform's View.NO_ID (-1), which code can rely on
   * when using either as a "no id" marker beside these constants.
   */
  public static final int FUNCTION = 0x7f080004;

  /**
   * FixedBehind (0x7f080005) follows FUNCTION (0x7f080004) because the second characters compare
   * as 'U' (0x55) against 'i' (0x69). The sort uses raw character codes, not a case-insensitive
   * order, so a mixed-case name comes after the all-capital names that share its first letter.
   */
  public static final int FixedBehind = 0x7f080005;

  public static final int FixedFront = 0x7f080006;

  /**
   * META is entry 0x0007 and MatchLayout is 0x0008. At the second character, 'E' (0x45) is below
   * 'a' (0x61), so the all-capital name sorts first, even though a case-insensitive order would
   * put "match" before "meta".
   */
  public static final int META = 0x7f080007;

  public static final int MatchLayout = 0x7f080008;

  /**
   * NO_DEBUG keeps its underscore inside the capital run. '_' (0x5f) ranks above every capital
   * letter, but here the names already differ at an earlier character ('N' against 'M' and 'S'),
   * so the underscore never decides the order.
   */
  public static final int NO_DEBUG = 0x7f080009;

  public static final int SHIFT = 0x7f08000a;

  public static final int SHOW_ALL = 0x7f08000b;

  public static final int SHOW_PATH = 0x7f08000c;

  public static final int SHOW_PROGRESS = 0x7f08000d;

  public static final int SYM = 0x7f08000e;

  /**
   * Scale (0x7f08000f) and the lower-case scale (0x7f0803c5) are two separate fields with
   * different values, because Java names are case-sensitive. Passing one where the other was meant
   * compiles without complaint but matches a different view, or none. Translate further down has
   * no lower-case twin.
   */
  public static final int Scale = 0x7f08000f;

  public static final int TOP_END = 0x7f080010;

  public static final int TOP_START = 0x7f080011;

  public static final int Translate = 0x7f080012;

  /**
   * ablRoot is the first lower-case name, at entry 0x0013 = 19. The nineteen capitalised names
   * before it take entries 0 through 18, so the capital block and the lower-case block meet here
   * with no gap in the numbers.
   */
  public static final int ablRoot = 0x7f080013;

  public static final int accelerate = 0x7f080014;

  public static final int accessibility_action_clickable_span = 0x7f080015;

  /**
   * The thirty-two accessibility_custom_action_ fields sort as text, not as numbers. _0 is
   * 0x7f080016 and _1 is 0x7f080017, but _10 follows at 0x7f080018 and _2 only comes at
   * 0x7f080022. Computing an id as _0's value plus n gives the wrong field for each n from 2 to
   * 31. For n = 10 it yields 0x7f080020, which is _18. Map indexes to fields through an explicit
   * table.
   */
  public static final int accessibility_custom_action_0 = 0x7f080016;

  public static final int accessibility_custom_action_1 = 0x7f080017;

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
   * _2 sits at entry 0x0022 = 34, twelve steps after _0. The ten names _10 to _19 fall between _1
   * and _2 because the digit '0' after "_1" ranks below the end of the shorter string's successor
   * "_2".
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

  public static final int accessibility_custom_action_3 = 0x7f08002d;

  /**
   * _30 and _31 land between _3 and _4, at 0x7f08002e and 0x7f08002f. The same text ordering that
   * splits the teens also splits the thirties away from their numeric neighbours.
   */
  public static final int accessibility_custom_action_30 = 0x7f08002e;

  public static final int accessibility_custom_action_31 = 0x7f08002f;

  public static final int accessibility_custom_action_4 = 0x7f080030;

  public static final int accessibility_custom_action_5 = 0x7f080031;

  public static final int accessibility_custom_action_6 = 0x7f080032;

  public static final int accessibility_custom_action_7 = 0x7f080033;

  public static final int accessibility_custom_action_8 = 0x7f080034;

  /**
   * _9 is the last of the group, at 0x7f080035. The group spans low bits 0x16 to 0x35, which is 32
   * values, one per suffix 0 to 31, with none missing and none repeated.
   */
  public static final int accessibility_custom_action_9 = 0x7f080035;

  /**
   * actionDown, actionDownUp and actionUp sort ahead of action_bar. 'D' (0x44) and 'U' (0x55) are
   * below '_' (0x5f). Names that differ only by a separator or a capital can therefore sit some
   * distance apart in value.
   */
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

  /**
   * actions follows action_text because '_' (0x5f) compares below 's' (0x73), so every action_
   * name precedes it. The gap from action_bar (0x7f080039) to actions (0x7f08004a) is 17 entries,
   * all filled by action_ names.
   */
  public static final int actions = 0x7f08004a;

  public static final int activity_chooser_view_content = 0x7f08004b;

  public static final int add = 0x7f08004c;

  /**
   * aibLocation at 0x7f08004d is entry 77. Its value comes only from its place in the list, so it
   * says nothing about what kind of view carries it. Keep other code pointed at the field name,
   * not at a copied literal.
   */
  public static final int aibLocation = 0x7f08004d;

  public static final int aibZoomIn = 0x7f08004e;

  public static final int aibZoomOut = 0x7f08004f;

  public static final int alertTitle = 0x7f080050;

  public static final int aligned = 0x7f080051;

  public static final int all = 0x7f080052;

  public static final int allStates = 0x7f080053;

  public static final int always = 0x7f080054;

  public static final int animateToEnd = 0x7f080055;

  public static final int animateToStart = 0x7f080056;

  public static final int antiClockwise = 0x7f080057;

  public static final int anticipate = 0x7f080058;

  public static final int app_tag_fragment = 0x7f080059;

  public static final int app_tag_tabbean = 0x7f08005a;

  public static final int arc = 0x7f08005b;

  public static final int asConfigured = 0x7f08005c;

  public static final int async = 0x7f08005d;

  public static final int atvCancel = 0x7f08005e;

  /**
   * The authsdk_ fields from here through authsdk_webview take the consecutive values 0x7f08005f
   * to 0x7f080070, eighteen ids. They share a prefix only; nothing in this class groups, nests or
   * enumerates them, and no constant marks the group's start or end.
   */
  public static final int authsdk_back_btn = 0x7f08005f;

  public static final int authsdk_checkbox_view = 0x7f080060;

  public static final int authsdk_iv_loading = 0x7f080061;

  public static final int authsdk_lly_loading = 0x7f080062;

  public static final int authsdk_login_view = 0x7f080063;

  public static final int authsdk_logorl_view = 0x7f080064;

  public static final int authsdk_nologobg_view = 0x7f080065;

  public static final int authsdk_number_view = 0x7f080066;

  public static final int authsdk_privacy_body_view = 0x7f080067;

  public static final int authsdk_privacy_protocol_view = 0x7f080068;

  public static final int authsdk_privacy_title_view = 0x7f080069;

  /**
   * authsdk_progressBar sorts between authsdk_privacy_title_view and authsdk_protocol_view. At the
   * fifth character after the prefix, 'g' (0x67) against '_' (0x5f) and 't' (0x74) decides the
   * order, not the capital B later in the name.
   */
  public static final int authsdk_progressBar = 0x7f08006a;

  public static final int authsdk_protocol_view = 0x7f08006b;

  public static final int authsdk_switch_view = 0x7f08006c;

  public static final int authsdk_title_rl = 0x7f08006d;

  public static final int authsdk_title_tv = 0x7f08006e;

  public static final int authsdk_title_view = 0x7f08006f;

  public static final int authsdk_webview = 0x7f080070;

  public static final int auto = 0x7f080071;

  public static final int autoComplete = 0x7f080072;

  public static final int autoCompleteToEnd = 0x7f080073;

  public static final int autoCompleteToStart = 0x7f080074;

  public static final int auto_focus = 0x7f080075;

  /**
   * back, back_img_in, back_layout, back_layout_landscape and back_tiny run from 0x7f080076 to
   * 0x7f08007a. The rule holds that a name which is a prefix of another sorts first, so back
   * precedes all its longer forms.
   */
  public static final int back = 0x7f080076;

  public static final int back_img_in = 0x7f080077;

  public static final int back_layout = 0x7f080078;

  public static final int back_layout_landscape = 0x7f080079;

  public static final int back_tiny = 0x7f08007a;

  public static final int barrier = 0x7f08007b;

  public static final int baseline = 0x7f08007c;

  public static final int battery_level = 0x7f08007d;

  public static final int battery_time_layout = 0x7f08007e;

  public static final int beginOnFirstDraw = 0x7f08007f;

  public static final int beginning = 0x7f080080;

  public static final int behindGuideLine = 0x7f080081;

  public static final int bestChoice = 0x7f080082;

  public static final int blocking = 0x7f080083;

  public static final int botBar = 0x7f080084;

  public static final int bottom = 0x7f080085;

  public static final int bottomBarSplitLine = 0x7f080086;

  public static final int bottom_progress = 0x7f080087;

  public static final int bottom_seek_progress = 0x7f080088;

  public static final int bounce = 0x7f080089;

  public static final int bounceBoth = 0x7f08008a;

  public static final int bounceEnd = 0x7f08008b;

  public static final int bounceStart = 0x7f08008c;

  public static final int brightness_progressbar = 0x7f08008d;

  public static final int brsvChild = 0x7f08008e;

  public static final int bsv = 0x7f08008f;

  public static final int bsvContentRoot = 0x7f080090;

  public static final int bsvConvenient = 0x7f080091;

  public static final int bsvOuterRoot = 0x7f080092;

  public static final int bsvRoot = 0x7f080093;

  /**
   * btnAuthNext is 0x7f080094. Its low bits 0x0094 = 148 make it entry 149 when ALT counts as
   * entry 1. The btn group that starts here runs with capitals after the prefix until
   * btnWithdrawPolicy at 0x7f0800d0.
   */
  public static final int btnAuthNext = 0x7f080094;

  public static final int btnBack = 0x7f080095;

  public static final int btnBackRun = 0x7f080096;

  public static final int btnBatteryOptimize = 0x7f080097;

  public static final int btnBatterySaving = 0x7f080098;

  public static final int btnCancel = 0x7f080099;

  public static final int btnCancelCreate = 0x7f08009a;

  public static final int btnChangeConfigUrl = 0x7f08009b;

  public static final int btnCheckUpdate = 0x7f08009c;

  public static final int btnClear = 0x7f08009d;

  public static final int btnCompleteLogin = 0x7f08009e;

  public static final int btnConfirm = 0x7f08009f;

  public static final int btnConfirmArea = 0x7f0800a0;

  public static final int btnConfirmCapture = 0x7f0800a1;

  public static final int btnConfirmCreate = 0x7f0800a2;

  public static final int btnConfirmDeviceVerify = 0x7f0800a3;

  public static final int btnConfirmHandWriting = 0x7f0800a4;

  public static final int btnConfirmMediaPreview = 0x7f0800a5;

  public static final int btnConfirmModify = 0x7f0800a6;

  public static final int btnDelete = 0x7f0800a7;

  public static final int btnDeleteInspect = 0x7f0800a8;

  public static final int btnDeleteIssueAppend = 0x7f0800a9;

  public static final int btnDetermine = 0x7f0800aa;

  public static final int btnEnterRecoveryMode = 0x7f0800ab;

  public static final int btnEnterRecoveryModeWarning = 0x7f0800ac;

  public static final int btnEnterSafeMode = 0x7f0800ad;

  public static final int btnForgetPasswordBack = 0x7f0800ae;

  public static final int btnIssueAppend = 0x7f0800af;

  public static final int btnLandscapeQuality = 0x7f0800b0;

  public static final int btnLogout = 0x7f0800b1;

  public static final int btnMockCrash = 0x7f0800b2;

  public static final int btnModifyPwdBack = 0x7f0800b3;

  public static final int btnOneKeyLogin = 0x7f0800b4;

  public static final int btnOverlay = 0x7f0800b5;

  public static final int btnPauseOrResumeInspect = 0x7f0800b6;

  public static final int btnPermissionCancel = 0x7f0800b7;

  public static final int btnPermissionGo = 0x7f0800b8;

  public static final int btnPermissionListBack = 0x7f0800b9;

  public static final int btnPlay = 0x7f0800ba;

  public static final int btnPwdNext = 0x7f0800bb;

  public static final int btnQuality = 0x7f0800bc;

  public static final int btnReCapture = 0x7f0800bd;

  public static final int btnRetry = 0x7f0800be;

  public static final int btnRiverIssueAppend = 0x7f0800bf;

  public static final int btnSave = 0x7f0800c0;

  public static final int btnSaveData = 0x7f0800c1;

  public static final int btnSaveImage = 0x7f0800c2;

  public static final int btnSplitView = 0x7f0800c3;

  public static final int btnStartInspect = 0x7f0800c4;

  public static final int btnStopInspect = 0x7f0800c5;

  public static final int btnTalk = 0x7f0800c6;

  public static final int btnTemporaryInspect = 0x7f0800c7;

  public static final int btnTemporaryIssueAppend = 0x7f0800c8;

  public static final int btnTemporaryList = 0x7f0800c9;

  public static final int btnUploadInspect = 0x7f0800ca;

  public static final int btnUploadIssueAppend = 0x7f0800cb;

  public static final int btnUploadLogger = 0x7f0800cc;

  public static final int btnVerifyDeviceBack = 0x7f0800cd;

  public static final int btnWarningPrompt = 0x7f0800ce;

  public static final int btnWifiSetting = 0x7f0800cf;

  public static final int btnWithdrawPolicy = 0x7f0800d0;

  /**
   * btn_cancel (0x7f0800d1) and btnCancel (0x7f080099) are distinct fields. The separator and case
   * alone put 0xd1 - 0x99 = 56 entries between them, so the two are not interchangeable when
   * matching a view.
   */
  public static final int btn_cancel = 0x7f0800d1;

  /**
   * btn_ok is 0x7f0800d2, right after btn_cancel. The two btn_ names come after every btn name
   * with a capital after the prefix, because '_' (0x5f) outranks 'W' (0x57) in btnWithdrawPolicy.
   */
  public static final int btn_ok = 0x7f0800d2;

  public static final int buttonPanel = 0x7f0800d3;

  public static final int cache_measures = 0x7f0800d4;

  public static final int callMeasure = 0x7f0800d5;

  public static final int cameraPreview = 0x7f0800d6;

  public static final int cancel_button = 0x7f0800d7;

  public static final int captureLayout = 0x7f0800d8;

  public static final int carryVelocity = 0x7f0800d9;

  /**
   * cbTimeByDay through cbTimeByYear take 0x7f0800da to 0x7f0800de in alphabetical order of the
   * last word: Day, Month, Range, Week, Year. That differs from calendar order, so code that steps
   * through periods must name each field rather than add an offset.
   */
  public static final int cbTimeByDay = 0x7f0800da;

  public static final int cbTimeByMonth = 0x7f0800db;

  public static final int cbTimeByRange = 0x7f0800dc;

  public static final int cbTimeByWeek = 0x7f0800dd;

  public static final int cbTimeByYear = 0x7f0800de;

  public static final int cdlRoot = 0x7f0800df;

  public static final int center = 0x7f0800e0;

  public static final int centerCrop = 0x7f0800e1;

  public static final int centerGuideLine = 0x7f0800e2;

  public static final int centerInside = 0x7f0800e3;

  public static final int centerVerticalFlag = 0x7f0800e4;

  public static final int centerVerticalGuideLine = 0x7f0800e5;

  public static final int center_horizontal = 0x7f0800e6;

  public static final int center_vertical = 0x7f0800e7;

  public static final int chain = 0x7f0800e8;

  public static final int chain2 = 0x7f0800e9;

  public static final int chains = 0x7f0800ea;

  public static final int checkbox = 0x7f0800eb;

  public static final int checked = 0x7f0800ec;

  public static final int chronometer = 0x7f0800ed;

  public static final int circle_center = 0x7f0800ee;

  /**
   * clBarRoot at 0x7f0800ef follows circle_center because 'i' (0x69) ranks below 'l' (0x6c). The
   * cl names with a capital third letter then run to clTipsRoot at 0x7f0800f6.
   */
  public static final int clBarRoot = 0x7f0800ef;

  public static final int clCheckBoxRoot = 0x7f0800f0;

  public static final int clContentRoot = 0x7f0800f1;

  public static final int clControlRoot = 0x7f0800f2;

  public static final int clInspectStatus = 0x7f0800f3;

  public static final int clLocation = 0x7f0800f4;

  public static final int clPlayRoot = 0x7f0800f5;

  public static final int clTipsRoot = 0x7f0800f6;

  /**
   * clarity (0x7f0800f7) comes after clTipsRoot and before classicsHeader. 'T' (0x54) ranks below
   * 'a' (0x61), and "clar" ranks below "clas" because 'r' (0x72) is below 's' (0x73).
   */
  public static final int clarity = 0x7f0800f7;

  public static final int classicsHeader = 0x7f0800f8;

  public static final int clear_text = 0x7f0800f9;

  public static final int clip_horizontal = 0x7f0800fa;

  public static final int clip_vertical = 0x7f0800fb;

  public static final int clockwise = 0x7f0800fc;

  public static final int close = 0x7f0800fd;

  public static final int closest = 0x7f0800fe;

  public static final int collapseActionView = 0x7f0800ff;

  /**
   * column (0x7f080100) and column_reverse (0x7f080101) show the prefix rule again: the shorter
   * name that the longer one starts with takes the lower value.
   */
  public static final int column = 0x7f080100;

  public static final int column_reverse = 0x7f080101;

  public static final int compatible = 0x7f080102;

  public static final int compress = 0x7f080103;

  public static final int confirm_button = 0x7f080104;

  public static final int constraint = 0x7f080105;

  public static final int contactFragmentPage = 0x7f080106;

  public static final int container = 0x7f080107;

  public static final int content = 0x7f080108;

  public static final int contentPanel = 0x7f080109;

  public static final int contiguous = 0x7f08010a;

  public static final int continuousVelocity = 0x7f08010b;

  public static final int coordinator = 0x7f08010c;

  public static final int cos = 0x7f08010d;

  public static final int counterclockwise = 0x7f08010e;

  public static final int cpvInspectProgress = 0x7f08010f;

  public static final int cpvRing = 0x7f080110;

  public static final int cradle = 0x7f080111;

  public static final int ctvName = 0x7f080112;

  public static final int ctvNameView = 0x7f080113;

  public static final int current = 0x7f080114;

  public static final int currentState = 0x7f080115;

  public static final int custom = 0x7f080116;

  public static final int customPanel = 0x7f080117;

  public static final int cut = 0x7f080118;

  public static final int cvImgGroupRoot = 0x7f080119;

  public static final int cvTypeLayout = 0x7f08011a;

  /**
   * damSquareStatus (0x7f08011b), damStatusAndMore (0x7f08011c) and damStatusListItem (0x7f08011d)
   * follow 'q' < 't' at the fifth character, then 'A' < 'L' after the shared "damStatus".
   */
  public static final int damSquareStatus = 0x7f08011b;

  public static final int damStatusAndMore = 0x7f08011c;

  public static final int damStatusListItem = 0x7f08011d;

  public static final int date_picker_actions = 0x7f08011e;

  public static final int decelerate = 0x7f08011f;

  public static final int decelerateAndComplete = 0x7f080120;

  /**
   * decode is 0x7f080121, while scankit_decode is 0x7f0803cc. The same applies to decode_failed
   * and decode_succeeded against their scankit_ forms. Each pair holds two separate ids, so a
   * handler compared against one will not match the other.
   */
  public static final int decode = 0x7f080121;

  public static final int decode_failed = 0x7f080122;

  public static final int decode_succeeded = 0x7f080123;

  public static final int decor_content_parent = 0x7f080124;

  public static final int default_activity_button = 0x7f080125;

  public static final int deltaRelative = 0x7f080126;

  public static final int dependency_ordering = 0x7f080127;

  public static final int design_bottom_sheet = 0x7f080128;

  public static final int design_menu_item_action_area = 0x7f080129;

  public static final int design_menu_item_action_area_stub = 0x7f08012a;

  public static final int design_menu_item_text = 0x7f08012b;

  public static final int design_navigation_view = 0x7f08012c;

  public static final int deviceSpinner = 0x7f08012d;

  public static final int dialog_button = 0x7f08012e;

  public static final int dialog_sure_btn = 0x7f08012f;

  /**
   * dialog_tilte is spelled as shown and is the only dialog_ name with that ending. Code must use
   * this exact spelling to get 0x7f080130, since no field with any other spelling of that word
   * exists.
   */
  public static final int dialog_tilte = 0x7f080130;

  public static final int dimensions = 0x7f080131;

  public static final int direct = 0x7f080132;

  public static final int disableHome = 0x7f080133;

  public static final int disableIntraAutoTransition = 0x7f080134;

  public static final int disablePostScroll = 0x7f080135;

  public static final int disableScroll = 0x7f080136;

  public static final int disjoint = 0x7f080137;

  /**
   * The eight drag names from dragAnticlockwise (0x7f080138) to dragUp (0x7f08013f) are ordered
   * Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up. That is alphabetical, not an
   * order of direction or rotation.
   */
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

  public static final int elvTypeSelect = 0x7f08014a;

  public static final int embed = 0x7f08014b;

  public static final int enable_service_text = 0x7f08014c;

  public static final int end = 0x7f08014d;

  public static final int endToStart = 0x7f08014e;

  public static final int enterAlways = 0x7f08014f;

  public static final int enterAlwaysCollapsed = 0x7f080150;

  /**
   * etConfigUrl opens an et run that ends at etWaterLevel (0x7f08015f), seventeen ids from
   * 0x7f080151. Each et name starts with a capital after the prefix, so none is pushed past the
   * run by a separator.
   */
  public static final int etConfigUrl = 0x7f080151;

  public static final int etConfirmPwd = 0x7f080152;

  public static final int etContent = 0x7f080153;

  public static final int etGroupName = 0x7f080154;

  public static final int etInput = 0x7f080155;

  public static final int etIssueDetailInput = 0x7f080156;

  public static final int etItem = 0x7f080157;

  public static final int etNewPwd = 0x7f080158;

  public static final int etPhone = 0x7f080159;

  public static final int etReservoirSearch = 0x7f08015a;

  public static final int etSearch = 0x7f08015b;

  public static final int etTitle = 0x7f08015c;

  public static final int etVerify = 0x7f08015d;

  public static final int etVerifyCode = 0x7f08015e;

  public static final int etWaterLevel = 0x7f08015f;

  public static final int exitUntilCollapsed = 0x7f080160;

  public static final int expand_activities_button = 0x7f080161;

  public static final int expanded_menu = 0x7f080162;

  public static final int fade = 0x7f080163;

  public static final int fill = 0x7f080164;

  public static final int fillCenter = 0x7f080165;

  public static final int fillEnd = 0x7f080166;

  public static final int fillStart = 0x7f080167;

  public static final int fill_horizontal = 0x7f080168;

  public static final int fill_vertical = 0x7f080169;

  public static final int filled = 0x7f08016a;

  public static final int firstColorfulStatus = 0x7f08016b;

  public static final int firstWave = 0x7f08016c;

  public static final int fitCenter = 0x7f08016d;

  public static final int fitEnd = 0x7f08016e;

  public static final int fitStart = 0x7f08016f;

  public static final int fitToContents = 0x7f080170;

  public static final int fitXY = 0x7f080171;

  public static final int fixed = 0x7f080172;

  /**
   * flAreaNameRoot (0x7f080173) starts a long fl run. It continues to flWorkbenchContent
   * (0x7f08018e), which is 28 ids, and only then do flash_light_layout and the other lower-case fl
   * names follow.
   */
  public static final int flAreaNameRoot = 0x7f080173;

  public static final int flAreaSelect = 0x7f080174;

  public static final int flBackground = 0x7f080175;

  public static final int flBgRoot = 0x7f080176;

  public static final int flBottombar = 0x7f080177;

  public static final int flCaptureRoot = 0x7f080178;

  public static final int flContainer = 0x7f080179;

  public static final int flDeviceSpinnerRoot = 0x7f08017a;

  public static final int flDeviceVerifyTopBar = 0x7f08017b;

  public static final int flECloudWeb = 0x7f08017c;

  public static final int flError = 0x7f08017d;

  public static final int flForgetPasswordTopBar = 0x7f08017e;

  public static final int flMainPage = 0x7f08017f;

  public static final int flModifyPwdTopBar = 0x7f080180;

  public static final int flOrg = 0x7f080181;

  public static final int flReadReceipt = 0x7f080182;

  public static final int flReceiverChoice = 0x7f080183;

  public static final int flRemote = 0x7f080184;

  public static final int flReservoirSpinnerRoot = 0x7f080185;

  public static final int flSearchContainer = 0x7f080186;

  public static final int flSmsAlert = 0x7f080187;

  public static final int flTagChoice = 0x7f080188;

  public static final int flTopbar = 0x7f080189;

  public static final int flTypeHead = 0x7f08018a;

  public static final int flVideoRoot = 0x7f08018b;

  public static final int flVideoShow = 0x7f08018c;

  public static final int flWebRoot = 0x7f08018d;

  public static final int flWorkbenchContent = 0x7f08018e;

  /**
   * flash_light_layout, flash_light_ll and flash_light_text sort after the capitalised fl names
   * because 'a' (0x61) ranks above every capital. They precede flex_end because 'a' ranks below
   * 'e'.
   */
  public static final int flash_light_layout = 0x7f08018f;

  public static final int flash_light_ll = 0x7f080190;

  public static final int flash_light_text = 0x7f080191;

  public static final int flex_end = 0x7f080192;

  public static final int flex_start = 0x7f080193;

  public static final int flip = 0x7f080194;

  public static final int floating = 0x7f080195;

  public static final int fmContainer = 0x7f080196;

  public static final int focusView = 0x7f080197;

  public static final int forever = 0x7f080198;

  public static final int fragment_container_view_tag = 0x7f080199;

  public static final int frontGuideLine = 0x7f08019a;

  public static final int frost = 0x7f08019b;

  /**
   * fullScreen (0x7f08019c) and fullscreen (0x7f08019d) differ only in the case of one letter.
   * They sit side by side yet are separate ids, with 'S' (0x53) ranking before 's' (0x73).
   */
  public static final int fullScreen = 0x7f08019c;

  public static final int fullscreen = 0x7f08019d;

  public static final int fullscreen_header = 0x7f08019e;

  public static final int gallery_Layout = 0x7f08019f;

  public static final int gallery_Layout_landscape = 0x7f0801a0;

  public static final int ghost_view = 0x7f0801a1;

  public static final int ghost_view_holder = 0x7f0801a2;

  public static final int glide_custom_view_target_tag = 0x7f0801a3;

  public static final int gone = 0x7f0801a4;

  public static final int graph = 0x7f0801a5;

  public static final int graph_wrap = 0x7f0801a6;

  public static final int grid = 0x7f0801a7;

  public static final int groupAuth = 0x7f0801a8;

  public static final int groupComplete = 0x7f0801a9;

  public static final int groupPwd = 0x7f0801aa;

  public static final int group_divider = 0x7f0801ab;

  public static final int grouping = 0x7f0801ac;

  public static final int groups = 0x7f0801ad;

  public static final int guideLine = 0x7f0801ae;

  public static final int headTitle = 0x7f0801af;

  public static final int headerView = 0x7f0801b0;

  public static final int header_title = 0x7f0801b1;

  /**
   * The hi names with a capital third letter, hiClearCache to hiServicePermission (0x7f0801b2 to
   * 0x7f0801b5), come before hideable and hilAbout. Capitals rank below 'd' (0x64) and 'l' (0x6c).
   */
  public static final int hiClearCache = 0x7f0801b2;

  public static final int hiModifyPwd = 0x7f0801b3;

  public static final int hiServiceDelete = 0x7f0801b4;

  public static final int hiServicePermission = 0x7f0801b5;

  public static final int hideable = 0x7f0801b6;

  /**
   * hilAbout (0x7f0801b7) to hilUpdate (0x7f0801bd) form a separate run from the hi names above.
   * The extra 'l' places the whole group after hideable, so the two groups do not interleave.
   */
  public static final int hilAbout = 0x7f0801b7;

  public static final int hilAboutApp = 0x7f0801b8;

  public static final int hilFeedBack = 0x7f0801b9;

  public static final int hilOrgToggle = 0x7f0801ba;

  public static final int hilPrivacyPolicy = 0x7f0801bb;

  public static final int hilServiceContract = 0x7f0801bc;

  public static final int hilUpdate = 0x7f0801bd;

  public static final int home = 0x7f0801be;

  public static final int homeAsUp = 0x7f0801bf;

  public static final int honorRequest = 0x7f0801c0;

  public static final int horizontalGuideLine = 0x7f0801c1;

  public static final int horizontal_only = 0x7f0801c2;

  public static final int icon = 0x7f0801c3;

  public static final int icon_group = 0x7f0801c4;

  public static final int ifRoom = 0x7f0801c5;

  public static final int ignore = 0x7f0801c6;

  public static final int ignoreRequest = 0x7f0801c7;

  public static final int ilPassword = 0x7f0801c8;

  public static final int ilPhone = 0x7f0801c9;

  public static final int image = 0x7f0801ca;

  /**
   * imgAdd starts the img run at 0x7f0801cb, and imgThumb ends it at 0x7f0801e8, so 30 ids share
   * this prefix. img_btn follows at 0x7f0801e9 because '_' outranks the capitals.
   */
  public static final int imgAdd = 0x7f0801cb;

  public static final int imgAgree = 0x7f0801cc;

  public static final int imgAppIcon = 0x7f0801cd;

  public static final int imgArrow = 0x7f0801ce;

  public static final int imgAvator = 0x7f0801cf;

  public static final int imgBack = 0x7f0801d0;

  public static final int imgCallPhone = 0x7f0801d1;

  public static final int imgCallPlane = 0x7f0801d2;

  public static final int imgCheck = 0x7f0801d3;

  public static final int imgClear = 0x7f0801d4;

  public static final int imgClose = 0x7f0801d5;

  public static final int imgDel = 0x7f0801d6;

  public static final int imgDepIcon = 0x7f0801d7;

  public static final int imgEdit = 0x7f0801d8;

  public static final int imgGroupIcon = 0x7f0801d9;

  public static final int imgIcon = 0x7f0801da;

  public static final int imgLight = 0x7f0801db;

  public static final int imgMenuIcon = 0x7f0801dc;

  public static final int imgMore = 0x7f0801dd;

  public static final int imgPic = 0x7f0801de;

  public static final int imgPlay = 0x7f0801df;

  public static final int imgQrCodeScan = 0x7f0801e0;

  public static final int imgRefresh = 0x7f0801e1;

  public static final int imgRight = 0x7f0801e2;

  public static final int imgSelectStatus = 0x7f0801e3;

  public static final int imgSendMessage = 0x7f0801e4;

  public static final int imgSex = 0x7f0801e5;

  public static final int imgShare = 0x7f0801e6;

  public static final int imgShow = 0x7f0801e7;

  public static final int imgThumb = 0x7f0801e8;

  public static final int img_btn = 0x7f0801e9;

  public static final int immediateStop = 0x7f0801ea;

  public static final int included = 0x7f0801eb;

  public static final int indeterminate = 0x7f0801ec;

  public static final int info = 0x7f0801ed;

  public static final int invisible = 0x7f0801ee;

  public static final int inward = 0x7f0801ef;

  public static final int issueActionBar = 0x7f0801f0;

  public static final int italic = 0x7f0801f1;

  public static final int itemValueInfo = 0x7f0801f2;

  public static final int item_touch_helper_previous_elevation = 0x7f0801f3;

  /**
   * ivApertureAdd (0x7f0801f4) and ivApertureSub (0x7f0801f5) are adjacent. Suffix pairs such as
   * Add and Sub, or Down, Left, Pane, Right and Up, always keep alphabetical order within a shared
   * stem.
   */
  public static final int ivApertureAdd = 0x7f0801f4;

  public static final int ivApertureSub = 0x7f0801f5;

  public static final int ivArrow = 0x7f0801f6;

  public static final int ivAttention = 0x7f0801f7;

  public static final int ivAttentionText = 0x7f0801f8;

  public static final int ivAuth = 0x7f0801f9;

  public static final int ivBack = 0x7f0801fa;

  public static final int ivBehindArrow = 0x7f0801fb;

  public static final int ivBg = 0x7f0801fc;

  public static final int ivBottomBg = 0x7f0801fd;

  public static final int ivBsvState = 0x7f0801fe;

  public static final int ivCameraSwitch = 0x7f0801ff;

  public static final int ivChangeMap = 0x7f080200;

  public static final int ivCheck = 0x7f080201;

  public static final int ivCheckItemHead = 0x7f080202;

  public static final int ivClearConfirmPwd = 0x7f080203;

  public static final int ivClearInput = 0x7f080204;

  public static final int ivClearNewPwd = 0x7f080205;

  public static final int ivClearVerifyCode = 0x7f080206;

  public static final int ivClose = 0x7f080207;

  public static final int ivCloseHandWritingDialog = 0x7f080208;

  public static final int ivClosePopupWindow = 0x7f080209;

  public static final int ivCloseRegister = 0x7f08020a;

  public static final int ivComplete = 0x7f08020b;

  public static final int ivControlDown = 0x7f08020c;

  public static final int ivControlLeft = 0x7f08020d;

  public static final int ivControlPane = 0x7f08020e;

  public static final int ivControlRight = 0x7f08020f;

  public static final int ivControlUp = 0x7f080210;

  public static final int ivDoLocation = 0x7f080211;

  public static final int ivDone = 0x7f080212;

  public static final int ivExpand = 0x7f080213;

  public static final int ivFarAdd = 0x7f080214;

  public static final int ivFarSub = 0x7f080215;

  public static final int ivFlash = 0x7f080216;

  public static final int ivFocalAdd = 0x7f080217;

  public static final int ivFocalSub = 0x7f080218;

  public static final int ivFrontArrow = 0x7f080219;

  public static final int ivGpsAccuracy = 0x7f08021a;

  public static final int ivGuideLine = 0x7f08021b;

  public static final int ivIcon = 0x7f08021c;

  public static final int ivImgAdd = 0x7f08021d;

  public static final int ivImgGroup = 0x7f08021e;

  public static final int ivInspectorPic = 0x7f08021f;

  public static final int ivItemGo = 0x7f080220;

  public static final int ivItemHead = 0x7f080221;

  /**
   * ivLandScapeFarSub (0x7f080222), with a capital S, sorts before every ivLandscape name, with a
   * lower-case s, starting at ivLandscapeApertureAdd (0x7f080223). It therefore sits apart from
   * its companion ivLandscapeFarAdd at 0x7f08022a. Matching these names needs the exact case.
   */
  public static final int ivLandScapeFarSub = 0x7f080222;

  public static final int ivLandscapeApertureAdd = 0x7f080223;

  public static final int ivLandscapeApertureSub = 0x7f080224;

  public static final int ivLandscapeControlDown = 0x7f080225;

  public static final int ivLandscapeControlLeft = 0x7f080226;

  public static final int ivLandscapeControlPane = 0x7f080227;

  public static final int ivLandscapeControlRight = 0x7f080228;

  public static final int ivLandscapeControlUp = 0x7f080229;

  public static final int ivLandscapeFarAdd = 0x7f08022a;

  public static final int ivLandscapeFocalAdd = 0x7f08022b;

  public static final int ivLandscapeFocalSub = 0x7f08022c;

  public static final int ivLandscapeShrink = 0x7f08022d;

  public static final int ivLandscapeTalk = 0x7f08022e;

  public static final int ivLocation = 0x7f08022f;

  public static final int ivLocationIcon = 0x7f080230;

  public static final int ivLocationType = 0x7f080231;

  public static final int ivLogo = 0x7f080232;

  public static final int ivMapOverlay = 0x7f080233;

  public static final int ivMarker = 0x7f080234;

  public static final int ivMarkerIcon = 0x7f080235;

  public static final int ivNeedInspectBg = 0x7f080236;

  public static final int ivNoData = 0x7f080237;

  public static final int ivNoIssueAppendTemporary = 0x7f080238;

  public static final int ivNoTemporary = 0x7f080239;

  public static final int ivOneKey = 0x7f08023a;

  public static final int ivPhoto = 0x7f08023b;

  public static final int ivProgress = 0x7f08023c;

  public static final int ivPwd = 0x7f08023d;

  public static final int ivPwdEqual = 0x7f08023e;

  public static final int ivPwdMatch = 0x7f08023f;

  public static final int ivRefresh = 0x7f080240;

  public static final int ivReportStatus = 0x7f080241;

  public static final int ivReservoir = 0x7f080242;

  public static final int ivReservoirBottom = 0x7f080243;

  public static final int ivScan = 0x7f080244;

  public static final int ivSearchHead = 0x7f080245;

  public static final int ivSelected = 0x7f080246;

  public static final int ivShowConfirmPwd = 0x7f080247;

  public static final int ivShowImg = 0x7f080248;

  public static final int ivShowNewPwd = 0x7f080249;

  public static final int ivShowPwd = 0x7f08024a;

  public static final int ivStep = 0x7f08024b;

  public static final int ivSystemConfirm = 0x7f08024c;

  public static final int ivTabLeft = 0x7f08024d;

  public static final int ivTalk = 0x7f08024e;

  public static final int ivText = 0x7f08024f;

  public static final int ivTypeIcon = 0x7f080250;

  public static final int ivUserCenterBg = 0x7f080251;

  public static final int ivUserPic = 0x7f080252;

  public static final int ivWeChat = 0x7f080253;

  public static final int ivWeatherPic = 0x7f080254;

  public static final int ivWebDebug = 0x7f080255;

  /**
   * jcpLoading (0x7f080256) precedes jumpToEnd and jumpToStart, since 'c' (0x63) ranks below 'u'
   * (0x75). jzvd follows them at 0x7f080259 because 'z' is the highest lower-case letter.
   */
  public static final int jcpLoading = 0x7f080256;

  public static final int jumpToEnd = 0x7f080257;

  public static final int jumpToStart = 0x7f080258;

  public static final int jzvd = 0x7f080259;

  public static final int labeled = 0x7f08025a;

  public static final int landscapeActionRoot = 0x7f08025b;

  public static final int landscapeClControlRoot = 0x7f08025c;

  public static final int landscapeGroup = 0x7f08025d;

  public static final int layout = 0x7f08025e;

  public static final int layout_bottom = 0x7f08025f;

  public static final int layout_top = 0x7f080260;

  public static final int left = 0x7f080261;

  public static final int leftToRight = 0x7f080262;

  public static final int legacy = 0x7f080263;

  public static final int lilPhone = 0x7f080264;

  public static final int lilVerification = 0x7f080265;

  /**
   * line is followed by line1, line3, line4 and line5, with no line2. The values stay consecutive
   * from 0x7f080266 to 0x7f08026a, so a missing suffix leaves no hole. line1's value plus one is
   * line3, not a line2.
   */
  public static final int line = 0x7f080266;

  public static final int line1 = 0x7f080267;

  public static final int line3 = 0x7f080268;

  public static final int line4 = 0x7f080269;

  public static final int line5 = 0x7f08026a;

  /**
   * lineBottom (0x7f08026b) sorts after the digit-suffixed names and before linear (0x7f08026c).
   * Digits (0x30 to 0x39) rank below capitals, which rank below lower-case letters.
   */
  public static final int lineBottom = 0x7f08026b;

  public static final int linear = 0x7f08026c;

  public static final int linear1 = 0x7f08026d;

  public static final int listMode = 0x7f08026e;

  public static final int list_item = 0x7f08026f;

  public static final int liveRootCl = 0x7f080270;

  /**
   * llAddReceicer is spelled as shown, and no other spelling of that name exists in the class.
   * Code must use it exactly to reach 0x7f080271.
   */
  public static final int llAddReceicer = 0x7f080271;

  public static final int llAddressContainer = 0x7f080272;

  public static final int llAllReceivers = 0x7f080273;

  public static final int llAreaItem = 0x7f080274;

  public static final int llBinding = 0x7f080275;

  public static final int llBottom = 0x7f080276;

  public static final int llBottomBtnRoot = 0x7f080277;

  public static final int llBottomCorner = 0x7f080278;

  public static final int llBtnRoot = 0x7f080279;

  public static final int llCheckLayout = 0x7f08027a;

  public static final int llContainer = 0x7f08027b;

  public static final int llDepContainer = 0x7f08027c;

  public static final int llDepListContainer = 0x7f08027d;

  public static final int llDetermine = 0x7f08027e;

  public static final int llEditAction = 0x7f08027f;

  public static final int llError = 0x7f080280;

  public static final int llErrorContainer = 0x7f080281;

  public static final int llFirstBehindValue = 0x7f080282;

  public static final int llFolderContainer = 0x7f080283;

  public static final int llGoRegister = 0x7f080284;

  public static final int llHeadRoot = 0x7f080285;

  public static final int llImportItemRoot = 0x7f080286;

  public static final int llInspectChart = 0x7f080287;

  public static final int llInspectDetail = 0x7f080288;

  public static final int llInspectLayout = 0x7f080289;

  public static final int llInspectLegend = 0x7f08028a;

  public static final int llInspectTag = 0x7f08028b;

  public static final int llItemContent = 0x7f08028c;

  public static final int llItemLayout = 0x7f08028d;

  public static final int llItemRoot = 0x7f08028e;

  public static final int llLight = 0x7f08028f;

  public static final int llLoading = 0x7f080290;

  public static final int llLoginContainer = 0x7f080291;

  public static final int llLogining = 0x7f080292;

  public static final int llManageLayout = 0x7f080293;

  public static final int llMenusLayout = 0x7f080294;

  public static final int llMoreDep = 0x7f080295;

  public static final int llMorePerson = 0x7f080296;

  public static final int llName = 0x7f080297;

  public static final int llNetError = 0x7f080298;

  public static final int llNodata = 0x7f080299;

  public static final int llNoticeContentRoot = 0x7f08029a;

  public static final int llNotification = 0x7f08029b;

  public static final int llPersonContainer = 0x7f08029c;

  public static final int llPersonListContainer = 0x7f08029d;

  public static final int llPlaneContainer = 0x7f08029e;

  public static final int llPolicy = 0x7f08029f;

  public static final int llReceivers = 0x7f0802a0;

  public static final int llRemarkContainer = 0x7f0802a1;

  public static final int llRemoveReceiver = 0x7f0802a2;

  public static final int llReservoirItem = 0x7f0802a3;

  public static final int llReservoirLayout = 0x7f0802a4;

  public static final int llResultRoot = 0x7f0802a5;

  public static final int llSearch = 0x7f0802a6;

  public static final int llSpinnerRoot = 0x7f0802a7;

  public static final int llTabRoot = 0x7f0802a8;

  public static final int llTicketLayout = 0x7f0802a9;

  public static final int llTimeItem = 0x7f0802aa;

  public static final int llTitleContaier = 0x7f0802ab;

  public static final int llToDoChart = 0x7f0802ac;

  public static final int llToDoLegend = 0x7f0802ad;

  public static final int llTopCorner = 0x7f0802ae;

  public static final int llUserTag = 0x7f0802af;

  public static final int llVerticalTabRoot = 0x7f0802b0;

  public static final int llWaterLayout = 0x7f0802b1;

  public static final int llWeChatLayout = 0x7f0802b2;

  public static final int llWeather = 0x7f0802b3;

  /**
   * ll_top (0x7f0802b4) comes after every ll name that continues with a capital, the last of which
   * is llWeather at 0x7f0802b3. '_' (0x5f) ranks above 'W' (0x57), and above every other capital.
   */
  public static final int ll_top = 0x7f0802b4;

  public static final int loading = 0x7f0802b5;

  public static final int loadingBar = 0x7f0802b6;

  public static final int loadingLayout = 0x7f0802b7;

  public static final int loadingText = 0x7f0802b8;

  public static final int loginLayout = 0x7f0802b9;

  public static final int logoGuideLine = 0x7f0802ba;

  public static final int ly_view_time = 0x7f0802bb;

  /**
   * m3_side_sheet (0x7f0802bc) precedes map (0x7f0802bd) because the digit '3' (0x33) ranks below
   * every letter. The digit decides the order at the second character, before the underscore is
   * reached.
   */
  public static final int m3_side_sheet = 0x7f0802bc;

  public static final int map = 0x7f0802bd;

  public static final int mapOverlay = 0x7f0802be;

  public static final int mapSplitView = 0x7f0802bf;

  public static final int mapView = 0x7f0802c0;

  public static final int marquee = 0x7f0802c1;

  public static final int masked = 0x7f0802c2;

  public static final int match_constraint = 0x7f0802c3;

  public static final int match_parent = 0x7f0802c4;

  /**
   * material_clock_display (0x7f0802c5) precedes material_clock_display_and_toggle (0x7f0802c6). A
   * name that is a prefix of another takes the lower value, and the remaining material_ names
   * follow in plain alphabetical order.
   */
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

  /**
   * mtrl_anchor_parent starts a run of mtrl_ names from 0x7f0802e5 to mtrl_view_tag_bottom_padding
   * at 0x7f0802fb, 23 ids. These interleave only with each other, since no other name begins with
   * "mtrl".
   */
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

  /**
   * multiLineGroup (0x7f0802fc) precedes multiply (0x7f0802fd). At the sixth character, 'L' (0x4c)
   * ranks below 'p' (0x70), though a case-insensitive order would put "multil" first by a
   * different margin.
   */
  public static final int multiLineGroup = 0x7f0802fc;

  public static final int multiply = 0x7f0802fd;

  public static final int mvWorkRecord = 0x7f0802fe;

  public static final int mvgTemporaryInspect = 0x7f0802ff;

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

  public static final int nestedVp2 = 0x7f08030b;

  public static final int never = 0x7f08030c;

  public static final int neverCompleteToEnd = 0x7f08030d;

  public static final int neverCompleteToStart = 0x7f08030e;

  public static final int noScroll = 0x7f08030f;

  public static final int noState = 0x7f080310;

  public static final int none = 0x7f080311;

  public static final int normal = 0x7f080312;

  public static final int north = 0x7f080313;

  public static final int notificationContainerLayout = 0x7f080314;

  public static final int notificationFragmentPage = 0x7f080315;

  public static final int notification_background = 0x7f080316;

  public static final int notification_bar_image = 0x7f080317;

  public static final int notification_large_icon1 = 0x7f080318;

  public static final int notification_large_icon2 = 0x7f080319;

  public static final int notification_main_column = 0x7f08031a;

  public static final int notification_main_column_container = 0x7f08031b;

  public static final int notification_text = 0x7f08031c;

  public static final int notification_title = 0x7f08031d;

  public static final int nowrap = 0x7f08031e;

  /**
   * number holds 0x7f08031f like any other entry. Despite its name, the field is just the id at
   * entry 799 and carries no numeric setting.
   */
  public static final int number = 0x7f08031f;

  public static final int off = 0x7f080320;

  public static final int on = 0x7f080321;

  public static final int onInterceptTouchReturnSwipe = 0x7f080322;

  public static final int open = 0x7f080323;

  public static final int otsImportPartState = 0x7f080324;

  public static final int outGuideLine = 0x7f080325;

  public static final int outline = 0x7f080326;

  public static final int outward = 0x7f080327;

  public static final int overshoot = 0x7f080328;

  public static final int ovlRoot = 0x7f080329;

  public static final int packed = 0x7f08032a;

  public static final int paneGuideLine = 0x7f08032b;

  public static final int parallax = 0x7f08032c;

  public static final int parent = 0x7f08032d;

  public static final int parentPanel = 0x7f08032e;

  public static final int parentRelative = 0x7f08032f;

  public static final int parent_matrix = 0x7f080330;

  public static final int password = 0x7f080331;

  public static final int password_toggle = 0x7f080332;

  public static final int path = 0x7f080333;

  public static final int pathRelative = 0x7f080334;

  public static final int pbLoading = 0x7f080335;

  public static final int pcToDoChart = 0x7f080336;

  public static final int peekHeight = 0x7f080337;

  public static final int percent = 0x7f080338;

  public static final int performance = 0x7f080339;

  public static final int permissionIcon = 0x7f08033a;

  public static final int permissionText = 0x7f08033b;

  public static final int permissionsLayout = 0x7f08033c;

  public static final int pin = 0x7f08033d;

  public static final int playView = 0x7f08033e;

  public static final int playWindow = 0x7f08033f;

  /**
   * pns_nav_return, pns_nav_title, pns_optional_layer_container, pns_protocol_checkbox and
   * pns_protocol_textview take 0x7f080340 to 0x7f080344. They sit between playWindow and
   * popupWindowSplit because 'n' (0x6e) ranks between 'l' and 'o'.
   */
  public static final int pns_nav_return = 0x7f080340;

  public static final int pns_nav_title = 0x7f080341;

  public static final int pns_optional_layer_container = 0x7f080342;

  public static final int pns_protocol_checkbox = 0x7f080343;

  public static final int pns_protocol_textview = 0x7f080344;

  public static final int popupWindowSplit = 0x7f080345;

  public static final int position = 0x7f080346;

  public static final int positiveBtn = 0x7f080347;

  public static final int positiveLayout = 0x7f080348;

  public static final int postLayout = 0x7f080349;

  public static final int poster = 0x7f08034a;

  public static final int pressed = 0x7f08034b;

  public static final int preview = 0x7f08034c;

  public static final int progress = 0x7f08034d;

  public static final int progressBar = 0x7f08034e;

  public static final int progressText = 0x7f08034f;

  public static final int progressView = 0x7f080350;

  public static final int progress_circular = 0x7f080351;

  public static final int progress_horizontal = 0x7f080352;

  public static final int ptr = 0x7f080353;

  /**
   * pvDay through pvYear (0x7f080354 to 0x7f080359) are ordered Day, Hour, Minute, Month, Second,
   * Year. Minute precedes Month because 'i' (0x69) ranks below 'o' (0x6f), so the values do not
   * follow the size of the time unit.
   */
  public static final int pvDay = 0x7f080354;

  public static final int pvHour = 0x7f080355;

  public static final int pvMinute = 0x7f080356;

  public static final int pvMonth = 0x7f080357;

  public static final int pvSecond = 0x7f080358;

  public static final int pvYear = 0x7f080359;

  /**
   * The four quality_ ids 0x7f08035a to 0x7f08035d are in alphabetical order: balanced, flunet,
   * hd, super_hd. Any ranking of quality levels has to be kept outside these values.
   */
  public static final int quality_balanced_btn = 0x7f08035a;

  public static final int quality_flunet_btn = 0x7f08035b;

  public static final int quality_hd_btn = 0x7f08035c;

  public static final int quality_super_hd_btn = 0x7f08035d;

  public static final int quit = 0x7f08035e;

  public static final int radio = 0x7f08035f;

  public static final int rainListItem = 0x7f080360;

  public static final int rainStatusAndMore = 0x7f080361;

  public static final int ratio = 0x7f080362;

  public static final int rationalRoot = 0x7f080363;

  /**
   * recAreaChildList (0x7f080364) precedes recAreaParentList (0x7f080365) only because 'C' ranks
   * below 'P'. The values encode no parent and child relation between the two views.
   */
  public static final int recAreaChildList = 0x7f080364;

  public static final int recAreaParentList = 0x7f080365;

  public static final int recContacts = 0x7f080366;

  public static final int recFolderList = 0x7f080367;

  public static final int recImageList = 0x7f080368;

  public static final int recList = 0x7f080369;

  public static final int recMenuGroupList = 0x7f08036a;

  public static final int recMenuItemList = 0x7f08036b;

  public static final int recMenus = 0x7f08036c;

  public static final int recNotificationList = 0x7f08036d;

  public static final int recOrgList = 0x7f08036e;

  public static final int recPics = 0x7f08036f;

  public static final int recReceivers = 0x7f080370;

  public static final int recType = 0x7f080371;

  public static final int recWorkNotice = 0x7f080372;

  public static final int rectangles = 0x7f080373;

  public static final int replay_text = 0x7f080374;

  public static final int report_drawn = 0x7f080375;

  public static final int requestBack = 0x7f080376;

  public static final int requestClear = 0x7f080377;

  public static final int reservoirSpinner = 0x7f080378;

  public static final int restart_preview = 0x7f080379;

  public static final int retry_btn = 0x7f08037a;

  public static final int retry_layout = 0x7f08037b;

  public static final int reverseSawtooth = 0x7f08037c;

  public static final int rfLayout = 0x7f08037d;

  public static final int right = 0x7f08037e;

  public static final int rightToLeft = 0x7f08037f;

  public static final int right_icon = 0x7f080380;

  public static final int right_side = 0x7f080381;

  public static final int rlActionBar = 0x7f080382;

  public static final int rlActionRoot = 0x7f080383;

  public static final int rlEditLayout = 0x7f080384;

  public static final int rlFeedBack = 0x7f080385;

  public static final int rlHead = 0x7f080386;

  public static final int rlHorizontalRoot = 0x7f080387;

  public static final int rlInspect = 0x7f080388;

  public static final int rlIssueAppendActionBar = 0x7f080389;

  /**
   * rlNoData (0x7f08038a) and rlNodata (0x7f08038b) are separate fields, and the same split
   * appears for tvNoData and tvNodata. Choose the exact spelling that the matching view uses,
   * because the wrong one compiles and gives a different number.
   */
  public static final int rlNoData = 0x7f08038a;

  public static final int rlNodata = 0x7f08038b;

  public static final int rlProjectRoot = 0x7f08038c;

  public static final int rlReservoirItem = 0x7f08038d;

  public static final int rlSave = 0x7f08038e;

  public static final int rlToolBar = 0x7f08038f;

  public static final int rlTopBar = 0x7f080390;

  public static final int rlVerticalRoot = 0x7f080391;

  public static final int rlWorkOrder = 0x7f080392;

  public static final int rounded = 0x7f080393;

  public static final int row = 0x7f080394;

  public static final int row_index_key = 0x7f080395;

  public static final int row_reverse = 0x7f080396;

  /**
   * rvAreaOneParent, rvAreaThreeParent and rvAreaTwoChild take 0x7f080397, 0x7f080398 and
   * 0x7f080399. The number words sort as One, Three, Two, so the values do not follow counting
   * order.
   */
  public static final int rvAreaOneParent = 0x7f080397;

  public static final int rvAreaThreeParent = 0x7f080398;

  public static final int rvAreaTwoChild = 0x7f080399;

  public static final int rvCallRecord = 0x7f08039a;

  public static final int rvChildRoot = 0x7f08039b;

  public static final int rvChildSearch = 0x7f08039c;

  public static final int rvContact = 0x7f08039d;

  public static final int rvDurationContent = 0x7f08039e;

  public static final int rvGeneralInfoContent = 0x7f08039f;

  public static final int rvGroup = 0x7f0803a0;

  public static final int rvInspectList = 0x7f0803a1;

  public static final int rvIssueAppendTemporaryShow = 0x7f0803a2;

  public static final int rvIssueItem = 0x7f0803a3;

  public static final int rvItemRoot = 0x7f0803a4;

  public static final int rvItemSelect = 0x7f0803a5;

  public static final int rvMediaItem = 0x7f0803a6;

  public static final int rvMediaPreview = 0x7f0803a7;

  public static final int rvMenu = 0x7f0803a8;

  public static final int rvModuleList = 0x7f0803a9;

  public static final int rvPermissionList = 0x7f0803aa;

  public static final int rvPoiList = 0x7f0803ab;

  public static final int rvProjectItem = 0x7f0803ac;

  public static final int rvRequestBodyContent = 0x7f0803ad;

  public static final int rvRequestHeaderContent = 0x7f0803ae;

  public static final int rvRequestRecord = 0x7f0803af;

  public static final int rvReservoir = 0x7f0803b0;

  public static final int rvReservoirChild = 0x7f0803b1;

  public static final int rvReservoirList = 0x7f0803b2;

  public static final int rvReservoirParent = 0x7f0803b3;

  public static final int rvReservoirSearch = 0x7f0803b4;

  public static final int rvResponseBodyContent = 0x7f0803b5;

  public static final int rvResponseHeaderContent = 0x7f0803b6;

  public static final int rvResult = 0x7f0803b7;

  public static final int rvSearchResult = 0x7f0803b8;

  public static final int rvShowItem = 0x7f0803b9;

  public static final int rvStep = 0x7f0803ba;

  public static final int rvTaskItem = 0x7f0803bb;

  public static final int rvTaskShow = 0x7f0803bc;

  public static final int rvTemporaryShow = 0x7f0803bd;

  public static final int rvToDo = 0x7f0803be;

  public static final int save_non_transition_alpha = 0x7f0803bf;

  public static final int save_overlay_view = 0x7f0803c0;

  public static final int sawtooth = 0x7f0803c1;

  public static final int sbStatus = 0x7f0803c2;

  public static final int scReadReceipt = 0x7f0803c3;

  public static final int scSmsAlert = 0x7f0803c4;

  public static final int scale = 0x7f0803c5;

  public static final int scanLayout = 0x7f0803c6;

  public static final int scan_parent_view = 0x7f0803c7;

  public static final int scan_title = 0x7f0803c8;

  public static final int scan_title_landscape = 0x7f0803c9;

  public static final int scan_title_layout = 0x7f0803ca;

  /**
   * scankit_back_img_in_land begins the scankit_ run, which ends at
   * scankit_title_scan_land_level_two (0x7f0803d6). That is twelve ids from 0x7f0803cb, each
   * distinct from any unprefixed name with the same ending.
   */
  public static final int scankit_back_img_in_land = 0x7f0803cb;

  /**
   * scankit_decode (0x7f0803cc) is not the decode field at 0x7f080121. The prefix moves it 0x3cc -
   * 0x121 = 683 entries later, so code must name whichever of the two the view was given.
   */
  public static final int scankit_decode = 0x7f0803cc;

  public static final int scankit_decode_failed = 0x7f0803cd;

  public static final int scankit_decode_succeeded = 0x7f0803ce;

  public static final int scankit_img_btn_in_land = 0x7f0803cf;

  public static final int scankit_launch_product_query = 0x7f0803d0;

  public static final int scankit_quit = 0x7f0803d1;

  public static final int scankit_restart_preview = 0x7f0803d2;

  public static final int scankit_return_scan_result = 0x7f0803d3;

  public static final int scankit_title_frame = 0x7f0803d4;

  public static final int scankit_title_scan_land = 0x7f0803d5;

  public static final int scankit_title_scan_land_level_two = 0x7f0803d6;

  public static final int scpProgress = 0x7f0803d7;

  public static final int screen = 0x7f0803d8;

  public static final int scroll = 0x7f0803d9;

  public static final int scrollIndicatorDown = 0x7f0803da;

  public static final int scrollIndicatorUp = 0x7f0803db;

  public static final int scrollView = 0x7f0803dc;

  public static final int scrollable = 0x7f0803dd;

  public static final int sdbStatus = 0x7f0803de;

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

  public static final int secondColorfulStatus = 0x7f0803f7;

  public static final int secondWave = 0x7f0803f8;

  public static final int select_dialog_listview = 0x7f0803f9;

  public static final int selected = 0x7f0803fa;

  public static final int selection_type = 0x7f0803fb;

  public static final int sepView = 0x7f0803fc;

  public static final int sfvPreView = 0x7f0803fd;

  public static final int sharedValueSet = 0x7f0803fe;

  public static final int sharedValueUnset = 0x7f0803ff;

  public static final int shortcut = 0x7f080400;

  public static final int showCustom = 0x7f080401;

  public static final int showHome = 0x7f080402;

  public static final int showTitle = 0x7f080403;

  public static final int signatureView = 0x7f080404;

  public static final int sin = 0x7f080405;

  public static final int skipCollapsed = 0x7f080406;

  public static final int skipped = 0x7f080407;

  public static final int skmainpage_fragment = 0x7f080408;

  public static final int slide = 0x7f080409;

  public static final int snackbar_action = 0x7f08040a;

  public static final int snackbar_text = 0x7f08040b;

  public static final int snap = 0x7f08040c;

  public static final int snapMargins = 0x7f08040d;

  public static final int south = 0x7f08040e;

  public static final int spaceCenter = 0x7f08040f;

  public static final int space_around = 0x7f080410;

  public static final int space_between = 0x7f080411;

  public static final int space_evenly = 0x7f080412;

  public static final int spacer = 0x7f080413;

  public static final int special_effects_controller_view_tag = 0x7f080414;

  public static final int spinner = 0x7f080415;

  public static final int spinnerOrg = 0x7f080416;

  public static final int spline = 0x7f080417;

  /**
   * splitView and splitView1 through splitView5 and splitView9 take seven consecutive values,
   * 0x7f080418 to 0x7f08041e. No splitView6 to splitView8 exist, so splitView9 is only one step
   * above splitView5.
   */
  public static final int splitView = 0x7f080418;

  public static final int splitView1 = 0x7f080419;

  public static final int splitView2 = 0x7f08041a;

  public static final int splitView3 = 0x7f08041b;

  public static final int splitView4 = 0x7f08041c;

  public static final int splitView5 = 0x7f08041d;

  public static final int splitView9 = 0x7f08041e;

  public static final int split_action_bar = 0x7f08041f;

  public static final int spread = 0x7f080420;

  public static final int spread_inside = 0x7f080421;

  public static final int spring = 0x7f080422;

  public static final int square = 0x7f080423;

  public static final int squareColorStatus = 0x7f080424;

  public static final int squareRing = 0x7f080425;

  public static final int squareSingleItem = 0x7f080426;

  public static final int src_atop = 0x7f080427;

  public static final int src_in = 0x7f080428;

  public static final int src_over = 0x7f080429;

  /**
   * srlContact to srlWebRefresh (0x7f08042a to 0x7f08042d) precede every srl_ name.
   * srl_classics_arrow starts at 0x7f08042e because '_' ranks above the capitals C, I, S and W.
   */
  public static final int srlContact = 0x7f08042a;

  public static final int srlItemRoot = 0x7f08042b;

  public static final int srlSubDep = 0x7f08042c;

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

  public static final int startTalk = 0x7f080437;

  public static final int startToEnd = 0x7f080438;

  public static final int startVertical = 0x7f080439;

  public static final int start_layout = 0x7f08043a;

  public static final int staticLayout = 0x7f08043b;

  public static final int staticPostLayout = 0x7f08043c;

  public static final int stationStatusAndMore = 0x7f08043d;

  public static final int stationStatusListItem = 0x7f08043e;

  public static final int statusText = 0x7f08043f;

  public static final int status_bar_view = 0x7f080440;

  public static final int stop = 0x7f080441;

  public static final int stretch = 0x7f080442;

  public static final int submenuarrow = 0x7f080443;

  public static final int submit_area = 0x7f080444;

  public static final int supportScrollUp = 0x7f080445;

  public static final int surfaceView = 0x7f080446;

  public static final int surface_container = 0x7f080447;

  public static final int svRoot = 0x7f080448;

  /**
   * tabLayout (0x7f080449) and tablayout (0x7f08044b) are separated by tabMode, because by
   * character code 'L' (0x4c) < 'M' (0x4d) < 'l' (0x6c). They are two ids, not two spellings of
   * one.
   */
  public static final int tabLayout = 0x7f080449;

  public static final int tabMode = 0x7f08044a;

  public static final int tablayout = 0x7f08044b;

  /**
   * The tag_ run from 0x7f08044c to 0x7f080458 holds thirteen ids. Like every other field, each is
   * a positive value, so any of them can be handed to an API that needs a nonzero key without a
   * further check.
   */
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

  public static final int taskPointItemRoot = 0x7f080459;

  public static final int temporaryListActionBar = 0x7f08045a;

  public static final int text = 0x7f08045b;

  public static final int text2 = 0x7f08045c;

  public static final int textBarrier = 0x7f08045d;

  public static final int textEnd = 0x7f08045e;

  public static final int textSpacerNoButtons = 0x7f08045f;

  public static final int textSpacerNoTitle = 0x7f080460;

  public static final int textStart = 0x7f080461;

  public static final int textTop = 0x7f080462;

  public static final int textViewGuideLine = 0x7f080463;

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

  public static final int tipsView = 0x7f08046e;

  public static final int title = 0x7f08046f;

  public static final int titleDividerNoCustom = 0x7f080470;

  public static final int title_scan = 0x7f080471;

  public static final int title_scan_level_two = 0x7f080472;

  public static final int title_template = 0x7f080473;

  public static final int tlGroupName = 0x7f080474;

  public static final int tlInspectCheck = 0x7f080475;

  public static final int tlIssueTypeRoot = 0x7f080476;

  public static final int tlItemSelect = 0x7f080477;

  public static final int tlPersonChoice = 0x7f080478;

  public static final int tlSubProject = 0x7f080479;

  public static final int tlTabRoot = 0x7f08047a;

  public static final int tlTemporaryListTabRoot = 0x7f08047b;

  /**
   * tmvReservoirMap at 0x7f08047c is entry 1148. It follows tlTemporaryListTabRoot because "tm"
   * ranks above "tl", and it precedes toggle because 'm' (0x6d) ranks below 'o' (0x6f).
   */
  public static final int tmvReservoirMap = 0x7f08047c;

  public static final int toggle = 0x7f08047d;

  public static final int toolbar = 0x7f08047e;

  public static final int top = 0x7f08047f;

  public static final int topBar = 0x7f080480;

  public static final int topBarContainer = 0x7f080481;

  public static final int topContainer = 0x7f080482;

  public static final int topPanel = 0x7f080483;

  public static final int total = 0x7f080484;

  public static final int touch_outside = 0x7f080485;

  public static final int transitionToEnd = 0x7f080486;

  public static final int transitionToStart = 0x7f080487;

  public static final int transition_current_scene = 0x7f080488;

  public static final int transition_layout_save = 0x7f080489;

  public static final int transition_position = 0x7f08048a;

  public static final int transition_scene_layoutid_cache = 0x7f08048b;

  public static final int transition_transform = 0x7f08048c;

  public static final int triangle = 0x7f08048d;

  public static final int triangleView = 0x7f08048e;

  /**
   * tv alone is the shortest tv name, so it comes first among them at 0x7f08048f. A name that is a
   * prefix of another always sorts ahead of it.
   */
  public static final int tv = 0x7f08048f;

  /**
   * tvActivityName (0x7f080490) opens the largest run in the class. The tv names with a capital
   * after the prefix continue to tvYearText at 0x7f0805c4, which is 309 ids from 0x490 to 0x5c4
   * inclusive.
   */
  public static final int tvActivityName = 0x7f080490;

  public static final int tvAddReceiver = 0x7f080491;

  public static final int tvAddress = 0x7f080492;

  public static final int tvAlbum = 0x7f080493;

  public static final int tvAll = 0x7f080494;

  public static final int tvAllReceipt = 0x7f080495;

  public static final int tvAperture = 0x7f080496;

  public static final int tvAppInfo = 0x7f080497;

  public static final int tvAppName = 0x7f080498;

  public static final int tvAreaItem = 0x7f080499;

  public static final int tvArgName = 0x7f08049a;

  public static final int tvArgTitle = 0x7f08049b;

  public static final int tvAuth = 0x7f08049c;

  public static final int tvBackRun = 0x7f08049d;

  public static final int tvBackRunDesc = 0x7f08049e;

  public static final int tvBatteryOptimize = 0x7f08049f;

  public static final int tvBatteryOptimizeDesc = 0x7f0804a0;

  public static final int tvBatterySaving = 0x7f0804a1;

  public static final int tvBatterySavingDesc = 0x7f0804a2;

  public static final int tvBodySize = 0x7f0804a3;

  public static final int tvBudgeNum = 0x7f0804a4;

  public static final int tvBundleInfo = 0x7f0804a5;

  public static final int tvCancel = 0x7f0804a6;

  public static final int tvCancelLogin = 0x7f0804a7;

  public static final int tvCheckItem = 0x7f0804a8;

  public static final int tvCheckedImportPart = 0x7f0804a9;

  public static final int tvCheckedImportPartHead = 0x7f0804aa;

  public static final int tvChildAreaTitle = 0x7f0804ab;

  public static final int tvChoice = 0x7f0804ac;

  public static final int tvClearHandWriting = 0x7f0804ad;

  public static final int tvClose = 0x7f0804ae;

  public static final int tvComplete = 0x7f0804af;

  public static final int tvConfirm = 0x7f0804b0;

  public static final int tvConfirmCreate = 0x7f0804b1;

  public static final int tvConfirmEdit = 0x7f0804b2;

  public static final int tvConfirmPwd = 0x7f0804b3;

  public static final int tvConfirmResult = 0x7f0804b4;

  public static final int tvContactCompany = 0x7f0804b5;

  public static final int tvContent = 0x7f0804b6;

  public static final int tvContentType = 0x7f0804b7;

  public static final int tvCrashInfo = 0x7f0804b8;

  public static final int tvCreateGroup = 0x7f0804b9;

  public static final int tvCurInspectTimeRange = 0x7f0804ba;

  public static final int tvDate = 0x7f0804bb;

  public static final int tvDateHead = 0x7f0804bc;

  public static final int tvDayText = 0x7f0804bd;

  public static final int tvDelete = 0x7f0804be;

  public static final int tvDeleteGroup = 0x7f0804bf;

  public static final int tvDep = 0x7f0804c0;

  public static final int tvDepName = 0x7f0804c1;

  public static final int tvDeps = 0x7f0804c2;

  public static final int tvDetail = 0x7f0804c3;

  public static final int tvDeviceName = 0x7f0804c4;

  public static final int tvDistance = 0x7f0804c5;

  public static final int tvDistanceTitle = 0x7f0804c6;

  public static final int tvDone = 0x7f0804c7;

  public static final int tvDuration = 0x7f0804c8;

  public static final int tvDurationHeader = 0x7f0804c9;

  public static final int tvDurationTitle = 0x7f0804ca;

  public static final int tvDuty = 0x7f0804cb;

  public static final int tvEditGroupMember = 0x7f0804cc;

  public static final int tvEndTime = 0x7f0804cd;

  public static final int tvEndTimeTitle = 0x7f0804ce;

  public static final int tvErrorInfo = 0x7f0804cf;

  public static final int tvExpandHandWriting = 0x7f0804d0;

  public static final int tvExtra = 0x7f0804d1;

  public static final int tvFar = 0x7f0804d2;

  public static final int tvFeedbackDesc = 0x7f0804d3;

  public static final int tvFeedbackTitle = 0x7f0804d4;

  public static final int tvFirstBehindHead = 0x7f0804d5;

  public static final int tvFirstBehindUnit = 0x7f0804d6;

  public static final int tvFirstBehindValue = 0x7f0804d7;

  public static final int tvFirstCenterText = 0x7f0804d8;

  public static final int tvFirstFrontHead = 0x7f0804d9;

  public static final int tvFirstFrontUnit = 0x7f0804da;

  public static final int tvFirstFrontValue = 0x7f0804db;

  public static final int tvFirstHead = 0x7f0804dc;

  public static final int tvFirstValue = 0x7f0804dd;

  public static final int tvFocal = 0x7f0804de;

  public static final int tvFolderName = 0x7f0804df;

  public static final int tvForgetPassword = 0x7f0804e0;

  public static final int tvForgotPassword = 0x7f0804e1;

  public static final int tvFullDepName = 0x7f0804e2;

  public static final int tvGeneralInfoHeader = 0x7f0804e3;

  public static final int tvGetVerifyCode = 0x7f0804e4;

  public static final int tvGoToHome = 0x7f0804e5;

  public static final int tvGoToTemporary = 0x7f0804e6;

  public static final int tvGpsAccuracy = 0x7f0804e7;

  public static final int tvGroupName = 0x7f0804e8;

  public static final int tvGuardTips = 0x7f0804e9;

  public static final int tvHandWritingTitle = 0x7f0804ea;

  public static final int tvHasReadCount = 0x7f0804eb;

  public static final int tvHeadName = 0x7f0804ec;

  public static final int tvHourText = 0x7f0804ed;

  public static final int tvIdentity = 0x7f0804ee;

  public static final int tvImageSize = 0x7f0804ef;

  public static final int tvImgGroupCount = 0x7f0804f0;

  public static final int tvImportPartHead = 0x7f0804f1;

  public static final int tvImportPartName = 0x7f0804f2;

  public static final int tvInputTypeName = 0x7f0804f3;

  public static final int tvInspectCenterText = 0x7f0804f4;

  public static final int tvInspectDuration = 0x7f0804f5;

  public static final int tvInspectProjName = 0x7f0804f6;

  public static final int tvInspectProjState = 0x7f0804f7;

  public static final int tvInspectRate = 0x7f0804f8;

  public static final int tvInspectReservoirName = 0x7f0804f9;

  public static final int tvInspectTaskName = 0x7f0804fa;

  public static final int tvInspectTime = 0x7f0804fb;

  public static final int tvInspectTimeRange = 0x7f0804fc;

  public static final int tvInspectTimeTitle = 0x7f0804fd;

  public static final int tvInspectTitle = 0x7f0804fe;

  public static final int tvInspectType = 0x7f0804ff;

  public static final int tvInspectorName = 0x7f080500;

  public static final int tvInstallHead = 0x7f080501;

  public static final int tvInstallNum = 0x7f080502;

  public static final int tvIssue = 0x7f080503;

  public static final int tvIssueAppendTime = 0x7f080504;

  public static final int tvIssueAppendTimeHead = 0x7f080505;

  public static final int tvIssueCount = 0x7f080506;

  public static final int tvIssueCountTitle = 0x7f080507;

  public static final int tvIssueTab = 0x7f080508;

  public static final int tvIssueTitle = 0x7f080509;

  public static final int tvItemContent = 0x7f08050a;

  public static final int tvItemHead = 0x7f08050b;

  public static final int tvItemName = 0x7f08050c;

  public static final int tvItemStatus = 0x7f08050d;

  public static final int tvItemTab = 0x7f08050e;

  public static final int tvItemValue = 0x7f08050f;

  public static final int tvJob = 0x7f080510;

  public static final int tvLandscapeAperture = 0x7f080511;

  public static final int tvLandscapeFar = 0x7f080512;

  public static final int tvLandscapeFocal = 0x7f080513;

  public static final int tvLatLng = 0x7f080514;

  public static final int tvLeftMsg = 0x7f080515;

  public static final int tvLightInfo = 0x7f080516;

  public static final int tvLoadingText = 0x7f080517;

  public static final int tvLocateReservoirTitle = 0x7f080518;

  public static final int tvLocation = 0x7f080519;

  public static final int tvLocationAddress = 0x7f08051a;

  public static final int tvLoginMethod = 0x7f08051b;

  public static final int tvLoginToggle = 0x7f08051c;

  public static final int tvLogout = 0x7f08051d;

  public static final int tvMaintenanceTips = 0x7f08051e;

  public static final int tvManageItemTitle = 0x7f08051f;

  public static final int tvManageItemValue = 0x7f080520;

  public static final int tvMarkerName = 0x7f080521;

  public static final int tvMatchInfo = 0x7f080522;

  public static final int tvMenuName = 0x7f080523;

  public static final int tvMenuTitle = 0x7f080524;

  public static final int tvMethod = 0x7f080525;

  public static final int tvMethodName = 0x7f080526;

  public static final int tvMethodNameTitle = 0x7f080527;

  public static final int tvMinuteText = 0x7f080528;

  public static final int tvModuleName = 0x7f080529;

  public static final int tvMonthText = 0x7f08052a;

  public static final int tvMore = 0x7f08052b;

  public static final int tvMoreAttention = 0x7f08052c;

  public static final int tvMoreItem = 0x7f08052d;

  public static final int tvMoreToDoTitle = 0x7f08052e;

  public static final int tvName = 0x7f08052f;

  public static final int tvNeedInspectTitle = 0x7f080530;

  public static final int tvNewPwd = 0x7f080531;

  /**
   * tvNewVerson is spelled as shown, and code must use that spelling to get 0x7f080532. No
   * differently spelled twin exists here.
   */
  public static final int tvNewVerson = 0x7f080532;

  public static final int tvNext = 0x7f080533;

  public static final int tvNoData = 0x7f080534;

  public static final int tvNoIssue = 0x7f080535;

  public static final int tvNoReceipt = 0x7f080536;

  public static final int tvNodata = 0x7f080537;

  public static final int tvNoticeTitle = 0x7f080538;

  public static final int tvNotificationInfo = 0x7f080539;

  public static final int tvNotificationMore = 0x7f08053a;

  public static final int tvNotifyItemName = 0x7f08053b;

  public static final int tvNumCount = 0x7f08053c;

  public static final int tvOK = 0x7f08053d;

  public static final int tvOffline = 0x7f08053e;

  public static final int tvOfflineNum = 0x7f08053f;

  public static final int tvOnline = 0x7f080540;

  public static final int tvOnlineNum = 0x7f080541;

  public static final int tvOrg = 0x7f080542;

  public static final int tvOrgName = 0x7f080543;

  public static final int tvOverlay = 0x7f080544;

  public static final int tvOverlayDesc = 0x7f080545;

  public static final int tvParentAreaTitle = 0x7f080546;

  public static final int tvParpareLogin = 0x7f080547;

  public static final int tvPermissionDesc = 0x7f080548;

  public static final int tvPermissionDescHead = 0x7f080549;

  public static final int tvPermissionGrant = 0x7f08054a;

  public static final int tvPermissionGrantHead = 0x7f08054b;

  public static final int tvPermissionName = 0x7f08054c;

  public static final int tvPermissionNameHead = 0x7f08054d;

  public static final int tvPermissionReason = 0x7f08054e;

  public static final int tvPermissionSituation = 0x7f08054f;

  public static final int tvPermissionSituationHead = 0x7f080550;

  public static final int tvPermissionTitle = 0x7f080551;

  public static final int tvPhone = 0x7f080552;

  public static final int tvPhoneNum = 0x7f080553;

  public static final int tvPlaneNum = 0x7f080554;

  public static final int tvPolicy = 0x7f080555;

  public static final int tvPreView = 0x7f080556;

  public static final int tvProjectDetail = 0x7f080557;

  public static final int tvProjectName = 0x7f080558;

  public static final int tvPwd = 0x7f080559;

  public static final int tvPwdEqual = 0x7f08055a;

  public static final int tvRainSummary = 0x7f08055b;

  public static final int tvReLocate = 0x7f08055c;

  public static final int tvReStartLocate = 0x7f08055d;

  public static final int tvReadStatus = 0x7f08055e;

  public static final int tvRecordDetail = 0x7f08055f;

  public static final int tvRefresh = 0x7f080560;

  public static final int tvRegister = 0x7f080561;

  public static final int tvRemark = 0x7f080562;

  public static final int tvRemove = 0x7f080563;

  public static final int tvRemoveReceiver = 0x7f080564;

  public static final int tvReportStatus = 0x7f080565;

  public static final int tvRequestBodyHeader = 0x7f080566;

  public static final int tvRequestHeaderHeader = 0x7f080567;

  public static final int tvReservoirAddr = 0x7f080568;

  public static final int tvReservoirHead = 0x7f080569;

  public static final int tvReservoirItem = 0x7f08056a;

  public static final int tvReservoirItemName = 0x7f08056b;

  public static final int tvReservoirName = 0x7f08056c;

  public static final int tvReservoirParentName = 0x7f08056d;

  public static final int tvReservoirType = 0x7f08056e;

  public static final int tvResponseBodyHeader = 0x7f08056f;

  public static final int tvResponseHeaderHeader = 0x7f080570;

  public static final int tvResultName = 0x7f080571;

  public static final int tvResultTitle = 0x7f080572;

  public static final int tvRight = 0x7f080573;

  public static final int tvRightMsg = 0x7f080574;

  public static final int tvRingTitle = 0x7f080575;

  public static final int tvScanError = 0x7f080576;

  public static final int tvSearchCancel = 0x7f080577;

  public static final int tvSearchName = 0x7f080578;

  public static final int tvSecondBehindValue = 0x7f080579;

  public static final int tvSecondCenterText = 0x7f08057a;

  public static final int tvSecondFrontValue = 0x7f08057b;

  public static final int tvSecondHead = 0x7f08057c;

  public static final int tvSecondText = 0x7f08057d;

  public static final int tvSecondValue = 0x7f08057e;

  public static final int tvSelect = 0x7f08057f;

  public static final int tvSelectedAll = 0x7f080580;

  public static final int tvSend = 0x7f080581;

  public static final int tvSenderName = 0x7f080582;

  public static final int tvSetting = 0x7f080583;

  public static final int tvSettingTips = 0x7f080584;

  public static final int tvShowDetail = 0x7f080585;

  public static final int tvSingleStatus = 0x7f080586;

  public static final int tvSmState = 0x7f080587;

  public static final int tvSpinnerHead = 0x7f080588;

  public static final int tvStartInspect = 0x7f080589;

  public static final int tvStartTime = 0x7f08058a;

  public static final int tvStartTimeTitle = 0x7f08058b;

  public static final int tvStatus = 0x7f08058c;

  public static final int tvStatusNum = 0x7f08058d;

  public static final int tvSubItemName = 0x7f08058e;

  public static final int tvSubProjectDetailName = 0x7f08058f;

  public static final int tvSubTitle = 0x7f080590;

  public static final int tvSwitchReservoir = 0x7f080591;

  public static final int tvSystemConfirm = 0x7f080592;

  public static final int tvTabBadge = 0x7f080593;

  public static final int tvTabName = 0x7f080594;

  public static final int tvTabTitle = 0x7f080595;

  public static final int tvText = 0x7f080596;

  public static final int tvThirdHead = 0x7f080597;

  public static final int tvThirdValue = 0x7f080598;

  public static final int tvTicketTitle = 0x7f080599;

  public static final int tvTime = 0x7f08059a;

  public static final int tvTimeItem = 0x7f08059b;

  public static final int tvTimeSelector = 0x7f08059c;

  public static final int tvTips = 0x7f08059d;

  public static final int tvTipsContent = 0x7f08059e;

  public static final int tvTipsText = 0x7f08059f;

  public static final int tvTitle = 0x7f0805a0;

  public static final int tvToDoText = 0x7f0805a1;

  public static final int tvToDoTime = 0x7f0805a2;

  public static final int tvType = 0x7f0805a3;

  public static final int tvTypeName = 0x7f0805a4;

  public static final int tvUninstallHead = 0x7f0805a5;

  public static final int tvUninstallNum = 0x7f0805a6;

  public static final int tvUpdateContent = 0x7f0805a7;

  public static final int tvUposts = 0x7f0805a8;

  public static final int tvUrl = 0x7f0805a9;

  public static final int tvUserName = 0x7f0805aa;

  public static final int tvUserNameTitle = 0x7f0805ab;

  public static final int tvVerificationGet = 0x7f0805ac;

  public static final int tvVerify = 0x7f0805ad;

  public static final int tvVerifyPhone = 0x7f0805ae;

  public static final int tvVerifyPhoneTitle = 0x7f0805af;

  public static final int tvVerifyWarning = 0x7f0805b0;

  public static final int tvVersion = 0x7f0805b1;

  public static final int tvVersionName = 0x7f0805b2;

  public static final int tvVerticalItemName = 0x7f0805b3;

  public static final int tvVideoWarnTips = 0x7f0805b4;

  public static final int tvVillageName = 0x7f0805b5;

  public static final int tvVistor = 0x7f0805b6;

  public static final int tvWarnHead = 0x7f0805b7;

  public static final int tvWarnNum = 0x7f0805b8;

  public static final int tvWaterItemTitle = 0x7f0805b9;

  public static final int tvWaterItemValue = 0x7f0805ba;

  public static final int tvWaterLevel = 0x7f0805bb;

  public static final int tvWaterLevelHead = 0x7f0805bc;

  public static final int tvWaterLevelUnit = 0x7f0805bd;

  public static final int tvWeatherDesc = 0x7f0805be;

  public static final int tvWeatherText = 0x7f0805bf;

  public static final int tvWebTitle = 0x7f0805c0;

  public static final int tvWifiSetting = 0x7f0805c1;

  public static final int tvWifiSettingDesc = 0x7f0805c2;

  public static final int tvWorkNoticeTitle = 0x7f0805c3;

  public static final int tvYearText = 0x7f0805c4;

  /**
   * The tv_ names, tv_brightness through tv_volume (0x7f0805c5 to 0x7f0805c9), follow all
   * capitalised tv names. tv_current and tv_duration have no capitalised twins, but tv_delete
   * (0x7f0805c7) sits apart from tvDelete (0x7f0804be).
   */
  public static final int tv_brightness = 0x7f0805c5;

  public static final int tv_current = 0x7f0805c6;

  public static final int tv_delete = 0x7f0805c7;

  public static final int tv_duration = 0x7f0805c8;

  public static final int tv_volume = 0x7f0805c9;

  public static final int unchecked = 0x7f0805ca;

  public static final int uniform = 0x7f0805cb;

  public static final int uninstallGroup = 0x7f0805cc;

  public static final int unlabeled = 0x7f0805cd;

  public static final int up = 0x7f0805ce;

  /**
   * upush_notification1 (0x7f0805cf) and upush_notification2 (0x7f0805d0) precede
   * upush_notification_app_name. The digits '1' and '2' rank below '_', so numbered names here do
   * come first.
   */
  public static final int upush_notification1 = 0x7f0805cf;

  public static final int upush_notification2 = 0x7f0805d0;

  public static final int upush_notification_app_name = 0x7f0805d1;

  public static final int upush_notification_banner = 0x7f0805d2;

  public static final int upush_notification_content = 0x7f0805d3;

  public static final int upush_notification_content_layout = 0x7f0805d4;

  public static final int upush_notification_date = 0x7f0805d5;

  public static final int upush_notification_large_iv = 0x7f0805d6;

  public static final int upush_notification_shade_iv = 0x7f0805d7;

  public static final int upush_notification_small_icon = 0x7f0805d8;

  public static final int upush_notification_title = 0x7f0805d9;

  public static final int upush_notification_top_layout = 0x7f0805da;

  public static final int useLogo = 0x7f0805db;

  /**
   * utvBottomIconView, utvLeftIconView, utvRightIconView and utvTopIconView take 0x7f0805dc to
   * 0x7f0805df in the order Bottom, Left, Right, Top. That is not clockwise or screen order, so
   * code must pick each by name.
   */
  public static final int utvBottomIconView = 0x7f0805dc;

  public static final int utvLeftIconView = 0x7f0805dd;

  public static final int utvRightIconView = 0x7f0805de;

  public static final int utvTopIconView = 0x7f0805df;

  public static final int uvUserInfo = 0x7f0805e0;

  /**
   * vAnim (0x7f0805e1) starts the v names with a capital second letter. They run to vWarnDot at
   * 0x7f080603, before verificationInputLayout, whose lower-case 'e' ranks above every capital.
   */
  public static final int vAnim = 0x7f0805e1;

  public static final int vBackground = 0x7f0805e2;

  public static final int vBadgeCenter = 0x7f0805e3;

  public static final int vBottomSplit = 0x7f0805e4;

  public static final int vBtnSplit = 0x7f0805e5;

  public static final int vClearCacheSplit = 0x7f0805e6;

  public static final int vConfirmPwdSplit = 0x7f0805e7;

  public static final int vDot = 0x7f0805e8;

  public static final int vDotOffline = 0x7f0805e9;

  public static final int vDotOnline = 0x7f0805ea;

  public static final int vDownLine = 0x7f0805eb;

  public static final int vHandWritingSplit = 0x7f0805ec;

  public static final int vIndicator = 0x7f0805ed;

  public static final int vInstallDot = 0x7f0805ee;

  public static final int vItem = 0x7f0805ef;

  public static final int vModifyPwdSplit = 0x7f0805f0;

  public static final int vNameSplit = 0x7f0805f1;

  public static final int vNewPwdSplit = 0x7f0805f2;

  public static final int vRedCircle = 0x7f0805f3;

  public static final int vReservoirSplit = 0x7f0805f4;

  public static final int vSep = 0x7f0805f5;

  public static final int vSplit = 0x7f0805f6;

  public static final int vSplitBehind = 0x7f0805f7;

  public static final int vSplitFront = 0x7f0805f8;

  public static final int vStart = 0x7f0805f9;

  public static final int vTopSplit = 0x7f0805fa;

  public static final int vTurnBottom = 0x7f0805fb;

  public static final int vTurnLeft = 0x7f0805fc;

  public static final int vTurnRight = 0x7f0805fd;

  public static final int vTurnUp = 0x7f0805fe;

  public static final int vUninstallDot = 0x7f0805ff;

  public static final int vUpLine = 0x7f080600;

  public static final int vVerifyCodeSplit = 0x7f080601;

  public static final int vVerifyPhoneSplit = 0x7f080602;

  public static final int vWarnDot = 0x7f080603;

  /**
   * verificationInputLayout (0x7f080604) precedes vertical_only (0x7f080605). At the fifth
   * character, 'i' (0x69) ranks below 't' (0x74), and the underscore further on plays no part.
   */
  public static final int verificationInputLayout = 0x7f080604;

  public static final int vertical_only = 0x7f080605;

  public static final int videoLoadingProgressBar = 0x7f080606;

  public static final int videoShow = 0x7f080607;

  public static final int videoView = 0x7f080608;

  public static final int video_current_time = 0x7f080609;

  public static final int video_item = 0x7f08060a;

  public static final int video_quality_wrapper_area = 0x7f08060b;

  public static final int view = 0x7f08060c;

  /**
   * view1 through view13 sort as text. view1 is 0x7f08060d, view10 to view13 follow at 0x7f08060e
   * to 0x7f080611, and view2 comes only at 0x7f080612. view1's value plus one is view10, so adding
   * an index to a base value does not reach viewN.
   */
  public static final int view1 = 0x7f08060d;

  public static final int view10 = 0x7f08060e;

  public static final int view11 = 0x7f08060f;

  public static final int view12 = 0x7f080610;

  public static final int view13 = 0x7f080611;

  public static final int view2 = 0x7f080612;

  public static final int view3 = 0x7f080613;

  public static final int view4 = 0x7f080614;

  public static final int view5 = 0x7f080615;

  public static final int view6 = 0x7f080616;

  public static final int view7 = 0x7f080617;

  public static final int view8 = 0x7f080618;

  public static final int view9 = 0x7f080619;

  public static final int viewFinder = 0x7f08061a;

  public static final int view_offset_helper = 0x7f08061b;

  public static final int view_tag = 0x7f08061c;

  public static final int view_transition = 0x7f08061d;

  public static final int view_tree_lifecycle_owner = 0x7f08061e;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f08061f;

  public static final int view_tree_saved_state_registry_owner = 0x7f080620;

  public static final int view_tree_view_model_store_owner = 0x7f080621;

  public static final int viewfinderView = 0x7f080622;

  public static final int visible = 0x7f080623;

  public static final int visible_removing_fragment_view_tag = 0x7f080624;

  public static final int volume_image_tip = 0x7f080625;

  public static final int volume_progressbar = 0x7f080626;

  public static final int vp2ItemSelectRoot = 0x7f080627;

  public static final int vp2PersonChoice = 0x7f080628;

  public static final int vp2Root = 0x7f080629;

  public static final int vp2TemporaryListRoot = 0x7f08062a;

  /**
   * vpIamge is spelled as shown and holds 0x7f08062b. It sorts before vpInspectCheck because 'a'
   * (0x61) ranks below 'n' (0x6e), and no field with the other letter order exists.
   */
  public static final int vpIamge = 0x7f08062b;

  public static final int vpInspectCheck = 0x7f08062c;

  public static final int vpMedia = 0x7f08062d;

  public static final int vpReceivers = 0x7f08062e;

  public static final int warnGroup = 0x7f08062f;

  public static final int waterListItem = 0x7f080630;

  public static final int waterStatusAndMore = 0x7f080631;

  public static final int west = 0x7f080632;

  public static final int withText = 0x7f080633;

  public static final int with_icon = 0x7f080634;

  public static final int withinBounds = 0x7f080635;

  public static final int wrap = 0x7f080636;

  public static final int wrap_content = 0x7f080637;

  public static final int wrap_content_constrained = 0x7f080638;

  public static final int wrap_reverse = 0x7f080639;

  /**
   * x_left (0x7f08063a) precedes x_right because 'l' ranks below 'r'. The two close the list,
   * since 'x' ranks above every other leading letter used here.
   */
  public static final int x_left = 0x7f08063a;

  /**
   * x_right is the last field, with low bits 0x063b = 1595. Since ALT is entry 0, the class holds
   * 1596 ids in one unbroken run. The next value, 0x7f08063c, belongs to no field here.
   */
  public static final int x_right = 0x7f08063b;
}
