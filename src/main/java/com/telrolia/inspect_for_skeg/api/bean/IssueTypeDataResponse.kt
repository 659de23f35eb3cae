package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

//获取问题类型列表接口返回实体问题类型列表成员实体（例：【道路】【管道】【放线】）
@Keep
data class IssueTypeDataResponse(
    val items: List<IssueTypeItem>,
    val name: String
)
