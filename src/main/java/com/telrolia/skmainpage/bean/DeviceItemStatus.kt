/*
 * Device name with its online and offline counts, all held as strings.
 */
package com.telrolia.skmainpage.bean

data class DeviceItemStatus(
    // 设备名称
    val deviceName: String,
    // 在线数量
    val onlineCount: String,
    // 离线数量
    val offlineCount: String
)
