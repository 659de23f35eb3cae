package com.telrolia.skmainpage.bean

/**
 * @description 时间选择器封装bean，包含选中的startTime、endTime及显示的内容
 */
data class TimeSelectorWrapper(val startTime: Long, val endTime: Long, val showText: String)
