/*
 * Supplies the inspect page's data operations: creating a new inspect record on the server and
 * then in the local database, running a one-second elapsed-time ticker, loading the page
 * configuration from stored preferences or a bundled asset, and computing path distance and a
 * default map position. Network and database work switches to the IO dispatcher, while the config
 * and trajectory lookups run on the caller's context. The timer field is the only shared state:
 * startInspectTimer replaces it and stopInspectTimer cancels it.
 */
package com.telrolia.inspectpage.model

import android.text.TextUtils
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.ModuleConfigBaseData
import com.telrolia.inspectbase.data.config.InspectPageConfig
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.initializer.GenericInitializer
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.InspectTaskPointUtil
import com.telrolia.inspectbase.util.InspectUploadUtil
import com.telrolia.inspectbase.util.ModuleConfigUtil
import com.telrolia.inspectbase.util.TrajectoryUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectpage.contract.InspectContract
import storage.SpUtil
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class InspectModel : InspectContract.IInspectModel {

    private var timer: Timer? = null

    override suspend fun requestStartNewInspect(
        inspectType: String?,
        taskName: String?,
        relationData: String?,
        validAMapLocation: ValidAMapLocation
    ): Inspect = withContext(Dispatchers.IO) {
        // The id is a random lowercase UUID made locally, and the location is serialized
        // separately for startPosition and for the server call.
        val inspect = Inspect(
            id = UUID.randomUUID().toString().lowercase(Locale.CHINA),
            orgId = ECloudConfig.sysId,
            inspectType = inspectType ?: "",
            startPosition = ECloudConfig.validAMapLocation2JsonObject(validAMapLocation).toString(),
            userInfo = ECloudConfig.userInfo,
            relation = relationData,
            taskName = taskName,
            startTime = TrueTimeUtils.nowTimeMillis
        )

        // 请求更新服务端
        val inspectId = InspectUploadUtil.startANewInspect(
            inspect, ECloudConfig.validAMapLocation2JsonObject(validAMapLocation)
        )
        // When the server returns an empty or null id, inspectId keeps its constructed value and
        // the record is still inserted locally.
        if (!TextUtils.isEmpty(inspectId)) {
            inspect.inspectId = inspectId
        }

        // 更新本地
        InspectDataBaseUtil.inspectRepository.insertInspect(inspect)

        // Returns the same instance that was inserted, carrying the server id when one was
        // returned.
        inspect
    }

    /**
     * Calling this twice without stopping cancels the earlier timer before replacing the field.
     */
    override fun startInspectTimer(nowDuration: String, action: (String) -> Unit) {
        // Unparseable text falls back to 0, so the count restarts from zero; for example, a value
        // parsed to 300000 ms reports 301000 on the first tick.
        var duration: Long = TrueTimeUtils.getDurationMillis(nowDuration) ?: 0L
        timer?.cancel()
        timer = Timer("inspectDurationTimer", true).apply {
            // Runs first after one second and then every second; action is invoked on the timer's
            // daemon thread, not the main thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    duration += 1000L
                    // A tick whose formatted value is null skips the callback but still advances
                    // the count.
                    TrueTimeUtils.getDuration(duration)?.let { action(it) }
                }
            }, 1_000, 1_000)
        }
    }

    override fun stopInspectTimer() {
        // Keeps the reference after cancelling; Timer.cancel may be called repeatedly, so the
        // later cancel in startInspectTimer has no further effect.
        timer?.cancel()
    }

    override suspend fun getInspectPageConfig(inspectTypeCode: String): InspectPageConfig? {
        // 确保模块配置已获取
        if (!GenericInitializer.moduleConfigAlreadyGet) {
            ModuleConfigUtil.getAllConfig()
        }
        // For example, code A with sysId 7 gives A_startInspect7, while an empty code drops the
        // prefix.
        val key = if (!TextUtils.isEmpty(inspectTypeCode)) {
            "${inspectTypeCode}_startInspect${ECloudConfig.sysId}"
        } else {
            "startInspect" + ECloudConfig.sysId
        }
        val configStr = SpUtil.get(key) as String?
        if (TextUtils.isEmpty(configStr)) {
            // 从assets取
            val tmpConfig =
                GenericInspect.GSONInstance.fromJson(
                    GenericInspect.application.assets.open("InspectPageConfig.json")
                        .bufferedReader().readText(),
                    InspectPageConfig::class.java
                )
            return tmpConfig
        } else {
            // The stored value is a wrapper whose config field is turned back into text and parsed
            // again; a null wrapper yields the text null, which Gson parses to null.
            val moduleConfigBaseData =
                GenericInspect.GSONInstance.fromJson(configStr, ModuleConfigBaseData::class.java)
            return GenericInspect.GSONInstance.fromJson(
                moduleConfigBaseData?.config.toString(),
                InspectPageConfig::class.java
            )
        }
    }

    override suspend fun getInspectTaskPoint(
        inspect: Inspect?, relationData: String
    ) = withContext(Dispatchers.IO) {
            InspectTaskPointUtil.getInspectTaskPointList(inspect, relationData)
    }

    override suspend fun getIssueCount(inspect: Inspect) = withContext(Dispatchers.IO) {
            InspectDataBaseUtil.issueRepository.getIssueExceptSnapShot(inspect.id)
    }

    override suspend fun getDistance(latLngList: List<LatLng>) = withContext(Dispatchers.IO) {
        // Sums straight-line lengths between consecutive points, so three points give two
        // segments; a list of zero or one point returns 0.
        var distance = 0f
        for (i in 1 until latLngList.size) {
            distance += AMapUtils.calculateLineDistance(latLngList[i - 1], latLngList[i])
        }
        distance
    }

    override suspend fun getLastInspectTrajectory(inspect: Inspect) =
        TrajectoryUtil.getInspectTrajectory(inspect)

    override fun getDefaultLatLng(): LatLng? {
        // optDouble gives 0.0 for a missing or non-numeric key, so the result is null only when
        // config itself is null.
        val defaultLatitude = ECloudConfig.config?.optDouble("map_lat", 0.0)
        val defaultLongitude = ECloudConfig.config?.optDouble("map_lng", 0.0)

        return if (defaultLatitude != null && defaultLongitude != null) {
            LatLng(defaultLatitude, defaultLongitude)
        } else {
            null
        }
    }

    override fun getLastInspectDuration(inspect: Inspect): String {
        // A null or empty stored duration is shown as 00:00:00.
        return inspect.inspectDuration.takeIf { !TextUtils.isEmpty(it) } ?: "00:00:00"
    }
}
