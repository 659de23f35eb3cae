package com.telrolia.debuginfo.data

import android.os.Parcelable
import com.telrolia.debuginfo.wrapper.GeneralInfoWrapper
import com.telrolia.debuginfo.wrapper.RequestEventDurationWrapper
import kotlinx.android.parcel.Parcelize

/**
 * 请求统计项
 */
@Parcelize
data class RequestStatisticsData(
    val generalInfo: GeneralInfoWrapper, // 请求基础信息
    var requestDuration: RequestEventDurationWrapper? = null, // 请求事件时间
    val requestHeader: Map<String, List<String>>, // 请求Header
    val requestBody: String? = null, // 请求Body
    val responseHeader: Map<String, List<String>>, // 响应Header
    val responseBody: String // 响应Body
) : Parcelable
