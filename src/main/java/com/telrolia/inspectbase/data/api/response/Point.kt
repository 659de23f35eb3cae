package com.telrolia.inspectbase.data.api.response

/**
 * 点
 */
data class Point(
    /**
     * 纬度
     */
    val lat: String,
    /**
     * 经度
     */
    val lng: String,
    /**
     * 半径范围
     */
    val pointRadius: String,
    /**
     * 地址
     */
    val pointText: String,
    /**
     * 地址ID
     */
    val shapeId: String,
    /**
     * 地址名称
     */
    val shapeName: String,
)
