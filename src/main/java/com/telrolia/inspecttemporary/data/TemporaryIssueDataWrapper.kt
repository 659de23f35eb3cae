package com.telrolia.inspecttemporary.data

import android.os.Parcelable
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.TaskPointHeadGroup
import com.telrolia.inspectbase.data.wrapper.TaskPointShow
import com.telrolia.inspectbase.data.wrapper.TemporaryIssueRecordDataWrapper
import kotlinx.parcelize.Parcelize

/**
 * 临时任务问题信息数据
 */
@Parcelize
data class TemporaryIssueDataWrapper(
    val headData: TaskPointHeadGroup,//头部信息
    val issueType: IssueReportCode,//问题类型
    val taskPointContentData: MutableList<TaskPointShow>? = null,//巡查任务内容列表
    val issueContentData: MutableList<TemporaryIssueRecordDataWrapper>? = null,//问题内容列表
) : Parcelable
