package com.telrolia.inspectbase.data.api.response

/**
 * 线
 */
data class Line(
    /**
     * 线形边界点数据
     */
    val shapeContent: String,
    /**
     * 线形边界ID
     */
    val shapeId: String,
)
