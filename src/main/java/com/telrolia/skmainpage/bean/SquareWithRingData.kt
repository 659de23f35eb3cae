package com.telrolia.skmainpage.bean

/**
 * @description 带有环形进度（环颜色与边框颜色）及两组标题和值的数据
 */
data class SquareWithRingData(
    val ringColor: Int,
    val borderColor: Int,
    val ringTitle: String,
    val ringPercent: Float,
    val firstTitle: String,
    val firstValue: String,
    val secondTitle: String,
    val secondValue: String
)
