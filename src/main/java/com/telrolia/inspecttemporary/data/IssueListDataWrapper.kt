package com.telrolia.inspecttemporary.data

import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper
import com.telrolia.inspectbase.data.wrapper.TaskPointShowWrapper

/**
 * @describe 列表数据包装类
 */
data class IssueListDataWrapper(

    val taskList:List<TaskPointShowWrapper>,
    // 问题记录集合
val commonIssueList:List<IssueRecordDataWrapper>,
val safeReportList:List<IssueRecordDataWrapper>,
val dailyCleanList:List<IssueRecordDataWrapper>,
val snapshotList:List<IssueRecordDataWrapper>

)
