/*
 * Lists the kinds of issue report, each with an integer code, and can be passed through a Parcel.
 */
package com.telrolia.inspectbase.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class IssueReportCode(val code: Int) : Parcelable {
    COMMON_REPORT_CODE(0), // 上报事件code码，表示通用上报
    TASK_POINT_ITEM(1), // 巡检任务点位页面上报code码
    SAFE_REPORT_REPORT_CODE(2), // 安全巡检上报code码
    DAILY_CLEAN_REPORT_CODE(3), // 日常保洁上报code码
    SNAPSHOT(4),  // 截图界面跳转上报code码
    DEAL_BY_SELF(5) // 自行处理code码
}
