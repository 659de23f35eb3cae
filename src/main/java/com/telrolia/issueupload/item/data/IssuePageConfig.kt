package com.telrolia.issueupload.item.data

import com.telrolia.inspectbase.data.config.IssueActionBtn

/**
 * 巡检相关页面配置
 * 巡检标题，item的数据，底部按钮功能操作
 */
data class IssuePageConfig(
    val title: String, val itemDataList: List<ItemData>, val btnActionList: List<IssueActionBtn>
)
