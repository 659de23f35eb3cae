/*
 * Hands one location fix to the presenter, to be saved under the given inspect's id, and suspends
 * until the call returns.
 */
package com.telrolia.inspectpage.view.activity

import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect

/**
 * 巡检过程中，保存该次巡检的定位点
 */
suspend fun ProjectInspectActivity.saveInspectLocationPoint(
    inspect: Inspect,
    location: ValidAMapLocation
) {
    presenter.saveLocationPoint(inspect.id, location)
}
