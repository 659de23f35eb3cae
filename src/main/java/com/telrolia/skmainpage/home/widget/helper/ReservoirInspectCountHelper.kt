/*
 * Fetches patrol and hazard-rectification statistics for an area and converts them into exactly
 * two rate items for the widget, caching the raw response for offline use. getFlowable sends the
 * area, time range and inspect filters, and caches the response under a key built from areaCode.
 * It then converts the response through getReservoirInspectCountItemBeanList and posts the list to
 * _viewData. useLocalDataFillView replays the cached JSON through the same converter.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.skmainpage.api.ApiService
import com.telrolia.skmainpage.api.bean.AdminMainPageWidgetInspectTypeWrapper
import com.telrolia.skmainpage.api.bean.ReservoirInspectCountResponse
import com.telrolia.skmainpage.bean.ReservoirInspectCountItemBean
import com.telrolia.skmainpage.home.widget.ReservoirInspectCount
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.util.AdminMainPageTimeUtil
import com.telrolia.skmainpage.util.AdminMainPageWidgetCacheUtil
import com.telrolia.skmainpage.util.SKMainPageUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Flowable
import scheduler.RxSchedulers
import org.json.JSONObject
import network.ApiManager

internal class ReservoirInspectCountHelper :
    BaseAdminWidgetHelper<List<ReservoirInspectCountItemBean>>() {

    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        val url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/pchome/qryFocusStatisticsInfo"
        val bodyJson = JSONObject()
        val timeWrapper = widgetView?.getTimeWrapper() ?: AdminMainPageTimeUtil.getTimeForServer()
        // Filters come from the widget only when it is a ReservoirInspectCount; otherwise the
        // request defaults to inspectObject "project" and inspectType "day".
        val inspectTypeWrapper = (widgetView as? ReservoirInspectCount)?.getInspectTypeWrapper()
            ?: AdminMainPageWidgetInspectTypeWrapper("project", "day")
        // Exceptions from put are swallowed, so the body is sent with whatever fields were added.
        kotlin.runCatching {
            bodyJson.put("areaCode", areaCode)
            bodyJson.put("startTime", timeWrapper.startTimeDateString)
            bodyJson.put("endTime", timeWrapper.endTimeDateString)
            bodyJson.put("inspectObject", inspectTypeWrapper.inspectObject)
            bodyJson.put("inspectType", inspectTypeWrapper.inspectType)
        }
        val body = bodyJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return ApiManager.getInstance().create(ApiService::class.java)
            .getReservoirInspectCount(url, body)
            .subscribeOn(RxSchedulers.getIoScheduler())
            .map {
                // Cache the raw response so the widget can be filled offline
                val cacheKey = "adminMainPageInspectCount_" + areaCode
                AdminMainPageWidgetCacheUtil.saveWidgetCache(cacheKey, gson.toJson(it))
                val list = getReservoirInspectCountItemBeanList(it)
                _viewData.postValue(list)
                // The list is cached and posted before this check, so the Boolean reports only
                // whether data was present; an error anywhere in the chain emits false.
                it.data != null
            }
            .onErrorReturn { false }
    }

    override fun useLocalDataFillView(areaCode: String) {
        val localData =
            AdminMainPageWidgetCacheUtil.getSaveWidgetCache("adminMainPageInspectCount_" + areaCode)
        gson.fromJson(localData, ReservoirInspectCountResponse::class.java)?.let {
            val list = getReservoirInspectCountItemBeanList(it)
            _viewData.postValue(list)
        } ?: _viewData.postValue(null)
    }

    override fun clear() {

    }

    private fun getReservoirInspectCountItemBeanList(response: ReservoirInspectCountResponse): List<ReservoirInspectCountItemBean> {
        val list = arrayListOf<ReservoirInspectCountItemBean>()
        // Missing rates fall back to 0.0f, while missing counts fall back to "-"; for example, a
        // done rate of 85 becomes 85.0f.
        val inspectRate = response.data.inspectDoneRate?.toFloat() ?: 0.0f
        val changeRate = response.data.projectSuggestionDoneRate?.toFloat() ?: 0.0f
        val inspectItem = ReservoirInspectCountItemBean(
            inspectRate,
            "辖区巡查率",
            "辖区应巡水库",
            response.data.inspectTotalNum?.toString() ?: "-",
            "辖区已巡水库",
            response.data?.inspectDoneNum?.toString() ?: "-"
        )
        val changeItem = ReservoirInspectCountItemBean(
            changeRate,
            "辖区整改率",
            "辖区发现隐患",
            response.data.projectSuggestionTotalNum?.toString() ?: "-",
            "辖区整改隐患",
            response.data.projectSuggestionDoneNum?.toString() ?: "-"
        )
        // The order is fixed: index 0 is the patrol item built from the inspect totals, and index
        // 1 is the rectification item built from the suggestion totals.
        list.add(inspectItem)
        list.add(changeItem)
        return list
    }

}
