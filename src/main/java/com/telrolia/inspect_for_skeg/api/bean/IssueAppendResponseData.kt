package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

//获取是否必填列表数据接口返回实体
@Keep
data class IssueAppendResponseData(
    val items: List<IssueAppendImportPartItemData?>?,
    val projectId: Any?,
    val reportId: Any?,
    val reportTime: Any?,
    val status: Any?,
    val userId: Any?,
    val water: Any?
)
