package com.telrolia.skmainpage.bean

/**
 * 河湖、雨水情信息监控
 */
data class RainAndWaterSurveyBean(
    val waterStationCount: String,
    val moreWaterStationUrl: String,
    val waterNormalCount: String,
    val waterOverFloodLimitCount: String,
    val waterOverNormalCount: String,
    val rainStationCount: String,
    val moreRainStationUrl: String,
    val rainfallWarningCount: String,
    val rainHeavyWarningCount: String,
    val rainstormWarningCount: String,
    val rainSummary: String,
)
