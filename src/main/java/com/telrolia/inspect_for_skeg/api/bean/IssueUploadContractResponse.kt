package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

//获取项目问题类型列表对应项目实体
@Keep
data class IssueUploadContractResponse(
    val groupId: String,//合同id
    val groupName: String,//合同名称
    val id: String,//问题类型id
    val name: String,//问题类型
    val status: String,//状态
    val type: String
)
