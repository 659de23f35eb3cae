package com.telrolia.inspecttemporary.data

import com.amap.api.maps.model.LatLng

/**
 * 临时任务记录详情界面，数据包装类
 */
data class TemporaryInspectDetailWrapper(
    val trajectoryList: MutableList<LatLng>,
    val inspectName: String,
    val inspectDate: String,
    val userName: String?,
    val issueCount: String?,
    val inspectDuration: String?,
    val inspectDistance: String?,
    val inspectStartTime:String?,
    val inspectEndTime:String?,
    val issueListDataWrapper: List<TemporaryIssueDataWrapper>
)
