package com.telrolia.inspect_for_skeg.bean

import com.amap.api.maps.model.LatLng

/**
 * 巡检详情
 */
data class TemporaryConvenientInspectDetailWrapper(
    val projectName: String,  // 项目名称
    val inspectDate: String, // 巡检日期
    val userName: String, // 用户名称
    val duration: String,
    val distance: String,
    val reportCount: String, // 上报数量
    val startTime: String, // 开始时间
    val endTime: String, // 结束时间
    val trajectoryList: List<LatLng>, // 巡检轨迹
    val projectItemWrapperList: List<SkegConvenientTaskShowWrapper> // 巡检任务
)
