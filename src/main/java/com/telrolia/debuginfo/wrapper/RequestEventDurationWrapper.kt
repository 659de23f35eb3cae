/*
 * Holds timestamps for each phase of one network call, identified by requestId, in a Parcelable
 * that RequestStatisticsData keeps in a nullable var. The fields are vars, so they can be set
 * after construction. Long phase fields start at -1 until set, while the secure-connection and
 * request-body times start as null.
 */
package com.telrolia.debuginfo.wrapper

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RequestEventDurationWrapper(
    val requestId: String,
    //是哪一个url请求
    val requestUrl: String = "",
    //call开始时间
    var callStartTime: Long = -1,
    var dnsStartTime: Long = -1,//dns查询开始时间
    var dnsEndTime: Long = -1,//dns查询结束时间
    var connectStartTime: Long = -1,//连接开始时间
    var secureConnectionStartTime: Long? = null,//安全连接开始时间
    var secureConnectionEndTime: Long? = null, //安全连接结束时间
    var connectionEndTime: Long = -1,//连接结束时间
    var connectionFailedTime: Long = -1,//连接失败时间

    var requestHeaderStartTime: Long = -1,//请求头开始发送的时间
    var requestHeaderEndTime: Long = -1, //请求头结束发送的时间
    var requestBodyStartTime: Long? = null,//请求体开始发送的时间
    var requestBodyEndTime: Long? = null,//请求体结束发送的时间
    var requestFailedTime: Long = -1,//request失败的时间

    var responseHeaderStartTime: Long = -1,//响应头开始接收的时间
    var responseHeaderEndTime: Long = -1,//响应头结束接收的时间
    var responseBodyStartTime: Long = -1,//响应体开始接收的时间
    var responseBodyEndTime: Long = -1,//响应体结束接收的时间
    var responseFailedTime: Long = -1,//响应失败时间

    var callEndTime: Long = -1,//call结束时间
    var callFailedTime: Long = -1//call失败时间
) : Parcelable
