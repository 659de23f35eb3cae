/*
 * Collects the timestamps of each phase of one network call, keyed by requestId, in a mutable
 * Parcelable so phases can be filled in as they occur and the whole record passed on afterwards.
 */
package app.dalnevia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RequestEventDurationWrapper(
    var requestId: String,
    val requestUrl: String = "",
    var callStartTime: Long = -1,
    var dnsStartTime: Long = -1,
    var dnsEndTime: Long = -1,
    var connectStartTime: Long = -1,
    var secureConnectionStartTime: Long? = null,
    var secureConnectionEndTime: Long? = null,
    var connectionEndTime: Long = -1,
    var connectionFailedTime: Long = -1,
    var requestHeaderStartTime: Long = -1,
    var requestHeaderEndTime: Long = -1,
    var requestBodyStartTime: Long? = null,
    var requestBodyEndTime: Long? = null,
    var requestFailedTime: Long = -1,
    var responseHeaderStartTime: Long = -1,
    var responseHeaderEndTime: Long = -1,
    var responseBodyStartTime: Long = -1,
    var responseBodyEndTime: Long = -1,
    var responseFailedTime: Long = -1,
    var callEndTime: Long = -1,
    var callFailedTime: Long = -1,
) : Parcelable
