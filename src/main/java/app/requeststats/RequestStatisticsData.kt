package app.requeststats

import android.os.Parcelable
import app.dalnevia.GeneralInfo
import app.dalnevia.RequestEventDuration
import kotlinx.parcelize.Parcelize

/**
 * 网络请求详情
 */
@Parcelize
data class RequestStatisticsData(
    /**
     * 请求总体信息
     */
    val generalInfo: GeneralInfo,
    /**
     * 请求耗时
     */
    var requestDuration: RequestEventDuration? = null,
    /**
     * 请求头
     */
    val requestHeader: Map<String, List<String>>,
    /**
     * 请求体
     */
    val requestBody: String? = null,
    /**
     * 响应头
     */
    val responseHeader: Map<String, List<String>>,
    /**
     * 响应体
     */
    val responseBody: String
) : Parcelable
