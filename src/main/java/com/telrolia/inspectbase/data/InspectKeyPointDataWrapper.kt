package com.telrolia.inspectbase.data

import com.amap.api.maps.model.LatLng

/**
 * @desc:巡河关键点的数据包装
 * @param: id 关键点id
 * @param: point 关键点坐标
 * @param: matchTime 匹配的时间
 * @param: radius 半径
 * @param: detailContent 详细内容
 */
data class InspectKeyPointDataWrapper(
    val id: String,
    val point: LatLng,
    var matchTime: String = "",
    val radius: String,
    val detailContent: String,
    var isArrived: Boolean = false
)
