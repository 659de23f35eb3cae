package com.telrolia.skmainpage.bean

/**
 * 工程运行信息、大坝安全监测信息头部信息
 */
data class ReservoirDamMonitorBean(
    val stationCount: String,
    val url: String,
    val installCount: String,
    val uninstallCount: String,
    val showWarn: Boolean,
    val warnCount: String,
    val itemList: List<ReservoirDamMonitorItemBean>,
)
