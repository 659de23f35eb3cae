/*
 * Key strings under which values are stored and read when data passes between screens. The sender
 * and the receiver must both use the same constant. Every value here is distinct, so no two keys
 * overwrite each other in one shared key-value map.
 */
package com.telrolia.inspectbase.const_

object IntentConstantKey {
    //传递上报问题父问题数据
    const val KEY_PARENT_ISSUE_PARCELABLE = "parentIssue"

    const val KEY_INSPECT_TYPE = "inspectType"
    const val KEY_BIND_ISSUE_PARCELABLE = "bindIssueParcelable"
    const val KEY_INSPECT_TASK_NAME = "inspectTaskName"
    const val KEY_SHOW_INSPECT_TASK = "showInspectTask"
    const val KEY_TRANSFER_VALUE = "transferValue"
    const val KEY_INSPECT_ID = "inspectId"
    /**
     * Its value is "inspectRelation", unlike EventKey.KEY_INSPECT_RELATION ("relation"), so the
     * two constants cannot be swapped.
     */
    const val KEY_INSPECT_RELATION = "inspectRelation"
    const val KEY_DIALOG_ITEM_SELECT_DATA = "dialogItemSelectData"
    const val KEY_INSPECT_LAUNCH_MODE = "inspectLaunchMode"
    const val KEY_TEMPORARY_ISSUE_DETAIL_WRAPPER = "temporaryIssueDetailWrapper"
    const val KEY_ISSUE_PAGE_CONFIG_CODE = "issuePageConfigCode"
    const val KEY_ISSUE_UPLOAD_RESULT = "issueUploadResult"
    /**
     * The name mentions location, but the stored key is just "localInspectId".
     */
    const val KEY_LOCATION_LOCAL_INSPECT_ID = "localInspectId"
    const val KEY_INSPECT_PARCELABLE = "inspectParcelable"
    const val KEY_STOP_TODAY_BEFORE_UNFINISHED_INSPECT = "stopTodayBeforeUnfinishedInspect"
    const val KEY_JUST_FIRST_LOCATION_POINT = "justFirstLocationPoint"
    const val KEY_START_INSPECT_RIGHT_NOW = "startInspectRightNow"
    const val KEY_COLLECT_LOCATION_POINT = "collectLocationPoint"
    const val KEY_INSPECT_TASK_SELECT_LOCATION = "inspectTaskSelectLocation"
    const val KEY_ISSUE_JUST_FOR_WATCH = "issueJustForWatch"
}
