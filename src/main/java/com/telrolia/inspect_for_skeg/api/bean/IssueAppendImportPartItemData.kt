package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

//获取是否必填列表数据接口返回实体
@Keep
data class IssueAppendImportPartItemData(
    val enable: Int?,
    val fileAttr: Any?,
    val itemId: String?,
    val itemName: String?,
    val sort: Int?,
    val status: Any?
)
