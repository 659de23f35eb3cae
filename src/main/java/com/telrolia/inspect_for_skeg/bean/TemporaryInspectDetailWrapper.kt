/*
 * Immutable holder for a temporary inspection's detail: preformatted display strings, the
 * trajectory as map LatLng points, and the task items to show.
 */
package com.telrolia.inspect_for_skeg.bean

import com.amap.api.maps.model.LatLng

data class TemporaryInspectDetailWrapper(
    val projectName: String,
    val inspectDate: String,
    val userName: String,
    val duration: String,
    val distance: String,
    val reportCount: String,
    val startTime: String,
    val endTime: String,
    val trajectoryList: List<LatLng>,
    val taskItemShowWrapperList: List<SkegTaskItemShowWrapper>
)
