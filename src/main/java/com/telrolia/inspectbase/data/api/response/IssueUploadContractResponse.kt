package com.telrolia.inspectbase.data.api.response

import androidx.annotation.Keep

/**
 * 问题上报关联的请假单数据
 */
@Keep
data class IssueUploadContractResponse(
    val groupId: String, //组织ID
    val groupName: String, //组织名称
    val id: String, //请假单
    val name: String, //请假单
    val status: String, //状态为approved
    val type: String //点名
)
