/*
 * Builds the reservoir capacity widget's data. getFlowable sends a JSON body with the area code
 * and a start/end time range to the reservoir-count endpoint, caches the raw response as JSON
 * under a per-area key, converts it with getReservoirOverviewBean and posts the result to
 * _viewData. useLocalDataFillView reads the same key back to fill the widget from cache, posting
 * null when nothing was stored. The Flowable only reports success as a Boolean, while the data
 * itself reaches the view through _viewData.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.skmainpage.api.ApiService
import com.telrolia.skmainpage.api.bean.ReservoirOverviewResponse
import com.telrolia.skmainpage.bean.ReservoirCapacityWrapper
import com.telrolia.skmainpage.bean.ReservoirOverviewBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.util.AdminMainPageTimeUtil
import com.telrolia.skmainpage.util.AdminMainPageWidgetCacheUtil
import com.telrolia.skmainpage.util.SKMainPageUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Flowable
import org.json.JSONObject
import scheduler.RxSchedulers
import network.ApiManager
import kotlin.math.roundToLong

/**
 * 水库库容概览
 */
class ReservoirOverviewHelper : BaseAdminWidgetHelper<ReservoirOverviewBean>() {

    /**
     * 处理库容单位
     */
    private fun calculateCapacity(capacity: Float): ReservoirCapacityWrapper {
        val y = capacity / 10000
        // 单位：亿
        return if (y - 1 >= 0) {
            ReservoirCapacityWrapper(y.roundToLong().toString(), "亿m³")
        } else {
            // 单位：万
            ReservoirCapacityWrapper(capacity.roundToLong().toString(), "万m³")
        }
    }

    /**
     * Turns a response into view data, defaulting missing numbers to 0 and missing values and
     * units to "-" and "万m³".
     */
    private fun getReservoirOverviewBean(response: ReservoirOverviewResponse): ReservoirOverviewBean {
        val storageRate = response.data.currentWaterCapacity ?: 0F
        val standardCapacity = response.data.totalWaterCapacity ?: 0F
        val normalRes = response.data.normalNum?.toInt() ?: 0
        val riskRes = response.data.warnNum?.toInt() ?: 0

        // Storage ratio is current over total capacity, e.g. 300 / 1200 = 0.25; a total of 0 or
        // less gives 0 instead of dividing by zero.
        val storageRatio = if (standardCapacity - 0 > 0) {
            storageRate / standardCapacity
        } else {
            0F
        }
        // 所有水库总个数
        val resNum = riskRes + normalRes
        // Share of normal reservoirs, e.g. 8 normal and 2 warning gives 8 / 10 = 0.8; with no
        // reservoirs at all it is 0.
        val resNormalRatio = if (resNum > 0) {
            normalRes.toFloat() / resNum
        } else {
            0F
        }
        return ReservoirOverviewBean(
            storageRatio,
            response.data?.totCapValue ?: "-",
            response.data?.totCapUnit ?: "万m³",
            response.data?.wValue ?: "-",
            response.data?.wUnit ?: "万m³",
            resNormalRatio,
            normalRes.toString(),
            riskRes.toString()
        )
    }

    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        // false请求失败 true请求成功
        val url = SKMainPageUtil.getBaseUrl() + "/api/v1/homePage/getResNum"
        val requestJson = JSONObject()
        // Uses the widget's selected time range when a widget view supplies one, otherwise the
        // default server time range.
        val timeWrapper = widgetView?.getTimeWrapper() ?: AdminMainPageTimeUtil.getTimeForServer()
        // Any exception from put is swallowed, so the request still goes out with whichever fields
        // were set.
        runCatching {
            requestJson.put("areaCode", areaCode)
            requestJson.put("startTime", timeWrapper.startTimeDateString)
            requestJson.put("endTime", timeWrapper.endTimeDateString)
        }
        val requestBody =
            requestJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return ApiManager.getRetrofit().create(ApiService::class.java)
            .getReservoirOverview(url, requestBody)
            .subscribeOn(RxSchedulers.getIoScheduler())
            .map {
                // Must match the key in useLocalDataFillView, or cached data will never be found.
                val cacheKey = "adminMainPageReservoirOverview_$areaCode"
                val saveJson = gson.toJson(it)
                AdminMainPageWidgetCacheUtil.saveWidgetCache(cacheKey, saveJson)
                val reservoirOverviewBean = getReservoirOverviewBean(it)
                // postValue is used because this map runs on the IO scheduler.
                _viewData.postValue(reservoirOverviewBean)
                it.data != null
            }.onErrorReturn {
                false
            }
    }

    override fun useLocalDataFillView(areaCode: String) {
        val cacheKey = "adminMainPageReservoirOverview_$areaCode"
        val cacheJson = AdminMainPageWidgetCacheUtil.getSaveWidgetCache(cacheKey)
        val reservoirOverviewResponse =
            gson.fromJson(cacheJson, ReservoirOverviewResponse::class.java)
        if (reservoirOverviewResponse != null) {
            val stationSituationBean = getReservoirOverviewBean(reservoirOverviewResponse)
            _viewData.postValue(stationSituationBean)
        } else {
            _viewData.postValue(null)
        }
    }

    override fun clear() {

    }
}
