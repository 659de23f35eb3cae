/*
 * Builds the monitoring-device online/offline widget's data. getFlowable sends the area code and
 * time range to the online-status endpoint, caches the raw response under a per-area key, maps it
 * with getStationSituationBean and posts it to _viewData. It emits true when data was present and
 * false on any error. useLocalDataFillView rebuilds the view data from that cached JSON, or posts
 * null when nothing was cached.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.skmainpage.api.ApiService
import com.telrolia.skmainpage.api.bean.StationSituationResponse
import com.telrolia.skmainpage.bean.DeviceItemStatus
import com.telrolia.skmainpage.bean.StationSituationBean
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

/**
 * 监测设备数据Helper
 */
class StationSituationHelper : BaseAdminWidgetHelper<StationSituationBean>() {

    /**
     * Copies the total, online and offline counts as strings, showing missing online and offline
     * counts as "0", and builds one DeviceItemStatus per item.
     */
    private fun getStationSituationBean(response: StationSituationResponse): StationSituationBean {
        val stationSituationBeanList = arrayListOf<DeviceItemStatus>()
        val all = response.data.all.toString()
        val on = response.data.on?.toString() ?: "0"
        val off = response.data.off?.toString() ?: "0"
        // A missing item list leaves the list empty; each item's missing name becomes "-" and
        // missing counts become 0.
        response.data.item?.forEach {
            val onNum = it.on?.toInt() ?: 0
            val offNum = it.off?.toInt() ?: 0
            stationSituationBeanList.add(
                DeviceItemStatus(
                    it.name ?: "-",
                    onNum.toString(),
                    offNum.toString()
                )
            )
        }
        return StationSituationBean(all, on, off, stationSituationBeanList)
    }

    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        val url = SKMainPageUtil.getBaseUrl() + "/api/v1/homePage/getOnlineStatus"
        val requestJson = JSONObject()
        // Falls back to the default server time range when no widget view provides one.
        val timeWrapper = widgetView?.getTimeWrapper() ?: AdminMainPageTimeUtil.getTimeForServer()
        runCatching {
            requestJson.put("areaCode", areaCode)
            requestJson.put("startTime", timeWrapper.startTimeDateString)
            requestJson.put("endTime", timeWrapper.endTimeDateString)
        }
        val requestBody = requestJson.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return ApiManager.getRetrofit().create(ApiService::class.java)
            .getStationSitutation(url, requestBody)
            .subscribeOn(RxSchedulers.getIoScheduler())
            .map {
                // Same key as in useLocalDataFillView; the two must stay in step.
                val cacheKey = "adminMainPageStationSituation_$areaCode"
                val saveJson = gson.toJson(it)
                AdminMainPageWidgetCacheUtil.saveWidgetCache(cacheKey, saveJson)
                val stationSituationBean = getStationSituationBean(it)
                _viewData.postValue(stationSituationBean)
                // Emits true only when the response carried data.
                it.data != null
            }.onErrorReturn {
                false
            }
    }

    override fun useLocalDataFillView(areaCode: String) {
        val cacheKey = "adminMainPageStationSituation_$areaCode"
        val cacheJson = AdminMainPageWidgetCacheUtil.getSaveWidgetCache(cacheKey)
        val stationSituationResponse =
            gson.fromJson(cacheJson, StationSituationResponse::class.java)
        // Gson yields null when there is no cached JSON, which ends in posting null.
        if (stationSituationResponse != null) {
            val stationSituationBean = getStationSituationBean(stationSituationResponse)
            _viewData.postValue(stationSituationBean)
        } else {
            _viewData.postValue(null)
        }
    }

    override fun clear() {

    }
}
