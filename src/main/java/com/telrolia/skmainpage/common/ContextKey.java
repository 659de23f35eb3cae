/*
 * Collects the string keys used to store and read values such as station and area codes, task,
 * person id, coordinates, reservoir data and inspection flags. Only the key strings live here, so
 * the writing and reading sides must use the same constant for a value to be found.
 */
package com.telrolia.skmainpage.common;

public class ContextKey {
    public final static String KEY_STCD = "stcd";
    public final static String KEY_ADCD = "adcd";
    public final static String KEY_TASK = "task";
    public static final String KEY_PERSON_ID = "personId";
    public static final String KEY_AREA_DATA = "areaData";
    public final static String KEY_INSPECT_TYPE = "configCode";//巡检类型
    public final static String KEY_RESULT_DATA = "result_data";//保存结果

    public static final String KEY_CACHE_DTA = "inspectParcelable";//保存上报缓存Json

    public final static String KEY_IS_STATE_CHANGED = "isStateChanged";//违规状态是否改变

    public final static String KEY_START_INSPECT_IMMEDIATELY = "startInspectRightNow";//立即巡检

    public final static String KEY_LAT = "lat";
    public final static String KEY_LNG = "lng";
    public static final String KEY_MENU_BEAN = "menuBean";
    public static final String KEY_RESERVOIR_ID = "reservoirId";
    /**
     * These three page keys also serve as map keys in SkConfig, which pairs each one with a route
     * path; changing a value here changes the key that lookup must use.
     */
    public static final String KEY_PAGE_ENTRY = "page_entry";
    public static final String KEY_PAGE_ADMIN = "page_admin";
    public static final String KEY_PAGE_INSPECTOR = "page_inspector";
    public static final String KEY_RESERVOIR_NAME = "reservoirName";
    public static final String KEY_SYSTEM_TYPE = "systemType";
    public static final String KEY_IS_SUPPORT_REVERSE = "isSupportReverse";
    public static final String KEY_INSPECT_ID = "inspectId";
    public static final String KEY_RESERVOIR_LIST = "reservoirList";
    /**
     * The flags here and at KEY_STOP_TODAY_BEFORE_INSPECT are separate keys, so each must be set
     * and read under its own name.
     */
    public static final String KEY_ALLOW_TODAY_BEFORE_INSPECT_RESUME = "allowTodayBeforeInspectResume";
    public static final String KEY_ARAE_CODE = "areaCode";
    public static final String KEY_STOP_TODAY_BEFORE_INSPECT = "stopTodayBeforeUnfinishedInspect";
    public static final String KEY_RESERVOIR_DATA = "reservoirData";
    public static final String KEY_PATROL_DTA = "inspectRelation";//保存关联上报Json

}
