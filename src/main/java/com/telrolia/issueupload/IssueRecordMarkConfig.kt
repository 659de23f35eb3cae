package com.telrolia.issueupload

/**
 * 问题记录列表显示的字段标识(assets/IssueRecordShowMark.json)：图片、项目名称、状态等字段的mark
 */
data class IssueRecordMarkConfig(val data: List<String>? = null)
