package com.telrolia.inspectbase.data

import com.amap.api.maps.model.LatLng

/**
 * @desc: 河道任务数据包装
 * @param: id 河道id
 * @param: lineList 河道线的数据
 */
data class InspectLineDataWrapper(
    val id: String,
    val lineList: List<LatLng>
)
