package com.telrolia.skmainpage.bean

/**
 * 库容外包装类
 */
data class ReservoirCapacityWrapper(val capacityValue: String, val unit: String)
