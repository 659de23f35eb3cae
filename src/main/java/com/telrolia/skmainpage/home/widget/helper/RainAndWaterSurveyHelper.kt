/*
 * Fetches the water-level and rainfall monitoring summaries for an area as one combined result,
 * caches that raw result per area code and turns it into a display bean for the widget.
 * getFlowable builds two JSON POST bodies over the same time range and zips the two requests, so
 * the mapping step runs only once both have answered. That step saves the cache, posts the bean
 * and schedules the time-label update. useLocalDataFillView reads the same cache key and reuses
 * getRainAndWaterSurveyBean, so cached JSON must keep the WaterAndRainResponseWrapper shape. The
 * Flowable emits true only when both responses carry data, and false on any error.
 */
package com.telrolia.skmainpage.home.widget.helper

import android.os.Handler
import android.os.Looper
import com.telrolia.skmainpage.api.ApiService
import com.telrolia.skmainpage.api.bean.WaterAndRainResponseWrapper
import com.telrolia.skmainpage.bean.RainAndWaterSurveyBean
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

class RainAndWaterSurveyHelper : BaseAdminWidgetHelper<RainAndWaterSurveyBean>() {

    /**
     * Bound to the main looper because the map step below runs on the IO scheduler, while the
     * widget view's time label is updated through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        val waterUrl = SKMainPageUtil.getBaseUrl() + "/api/v1/homePage/getWaterMonitor"
        val rainUrl = SKMainPageUtil.getBaseUrl() + "/api/v1/homePage/getRainMonitor"

        // Uses the time range chosen in the widget view; with no view attached it falls back to
        // the server time range from AdminMainPageTimeUtil.
        val timeWrapper = widgetView?.getTimeWrapper() ?: AdminMainPageTimeUtil.getTimeForServer()
        val waterParams = JSONObject()
        val rainParams = JSONObject()
        // runCatching swallows any JSONException from put, and the request body is built from
        // whatever keys were set.
        runCatching {
            waterParams.put("areaCode", areaCode)
            waterParams.put("startTime", timeWrapper.startTimeDateString)
            waterParams.put("endTime", timeWrapper.endTimeDateString)
        }
        runCatching {
            rainParams.put("areaCode", areaCode)
            rainParams.put("startTime", timeWrapper.startTimeDateString)
            rainParams.put("endTime", timeWrapper.endTimeDateString)
        }
        val waterBody = waterParams.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val rainBody = rainParams.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        // zip pairs the water response with the rain response. If either request errors, the whole
        // stream errors and onErrorReturn below turns that into false, so nothing is cached or
        // posted.
        return Flowable.zip(
            ApiManager.getRetrofit().create(ApiService::class.java).getWaterSurvey(
                waterUrl,
                waterBody
            ),
            ApiManager.getRetrofit().create(ApiService::class.java).getRainSurvey(
                rainUrl,
                rainBody
            )
        ) { waterAndRainSurveyResponse, rainAndWaterSurveyResponse ->
            WaterAndRainResponseWrapper(waterAndRainSurveyResponse, rainAndWaterSurveyResponse)
        }
            .subscribeOn(RxSchedulers.getIoScheduler())
            .map { responseWrapper ->
                val cacheKey = "adminMainPageRainAndWaterSurvey_$areaCode"
                // The cache stores the serialized response wrapper, not the bean, so the offline
                // path can rebuild the bean with the same mapping.
                val value = gson.toJson(responseWrapper)
                AdminMainPageWidgetCacheUtil.saveWidgetCache(cacheKey, value)
                val rainAndWaterSurveyBean = getRainAndWaterSurveyBean(responseWrapper)
                // postValue is used because this runs off the main thread.
                _viewData.postValue(rainAndWaterSurveyBean)
                mainHandler.post { widgetView?.updateTimeShow(timeWrapper) }

                // A response whose data is null is still cached and shown with "-" placeholders,
                // but the emitted result is false.
                responseWrapper.rainResponse?.data != null &&
                    responseWrapper.waterResponse?.data != null

            }
            .onErrorReturn { false }
    }

    /**
     * 通过响应创建 RainAndWaterSurveyBean
     */
    private fun getRainAndWaterSurveyBean(responseWrapper: WaterAndRainResponseWrapper): RainAndWaterSurveyBean {

        val waterAndRainSurveyResponse = responseWrapper.waterResponse
        // Each missing count becomes "-". For example, totalStationCount 12 gives "12", and a null
        // data object gives "-".
        val waterStationCount =
            waterAndRainSurveyResponse?.data?.totalStationCount?.toString() ?: "-"
        val waterNormalCount = waterAndRainSurveyResponse?.data?.normalNum?.toString() ?: "-"
        val waterCountBiggerMainWaterLevel =
            waterAndRainSurveyResponse?.data?.overFloodLimit?.toString() ?: "-"
        val waterCountBiggerSecondWaterLevel =
            waterAndRainSurveyResponse?.data?.overNormalLimit?.toString() ?: "-"

        val rainAndWaterSurveyResponse = responseWrapper.rainResponse
        val rainStationCount =
            rainAndWaterSurveyResponse?.data?.totalStationCount?.toString() ?: "-"
        val rainStationCount50 =
            rainAndWaterSurveyResponse?.data?.rainfallWaring?.toString() ?: "-"
        val rainStationCount100 =
            rainAndWaterSurveyResponse?.data?.heavyRain?.toString() ?: "-"
        val rainStationCount250 =
            rainAndWaterSurveyResponse?.data?.rainstorm?.toString() ?: "-"
        // With avgRainNum 3.5 and both max fields null, the tip reads "平均降雨量3.5mm", then
        // "辖区平均降雨量最大为-(-mm)", then "最大雨量为-(-mm)" on separate lines.
        val rainInfoTip =
            "平均降雨量${rainAndWaterSurveyResponse?.data?.avgRainNum?.toString() ?: "-"}mm" +
                    "\n辖区平均降雨量最大为${rainAndWaterSurveyResponse?.data?.maxAvRainAreaName ?: "-"}(${rainAndWaterSurveyResponse?.data?.maxAvRainNum?.toString() ?: "-"}mm)" +
                    "\n最大雨量为${rainAndWaterSurveyResponse?.data?.maxRainStation ?: "-"}(${rainAndWaterSurveyResponse?.data?.maxRainNum?.toString() ?: "-"}mm)"

        // Arguments are positional. The water url falls back to "" while the rain url falls back
        // to "-".
        return RainAndWaterSurveyBean(
            waterStationCount,
            waterAndRainSurveyResponse?.data?.url ?: "",
            waterNormalCount,
            waterCountBiggerMainWaterLevel,
            waterCountBiggerSecondWaterLevel,
            rainStationCount,
            rainAndWaterSurveyResponse?.data?.url ?: "-",
            rainStationCount50,
            rainStationCount100,
            rainStationCount250,
            rainInfoTip
        )
    }

    override fun useLocalDataFillView(areaCode: String) {
        val cacheKey = "adminMainPageRainAndWaterSurvey_$areaCode"
        val value = AdminMainPageWidgetCacheUtil.getSaveWidgetCache(cacheKey)
        // Uses the same key format as getFlowable, so only data cached for this area code is read
        // back.
        val waterAndRainSurveyResponse = gson.fromJson(value, WaterAndRainResponseWrapper::class.java)
        if(waterAndRainSurveyResponse != null){
            val rainAndWaterSurveyBean = getRainAndWaterSurveyBean(waterAndRainSurveyResponse)
            _viewData.postValue(rainAndWaterSurveyBean)
        }else{
            // Posting null tells observers there is no cached data for this area.
            _viewData.postValue(null)
        }
    }

    override fun clear() {

    }
}
