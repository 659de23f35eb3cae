/*
 * Holds one Inspect with its name, issue count, self-handled count and report time.
 */
package com.telrolia.inspecttemporary.data

import com.telrolia.inspectbase.database.entity.Inspect

data class TemporaryInspectWrapper(
    val inspect: Inspect,
    //任务名称
    val inspectName: String,
    //问题数量
    val issueCount: Int,
    //自主处理数量
    val dealBySelfCount: Int,
    //上报时间
    val inspectTime: Long
)
