/*
 * Runs a second auxiliary service that uses WorkManager to ask for the main keep-alive service to
 * be launched. When keep-alive is enabled, each start command cancels the unique work "aliveWork"
 * and enqueues a one-time KeepAliveWork delayed 65 seconds. It does this only once the futures
 * from the previous cancel and enqueue have completed. Those futures live in the companion, so the
 * check spans service instances. The worker posts the launch call onto the main service's scope.
 * On destruction the service either relaunches the main service or cancels the work, depending on
 * the binder's not-recreate flag.
 */
package com.telrolia.module_location.alive.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture
import com.telrolia.module_location.alive.util.AliveRemoteServiceBindUtil
import com.telrolia.module_location.alive.util.WakeLockManager

import app.core2.AppContext

import app.debuginfo.recreate.RecreateFlagCallback

import logging.Logger2

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AliveAssistantThreeService : Service() {

    private val binder = RecreateFlagCallback()
    private val workManager by lazy { WorkManager.getInstance(AppContext.getContext()) }
    /**
     * NOT_ROAMING holds the work until a non-roaming network is connected, so without one it does
     * not run even after the delay.
     */
    private val workConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.NOT_ROAMING)
        .build()

    class KeepAliveWork(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

        override fun doWork(): Result {
            Logger2.d("AliveAssistantThreeServiceTag", "辅助服务3,workManager干活")
            // Returns success right after launching, without waiting for the IO call. Because the
            // coroutine runs on MainAliveService's scope, its outcome never affects the work
            // result.
            MainAliveService.getScope().launch {
                withContext(Dispatchers.IO) {
                    AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("辅助服务3的doWork")
                }
            }
            return Result.success()
        }

        override fun onStopped() {
            super.onStopped()
        }
    }

    /**
     * 上一次的操作都已结束时，取消旧的work并重新装载
     */
    private fun enqueueKeepAliveWork() {
        // A null future, as on the first call or after runCatching swallowed a failure, counts as
        // finished.
        val enqueueFinished = enqueueFuture == null || enqueueFuture!!.isDone || enqueueFuture!!.isCancelled
        val savedWorkFinished = savedWorkFuture == null || savedWorkFuture!!.isDone || savedWorkFuture!!.isCancelled
        if (enqueueFinished && savedWorkFinished) {
            // Keeps the Operation's result future instead of waiting on it, so the next call can
            // tell whether this cancel has completed.
            savedWorkFuture = kotlin.runCatching {
                workManager.cancelUniqueWork(
                    "aliveWork"
                ).result
            }.getOrNull()
            WakeLockManager.releaseWakeLock(TAG)
            WakeLockManager.acquireWakeLock(TAG)
            enqueueFuture = kotlin.runCatching {
                // APPEND_OR_REPLACE appends to pending work of the same name, or replaces it when
                // that chain failed or was cancelled. The 20-second linear backoff would only
                // apply to a retry, and doWork always returns success.
                workManager.enqueueUniqueWork(
                    "aliveWork",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    OneTimeWorkRequest.Builder(KeepAliveWork::class.java)
                        .setInitialDelay(65L, TimeUnit.SECONDS)
                        .setConstraints(workConstraints)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            20 * 1000L,
                            TimeUnit.MILLISECONDS
                        )
                        .build()
                ).result
            }.getOrNull()
            Logger2.d("alive", "装载workManager")
        } else {
            // A skipped request is not queued, and the next onStartCommand checks again.
            Logger2.d(
                "alive",
                "上个workManager未装载完成，跳过装载:$enqueueFinished" +
                        ",,," +
                        "$savedWorkFinished"
            )
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        WakeLockManager.releaseWakeLock(TAG)
        if (AppContext.isAliveEnabled()) {
            // Relaunches while the binder is alive and not-recreate is clear. Otherwise it cancels
            // "aliveWork" and stores the future so a later enqueue waits for that cancel.
            if (binder.isBinderAlive && !binder.getNotRecreate().get()) {
                AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("辅助服务3的onDestroy")
            } else {
                savedWorkFuture = kotlin.runCatching {
                    workManager.cancelUniqueWork(
                        "aliveWork"
                    ).result
                }.getOrNull()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (AppContext.isAliveEnabled()) {
            enqueueKeepAliveWork()
        }
        // The system does not recreate this service by itself after killing it.
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
    }

    companion object {
        private const val TAG = "assistantThreeServiceTag"
        /**
         * Static, so a recreated service instance still sees a cancel or enqueue left pending by
         * the previous instance.
         */
        private var enqueueFuture: ListenableFuture<*>? = null
        private var savedWorkFuture: ListenableFuture<*>? = null
    }
}
