/*
 * Holds one request record's display strings, with `fullData` holding the full request statistics
 * they come from.
 */
package app.requestrecord

import com.telrolia.debuginfo.data.RequestStatisticsData

data class AdapterRequestRecordDataWrapper(
    val url: String,
    val method: String,
    val status: String,
    val contentType: String,
    val duration: String,
    val size: String,
    val date: String,
    val fullData: RequestStatisticsData,
)
