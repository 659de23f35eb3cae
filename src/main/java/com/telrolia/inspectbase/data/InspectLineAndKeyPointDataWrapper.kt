package com.telrolia.inspectbase.data

/**
 * @desc:巡河线和关键点数据包装类
 * @param: lineList 线数据
 * @param: keyPointList 关键点数据
 */
data class InspectLineAndKeyPointDataWrapper(
    val lineList: MutableList<InspectLineDataWrapper>,
    val keyPointList: MutableList<InspectKeyPointDataWrapper>
)
