/*
 * Backs a trajectory inspection screen: it adds up the length of a recorded path, loads the page
 * layout config, creates and saves new inspection records, and runs a one-second timer for elapsed
 * time. Several lookups and the stop and pause actions are handed to the contract interface's own
 * implementations through super. New inspections get a local id, ask the server for its id, and
 * are then saved to the local database. The timer field is the only state shared between methods:
 * startInspectTimer sets it and stopInspectTimer cancels it. Database and network work is moved to
 * Dispatchers.IO.
 */
package com.telrolia.inspectpage.model

import android.text.TextUtils
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.ModuleConfigBaseData
import com.telrolia.inspectbase.data.InspectLineAndKeyPointDataWrapper
import com.telrolia.inspectbase.data.config.InspectPageConfig
import com.telrolia.inspectbase.data.wrapper.StopTodayBeforeResultWrapper
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.initializer.GenericInitializer
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.InspectLineAndKeyPointUtil
import com.telrolia.inspectbase.util.InspectUploadUtil
import com.telrolia.inspectbase.util.ModuleConfigUtil
import com.telrolia.inspectbase.util.TrajectoryUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectpage.contract.TrajectoryInspectContract
import storage.SpUtil
import java.util.Locale
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrajectoryInspectModel : TrajectoryInspectContract.ITrajectoryInspectModel {
    /**
     * Null until startInspectTimer first runs; it holds the timer between a start and a stop.
     */
    private var timer: Timer? = null
    override suspend fun findTodayBeforeUnfinishedInspect(taskId: String): StopTodayBeforeResultWrapper {
        return super.findTodayBeforeUnfinishedInspect(taskId)
    }

    override suspend fun findTodayUnfinishedInspect(taskId: String): Inspect? {
        return super.findTodayUnfinishedInspect(taskId)
    }

    override suspend fun getDistance(latLngList: List<LatLng>): String {
        return withContext(Dispatchers.IO) {
            var distance = 0f
            // Adds each neighbouring pair's line distance, so points A, B, C give AB + BC; with
            // fewer than two points the loop never runs and the result is "0.0".
            for (i in 1 until latLngList.size) {
                val perDistance = AMapUtils.calculateLineDistance(latLngList[i - 1], latLngList[i])
                distance += perDistance
            }
            distance.toString()
        }
    }

    override suspend fun getInspectLineAndKeyPoint(
        inspect: Inspect,
        id: String
    ): InspectLineAndKeyPointDataWrapper? {
        return InspectLineAndKeyPointUtil.getInspectLineAndKeyPoint(inspect, id)
    }

    override suspend fun getInspectPageConfig(inspectTypeCode: String): InspectPageConfig? {
        // Fetches all module config first if it has not been fetched, before the stored page
        // config is read.
        if (!GenericInitializer.moduleConfigAlreadyGet) {
            ModuleConfigUtil.getAllConfig()
        }
        // Key is the type code plus "_startInspect" plus sysId, so code "A" reads "A_startInspect"
        // followed by sysId; an empty code drops the prefix and underscore.
        val startInspectJson = SpUtil.get(
            if (!TextUtils.isEmpty(inspectTypeCode)) inspectTypeCode + "_startInspect" + ECloudConfig.sysId
            else "startInspect" + ECloudConfig.sysId
        ) as String?
        val pageConfig: InspectPageConfig?
        if (TextUtils.isEmpty(startInspectJson)) {//没有权限控制，读取默认样式
            pageConfig = GenericInspect.gsonInstance.fromJson(
                GenericInspect.application.assets
                    .open("InspectPageConfig.json").bufferedReader().readText(),
                InspectPageConfig::class.java
            )
        } else {
            // The stored text is a ModuleConfigBaseData; its config field is turned back into text
            // and parsed again as InspectPageConfig.
            val startInspectJsonConfig = GenericInspect.gsonInstance
                .fromJson(startInspectJson, ModuleConfigBaseData::class.java)
            pageConfig = GenericInspect.gsonInstance.fromJson(
                startInspectJsonConfig?.config.toString(),
                InspectPageConfig::class.java
            )
        }
        return pageConfig
    }

    override suspend fun getIssueCount(inspect: Inspect): List<Issue>? {
        return withContext(Dispatchers.IO) {
            InspectDataBaseUtil.getIssueRepository().getIssueExceptSnapShot(inspect.id)
        }
    }

    override fun getLastInspectDuration(inspect: Inspect): String {
        val inspectDuration = inspect.inspectDuration
        // Null or empty durations fall back to zero time in hours:minutes:seconds form.
        return if (!TextUtils.isEmpty(inspectDuration)) {
            inspectDuration
        } else {
            "00:00:00"
        }
    }

    override suspend fun getLastInspectTrajectory(inspect: Inspect): List<LatLng> {
        return TrajectoryUtil.getInspectTrajectory(inspect)
    }

    override suspend fun requestStartNewInspect(
        inspectType: String?,
        taskName: String?,
        relationData: String?,
        validAMapLocation: ValidAMapLocation
    ): Inspect {
        return withContext(Dispatchers.IO) {
            // This lowercase random UUID is the local record id; the server's id goes in
            // inspectId.
            val inspectId = UUID.randomUUID().toString().lowercase(Locale.CHINA)
            val inspect = Inspect(
                id = inspectId,
                orgId = ECloudConfig.sysId,
                inspectId = null,
                inspectType = inspectType ?: "",
                startPosition = ECloudConfig.validAMapLocation2JsonObject(validAMapLocation)
                    .toString(),
                userInfo = ECloudConfig.userInfo,
                relation = relationData,
                taskName = taskName,
                startTime = TrueTimeUtils.getNowTimeMillis()
            )
            // If the server returns a non-empty id it is stored as inspectId; otherwise inspectId
            // stays null and the record is still saved locally.
            val reqResult = InspectUploadUtil.startANewInspect(
                inspect,
                ECloudConfig.validAMapLocation2JsonObject(validAMapLocation)
            )
            if (!TextUtils.isEmpty(reqResult)) {
                inspect.inspectId = reqResult
            }
            InspectDataBaseUtil.getInspectRepository().insertInspect(inspect)
            inspect
        }

    }

    override fun startInspectTimer(nowDuration: String, action: (String) -> Unit) {
        // If nowDuration parses to 60000 ms, the first tick one second later reports 61000 ms; an
        // unparseable value starts from zero.
        var millis = TrueTimeUtils.getDurationMillis(nowDuration) ?: 0L
        // Each call cancels and replaces the stored timer, so only one timer runs at a time.
        timer?.cancel()
        timer = fixedRateTimer(
            name = "inspectDurationTimer",
            daemon = true,
            initialDelay = 1000,
            period = 1000
        ) {
            // millis is captured by the timer task and changed on the timer's own thread, so
            // action also runs there, not on the main thread.
            millis += 1000
            val duration = TrueTimeUtils.getDuration(millis)
            if (duration != null) {
                action(duration)
            }
        }

    }

    override suspend fun stopInspect(
        inspect: Inspect,
        duration: Long,
        aMapLocation: ValidAMapLocation?
    ): Boolean {
        return super.stopInspect(inspect, duration, aMapLocation)
    }

    override fun stopInspectTimer() {
        // The field is not cleared; a later startInspectTimer cancels it again before replacing
        // it.
        timer?.cancel()
    }

    override suspend fun temporaryInspect(
        inspect: Inspect,
        duration: Long?,
        aMapLocation: ValidAMapLocation?
    ) {
        super.temporaryInspect(inspect, duration, aMapLocation)
    }
}
