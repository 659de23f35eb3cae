/*
 * Writes the given Inspect through InspectDataBaseUtil's shared inspectRepository, with no
 * activity receiver needed.
 */
package com.telrolia.inspectpage.view.activity

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.InspectDataBaseUtil

/**
 * 更新已开始巡检任务
 */
suspend fun updateStartedInspect(inspect: Inspect) {
    InspectDataBaseUtil.inspectRepository.updateInspect(inspect)
}
