package com.telrolia.inspect_for_skeg.bean

import inspect.data.InspectRecord

/**
 * 临时巡检列表项包装
 */
data class SkegTemporaryListItemWrapper(
    val inspect: InspectRecord,
    val inspectName: String,
    val issueCount: Int,
    val inspectTime: String
)
