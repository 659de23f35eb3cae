/*
 * Groups total, online and offline counts, kept as strings, with a list of DeviceItemStatus
 * entries.
 */
package com.telrolia.skmainpage.bean

data class StationSituationBean(
        val totalCount: String,
        val onlineCount: String,
        val offlineCount: String,
        val itemList: List<DeviceItemStatus>
)
