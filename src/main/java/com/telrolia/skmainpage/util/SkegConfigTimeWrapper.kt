package com.telrolia.skmainpage.util

import java.util.Date

/**
 * 时间轴解析结果：数据的开始与结束时间
 */
data class SkegConfigTimeWrapper(
    val startDate: Date,
    val endDate: Date
)
