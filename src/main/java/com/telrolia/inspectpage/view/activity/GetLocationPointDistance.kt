/*
 * Passes the activity's locationPointList to the presenter's getDistance and suspends until it
 * returns.
 */
package com.telrolia.inspectpage.view.activity

/**
 * 根据已记录的定位点计算巡检距离
 */
suspend fun ProjectInspectActivity.getLocationPointDistance() {
    presenter.getDistance(locationPointList)
}
