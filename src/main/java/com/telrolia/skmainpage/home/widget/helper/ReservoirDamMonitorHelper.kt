/*
 * Fetches dam monitoring statistics for an area, turns them into the display bean the widget
 * reads, and keeps a cached copy for use without the network. getFlowable posts the area and time
 * range and caches the raw response. It then converts the response through
 * getReservoirDamMonitorBean and posts the result to _viewData. useLocalDataFillView reads the
 * same cache key back through the same converter, so both paths must build the identical key or
 * the offline fill finds nothing and posts null.
 */
package com.telrolia.skmainpage.home.widget.helper

import android.os.Handler
import android.os.Looper
import com.telrolia.skmainpage.api.ApiService
import com.telrolia.skmainpage.api.bean.ReservoirDamMonitorResponse
import com.telrolia.skmainpage.bean.ReservoirDamMonitorBean
import com.telrolia.skmainpage.bean.ReservoirDamMonitorItemBean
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

internal class ReservoirDamMonitorHelper :
    BaseAdminWidgetHelper<ReservoirDamMonitorBean>() {

    /**
     * Switches back to the main thread, because the map step in getFlowable runs on the IO
     * scheduler and updateTimeShow touches the widget.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        val url = SKMainPageUtil.getBaseUrl() + "/api/v1/homePage/getDamMonitor"
        val bodyJson = JSONObject()
        // The widget's chosen range is used first, and the server default applies only when no
        // widget is attached; the same wrapper is later passed to updateTimeShow, so the shown
        // range matches the request.
        val timeWrapper = widgetView?.getTimeWrapper() ?: AdminMainPageTimeUtil.getTimeForServer()
        // Any exception from put is swallowed, so the request is still sent with whichever fields
        // were set.
        runCatching {
            bodyJson.put("areaCode", areaCode)
            bodyJson.put("startTime", timeWrapper.startTimeDateString)
            bodyJson.put("endTime", timeWrapper.endTimeDateString)
        }
        val body = bodyJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return ApiManager.getInstance().create(ApiService::class.java)
            .getReservoirDamMonitor(url, body)
            .subscribeOn(RxSchedulers.getIoScheduler())
            .map {
                // Cache the raw response so the widget can be filled offline
                val cacheKey = "adminMainPageDamMonitor_" + areaCode
                AdminMainPageWidgetCacheUtil.saveWidgetCache(cacheKey, gson.toJson(it))
                val bean = getReservoirDamMonitorBean(it)
                _viewData.postValue(bean)
                mainHandler.post {
                    widgetView?.updateTimeShow(timeWrapper)
                }
                // The cache write and the post happen even when data is null, so the emitted
                // Boolean only reports whether the server returned data; any error in the chain
                // becomes false instead of an error signal.
                it.data != null
            }
            .onErrorReturn { false }
    }

    override fun useLocalDataFillView(areaCode: String) {
        val localData =
            AdminMainPageWidgetCacheUtil.getSaveWidgetCache("adminMainPageDamMonitor_" + areaCode)
        gson.fromJson(localData, ReservoirDamMonitorResponse::class.java)?.let {
            val bean = getReservoirDamMonitorBean(it)
            _viewData.postValue(bean)
        } ?: _viewData.postValue(null)
    }

    override fun clear() {

    }

    private fun getReservoirDamMonitorBean(response: ReservoirDamMonitorResponse): ReservoirDamMonitorBean {
        val reservoirDamMonitorItemBeansList = arrayListOf<ReservoirDamMonitorItemBean>()
        // Each typeList entry becomes one item, and a missing count shows as "-" (hasInstallNum 12
        // gives "12", null gives "-"); every item takes the top-level isShowWarn flag, not a
        // per-type one.
        response.data?.typeList?.forEach {
            val name = it?.name ?: "-"
            val hasInstallNum = it.hasInstallNum?.toString() ?: "-"
            val unInstallNum = it.unInstallNum?.toString() ?: "-"
            val isShowWarn = response.data?.isShowWarn ?: false
            val warnNum = it.warnNum?.toString() ?: "-"
            reservoirDamMonitorItemBeansList.add(
                ReservoirDamMonitorItemBean(
                    name,
                    hasInstallNum,
                    unInstallNum,
                    isShowWarn,
                    warnNum
                )
            )
        }
        val allNum = response.data?.allNum?.toString() ?: "-"
        // A missing url becomes an empty string rather than "-", unlike the numeric fields.
        val url = response.data?.url ?: ""
        val appAllHasInstallNum = response.data?.hasInstallNum?.toString() ?: "-"
        val appAllNotInstallNum = response.data?.unInstallNum?.toString() ?: "-"
        val appDamMonitorIsShowWarn = response.data?.isShowWarn ?: false
        val appDamMonitorAllWarnMore20Num = response.data?.warnNum?.toString() ?: "-"
        return ReservoirDamMonitorBean(
            allNum,
            url,
            appAllHasInstallNum,
            appAllNotInstallNum,
            appDamMonitorIsShowWarn,
            appDamMonitorAllWarnMore20Num,
            reservoirDamMonitorItemBeansList
        )
    }

}
