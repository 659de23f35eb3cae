/*
 * Runs as a started, unbound Android service that uploads pending trajectories on a timer.
 * onStartCommand creates one fixed-rate timer that fires at once and then every five minutes. Each
 * tick launches a coroutine in the service's main scope that calls uploadTrajectory.
 * uploadTrajectory reads pending trajectories for ECloudConfig's sysId and userInfo on the IO
 * dispatcher, uploads each one and posts progress to the shared trajectoryTimerStatus LiveData.
 * onDestroy cancels both the coroutine scope and the timer.
 */
package com.telrolia.inspectbase.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.MutableLiveData

import com.telrolia.inspectbase.database.entity.Trajectory
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.TrajectoryUploadUtil
import app.inspect.upload.TrueTimeUtils

import logging.LogUtil

import java.util.Locale
import java.util.Timer
import java.util.UUID

import kotlin.concurrent.fixedRateTimer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 以定时上传的方式上传轨迹的服务
 */
class TrajectoryUploadService : Service(), CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * The three status constants are the values posted to trajectoryTimerStatus, which starts at 0
     * before any upload.
     */
    companion object {
        //轨迹正在上传
        const val TRAJECTORY_UPLOADING = 1

        //轨迹上传成功
        const val TRAJECTORY_UPLOAD_SUCCESS = 2

        //轨迹上传失败
        const val TRAJECTORY_UPLOAD_FAILURE = 3

        /**
         * 1000 × 60 × 5 = 300000 ms, the five-minute timer period.
         */
        private const val TRAJECTORY_UPLOAD_DURATION: Long = 1000 * 60 * 5

        //初始为 0，表示未上传
        val trajectoryTimerStatus = MutableLiveData(0)
    }

    /**
     * Returning null means no client can bind, so the service runs only through startService.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.info("轨迹上传服务创建")
    }

    override fun onDestroy() {
        super.onDestroy()
        //关闭上传轨迹的 timer
        try{
            // Cancelling the scope also cancels upload coroutines that are still running from
            // earlier ticks.
            cancel()
        }catch (_:Exception){

        }
        timer?.cancel()
        // Clearing the field lets a later onStartCommand create a new timer.
        timer = null
    }


    private var timer: Timer? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.info("轨迹上传服务开启")
        // This guard stops repeated start commands from stacking extra timers.
        if (timer == null) {
            //开启上传轨迹的 timer
            timer = fixedRateTimer("轨迹上传timer", false, 0L, TRAJECTORY_UPLOAD_DURATION) {
                // launch returns at once, so the timer thread never waits for an upload to finish.
                launch {
                    uploadTrajectory()
                        .also {
                            if (!it) {
                                LogUtil.e("轨迹上传服务上传失败！")
                            }
                        }
                }
            }
        }
        // With START_STICKY the system may restart the service with a null intent, so intent is
        // nullable.
        return START_STICKY
    }

    /**
     * 定时上传轨迹的方法
     * @return 是否全部上传成功，如果有一个上传失败返回值就是 false
     */
    suspend fun uploadTrajectory(): Boolean = withContext(Dispatchers.IO) {
        LogUtil.info("轨迹上传服务开始上传轨迹")
        var successNum = 0
        val unUploadedTrajectory = InspectDataBaseUtil.getTrajectoryRepository()
            .getUnUploadedTrajectory(ECloudConfig.sysId, ECloudConfig.userInfo)
        // A null or empty list counts as success, and the status keeps its previous value.
        if (unUploadedTrajectory.isNullOrEmpty()) {
            LogUtil.info("未找到未上传的轨迹，或者查找过程中出现错误！")
            return@withContext true
        }
        // postValue is used because this code runs on an IO thread, not the main thread.
        trajectoryTimerStatus.postValue(TRAJECTORY_UPLOADING)
        for (trajectory in unUploadedTrajectory) {
            //上传数据之前先查询 localInspectId 对应的巡检
            //如果不存在就在这里插入新的轨迹数据
            InspectDataBaseUtil.getInspectRepository()
                    .isInspectFinished(trajectory.localInspectId) ?: let {
                // This runs only when the inspect lookup returns null.
                insertNewTrajectory(trajectory.localInspectId)
            }
            trajectory.let {
                //开始上传数据
                TrajectoryUploadUtil.uploadSingleTrajectory(it)
            }.also {
                LogUtil.info(
                    "轨迹上传服务上传轨迹，总共需要上报的数量:${unUploadedTrajectory.size}," +
                            "当前上报状态：$it"
                )
                if (it) {
                    //表示上传成功一次
                    successNum++
                }
            }
        }
        // Success needs every upload to succeed. For example, 3 of 4 uploads gives false and posts
        // TRAJECTORY_UPLOAD_FAILURE.
        val success = successNum == unUploadedTrajectory.size
        trajectoryTimerStatus.postValue(
            if (success) {
                TRAJECTORY_UPLOAD_SUCCESS
            } else {
                TRAJECTORY_UPLOAD_FAILURE
            }
        )
        return@withContext success
    }

    private suspend fun insertNewTrajectory(localInspectId: String): Boolean {
        // The new record's id is a random UUID in lowercase, made with Locale.US so the
        // casing never depends on the device locale.
        UUID.randomUUID().toString().lowercase(Locale.US).run {
            // The record starts with an empty JSON path "[]" and a creation time taken from
            // TrueTimeUtils.
            InspectDataBaseUtil.getTrajectoryRepository()
                .insertTrajectory(
                    Trajectory(
                        id = this,
                        orgId = ECloudConfig.sysId,
                        userInfo = ECloudConfig.userInfo,
                        localInspectId = localInspectId,
                        path = "[]",
                        createTime = TrueTimeUtils.getNowTimeMillis()
                    )
                )
        }
        // The method always returns true, and its caller ignores the result.
        return true
    }
}
