/*
 * Implements the device inspection model: it reads a saved duration, runs a per-second duration
 * timer, and loads task points, issues and new inspect records on the IO dispatcher. The only
 * shared state is the timer: startInspectTimer replaces any running timer and stopInspectTimer
 * cancels it. requestStartNewInspect builds an Inspect, passes it to InspectUploadUtil, then saves
 * it locally.
 */
package com.telrolia.inspectpage.model

import android.text.TextUtils
import com.telrolia.inspectbase.data.wrapper.TaskPointShowWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.InspectTaskPointUtil
import com.telrolia.inspectbase.util.InspectUploadUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectpage.contract.DeviceInspectContract
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description: 设备巡检MVP
 */
open class DeviceInspectModel : DeviceInspectContract.IDeviceInspectModel {
    /**
     * Kept so a restart can cancel the previous timer; it is null until the first start.
     */
    private var timer: Timer? = null

    override fun getLastInspectDuration(inspect: Inspect): String {
        val inspectDuration = inspect.inspectDuration
        if (!TextUtils.isEmpty(inspectDuration)) {
            return inspectDuration
        } else {
            return "00:00:00"
        }
    }

    override fun startInspectTimer(nowDuration: String, action: (String) -> Unit) {
        // A duration that gives null falls back to 0, so counting starts from zero.
        var nowMillis = TrueTimeUtils.getDurationMillis(nowDuration) ?: 0L
        // Cancelling first stops two timers from both calling action.
        timer?.cancel()
        // A daemon timer whose first tick comes after one second and then repeats every second;
        // resuming from 5000 ms gives 6000 ms on the first tick.
        timer = Timer("deviceInspectDurationTimer", true).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the timer thread, not the main thread; null formatted durations are
                    // skipped.
                    nowMillis += 1000
                    val actionDuration = TrueTimeUtils.getDuration(nowMillis)
                    actionDuration?.let { action.invoke(actionDuration) }
                }
            }, 1000, 1000)
        }
    }

    override fun stopInspectTimer() {
        // A cancelled Timer cannot be scheduled again, so the next start builds a new one.
        timer?.cancel()
    }

    override suspend fun getInspectTaskPoint(
        inspect: Inspect?,
        relationData: String
    ): TaskPointShowWrapper {
        return withContext(Dispatchers.IO) {
            InspectTaskPointUtil.getInspectTaskPointList(inspect, relationData)
        }
    }

    override suspend fun getIssueCount(inspect: Inspect): List<Issue> {
        return withContext(Dispatchers.IO) {
            // Returns the issue list itself, not a number.
            InspectDataBaseUtil.getIssueRepository().getIssueExceptSnapShot(inspect.id)
        }
    }

    override suspend fun requestStartNewInspect(
        inspectType: String?,
        taskName: String?,
        relationData: String?
    ): Inspect {
        return withContext(Dispatchers.IO) {
            // The id is a random lowercase UUID, and a null inspect type is stored as an empty
            // string.
            val inspect = Inspect(
                id = UUID.randomUUID().toString().lowercase(Locale.CHINA),
                orgId = ECloudConfig.sysId,
                inspectType = inspectType ?: "",
                userInfo = ECloudConfig.userInfo,
                relation = relationData,
                taskName = taskName,
                startTime = TrueTimeUtils.getNowTimeMillis()
            )
            val inspectId = InspectUploadUtil.startANewInspect(inspect = inspect, uploadStart = null)
            // A null or empty returned id leaves inspectId unset, but the inspect is still saved.
            if (!inspectId.isNullOrEmpty()) {
                inspect.inspectId = inspectId
            }
            // The insert comes after the upload call so the stored row holds any returned
            // inspectId.
            InspectDataBaseUtil.getInspectRepository().insertInspect(inspect)
            return@withContext inspect
        }
    }
}
