package com.telrolia.ecloudinspectbase.bean.wrapper

import com.amap.api.trace.TraceLocation
import settings.SettingExtended

/**
 * @param id 表示所属部件的 id
 * @param tracePointList 轨迹点列表
 */
data class RectificationTrajectoryWrapper(
    val id: Int,
    val tracePointList: List<TraceLocation>,
    val originPointList: List<SettingExtended>
)
