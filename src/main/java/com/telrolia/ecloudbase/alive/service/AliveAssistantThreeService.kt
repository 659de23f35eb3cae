/*
 * Keeps the main keep-alive service running through WorkManager. Each onStartCommand re-takes a
 * wake-lock hold and submits the one KeepAliveWork request under the unique name aliveWork with
 * ExistingWorkPolicy.KEEP. When the worker runs, it asks MainAliveService's controller to start. A
 * shared stop flag, set only by stopService3, decides whether onDestroy restarts the main service
 * or instead runs the workManager call on ALIVE_WORK.
 */
package com.telrolia.ecloudbase.alive.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.p_2
import appcontext.AppContext
import com.telrolia.ecloudbase.alive.util.AliveStateHolder
import logging.LogUtil
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * description：辅助服务3
 * 利用WorkManager进行保活
 */
class AliveAssistantThreeService : Service() {
    companion object ThreeServiceStopper {
        private const val ALIVE_WORK = "aliveWork"

        /**
         * Shared by all instances and reset in onCreate; only stopService3 sets it, before
         * stopService, so onDestroy sees the deliberate stop.
         */
        private val stopFlag by lazy { AtomicBoolean(false) }
        fun stopService3() {
            stopFlag.set(true)
            Intent(AppContext.getContext(), AliveAssistantThreeService::class.java).let {
                AppContext.getContext().stopService(it)
            }
        }
    }

    /**
     * 最近一次加入队列返回的结果
     */
    private var enqueuedWork: p_2? = null
    /**
     * Resolved lazily with the application context, not the service.
     */
    private val workManager by lazy {
        WorkManager.getInstance(AppContext.getContext())
    }

    /**
     * 长事务约束
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.NOT_ROAMING)
        .build()
    /**
     * One request object built per service instance and reused for every submission. It requires a
     * non-roaming network, and a retried run would wait on a linear 30,000 ms backoff.
     */
    private val keepAliveRequest =
        OneTimeWorkRequest.Builder(
            KeepAliveWork::class.java
        )
            .g(70, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30_000, TimeUnit.MILLISECONDS)
            .build()

    private fun enqueueAliveWork() {
        try {
            //重新获取wakeLock
            AliveStateHolder.release("assistantThreeServiceTag")
            AliveStateHolder.acquire("assistantThreeServiceTag")
            // Read before the new submission, so the log separates the first submission in this
            // instance from repeats.
            val hasEnqueuedWork = enqueuedWork != null
            workManager.a(ALIVE_WORK)
            enqueuedWork = workManager.d(
                ALIVE_WORK,
                ExistingWorkPolicy.KEEP,
                keepAliveRequest
            )
            if (!hasEnqueuedWork) {
                LogUtil.log("辅助服务3,alive work加入队列结束")
            } else {
                LogUtil.log("辅助服务3,alive work重新加入队列结束")
            }
        } catch (e: Exception) {
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Clears any stop request left by an earlier instance.
        ThreeServiceStopper.stopFlag.set(false)
        LogUtil.log("辅助服务3 -> create")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destruction not caused by stopService3 restarts the main keep-alive service.
        if (!ThreeServiceStopper.stopFlag.get()) {
            //非主动停止时重新拉起主保活服务
            MainAliveService.controller.startAliveService()
        } else {
            // Deliberate stop: errors from the workManager call are ignored.
            runCatching {
                workManager.a(ALIVE_WORK)
            }
        }
        LogUtil.log("辅助服务3 -> destroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        enqueueAliveWork()
        // The system may recreate the service after a kill without calling onStartCommand again,
        // so no new work is submitted in that case.
        return Service.START_STICKY_COMPATIBILITY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    class KeepAliveWork(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

        override fun doWork(): ListenableWorker.Result {
            LogUtil.log("辅助服务3,workManager干活")
            // Always returns success after requesting the start, so a further run only comes from
            // another enqueueAliveWork.
            MainAliveService.controller.startAliveService()
            return ListenableWorker.Result.success()
        }

    }
}
