/*
 * Collects the string keys for the admin main page widgets as compile-time constants, one key per
 * widget named in the Chinese comments above it.
 */
package com.telrolia.skmainpage.bean

object AdminMainPageWidgetType {

    // 头部
    const val WIDGET_HEAD = "reservoir_a"

    // 工作动态
    const val WIDGET_IMPLEMENTATION_DYNAMICS = "implementInfo"
    // 本月工作总结
    const val WIDGET_WORK_SUMMARY = "workSummary"

    // 日常工作
    const val WIDGET_DAILY_WORK = "dailyWork"

    // 水雨情
    const val WIDGET_RAIN_AND_WATER_SURVEY = "waterOrRain"

    // 天气
    const val WIDGET_WEATHER = "weather"

    // 站点状态
    const val WIDGET_STATION_STATUS = "stcdInfo"

    // 巡查总览
    const val WIDGET_INSPECT_OVERVIEW = "inspectOverview"

    // 水库概览
    const val WIDGET_RESERVOIR_OVERVIEW = "reservoir_info"

    // 大坝监测
    const val WIDGET_RESERVOIR_DAM_MONITOR = "damInfo"

    // 水库巡查次数
    const val WIDGET_RESERVOIR_INSPECT_COUNT = "reservoirInspect"

    // 成员信息
    const val WIDGET_MEMBER_INFO = "memberInfo"
}
