/*
 * Shared string keys, grouped into inspection-home, reporting, map and single-choice dialog
 * sections. Whatever writes a value and whatever reads it must use the same constant, so changing
 * a string breaks that pairing without a compile error.
 */
package com.telrolia.ecloudinspectbase.bean.const_

object BaseIntentConstantKey {
    /**
     * 巡查主页部分KEY
     */
    const val KEY_TASK_ITEM_TASK_ID = "taskItemTaskId"
    const val KEY_CONFIG_CODE = "configCode"
    const val KEY_REPORT_ICON = "reportIcon"
    const val KEY_INSPECT_TASK_NAME = "inspectTaskName"
    const val KEY_ALLOW_TODAY_BEFORE_INSPECT_RESUME = "allowTodayBeforeInspectResume"

    /**
     * 上报部分KEY
     */
    const val KEY_BTN_DELETE_VISIBLE = "btnDeleteVisible"
    const val KEY_INSPECT_PARCELABLE = "inspectParcelable"
    const val KEY_INSPECT_ID = "inspectId"
    const val KEY_BIND_ISSUE_PARCELABLE = "bindIssueParcelable"
    const val KEY_ISSUE_BUNDLE = "issueBundle"
    const val KEY_ISSUE_BUNDLE_GROUP = "issueBundleGroup"
    const val KEY_ISSUE_EDIT_ENABLE = "editEnable"
    const val KEY_INSPECT_RELATION = "inspectRelation"
    const val KEY_REPORT_PAGE_CONFIG = "reportPageConfig"
    /**
     * The stored string "enableSelfWaterMark" does not follow the constant name, so code matching
     * raw strings must use the value.
     */
    const val KEY_ENABLE_SELF_DEAL_WATERMARK = "enableSelfWaterMark"

    /**
     * 地图部分KEY
     */
    const val KEY_LOCATION_POINT = "locationPoint"
    /**
     * All values here are distinct. A duplicate would let one entry overwrite another stored under
     * the same key, for example if this were made equal to "inspectId".
     */
    const val KEY_LOCATION_LOCAL_INSPECT_ID = "localInspectId"
    const val KEY_LAT_LNG = "latLng"
    const val KEY_LOCATION_ADJUST_RESULT = "locationAdjustResult"

    /**
     * 单选弹窗
     */
    const val KEY_DIALOG_ITEM_SELECT_DATA = "dialogItemSelectData"

}
