package com.telrolia.module_location.alive.service

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.telrolia.module_location.alive.util.AliveRemoteServiceBindUtil
import com.telrolia.module_location.alive.util.WakeLockManager
import app.core2.AppContext
import app.debuginfo.recreate.RecreateFlagCallback

class AliveAssistantTwoService : Service() {

    companion object AssistantServiceCompanion {

    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * This binder's liveness and its notRecreate flag decide in onDestroy whether to relaunch the
     * main service or stand down.
     */
    private val binder: RecreateFlagCallback = RecreateFlagCallback()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        WakeLockManager.releaseWakeLock("assistantServiceTwoTag")
        // When keep-alive is disabled, the service dies without relaunching.
        if (AppContext.isAliveEnabled()) {
            //拉活
            if (!binder.isBinderAlive || binder.getNotRecreate().get()) {
                try {
                    getJobScheduler()?.cancel(378)
                } catch (error: Throwable) {
                }
            } else {
                AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("辅助服务2的onDestroy")
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (AppContext.isAliveEnabled()) {
            scheduleJob()
        }
        // Not sticky: the system will not recreate this service itself; the persisted job and the
        // main service bring it back.
        return START_NOT_STICKY
    }

    /**
     * Holds the scheduler's result code, or -1 when there is no scheduler or scheduling threw.
     */
    private var scheduleResult: Int = -1

    fun scheduleJob() {
        // Releasing before acquiring keeps this tag to a single held lock across repeated start
        // commands.
        WakeLockManager.releaseWakeLock("assistantServiceTwoTag")
        WakeLockManager.acquireWakeLock("assistantServiceTwoTag")
        try {
            // Any earlier job 378 is cancelled first so only one pending job exists for this id.
            getJobScheduler()?.cancel(378)
        } catch (error: Throwable) {
        }
        // The job runs 65 to 70 seconds after scheduling, survives reboot, needs any network, and
        // retries with a linear 10 s backoff.
        val builder = JobInfo.Builder(378, ComponentName(applicationContext, AliveAssistantTwoJobService::class.java))
            .setMinimumLatency(65 * 1000L)
            .setOverrideDeadline(70 * 1000L)
            .setPersisted(true)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setBackoffCriteria(10 * 1000L, JobInfo.BACKOFF_POLICY_LINEAR)
        val jobInfo = builder.build()
        try {
            scheduleResult = getJobScheduler()?.schedule(jobInfo) ?: -1
        } catch (error: Throwable) {
        }
    }

    /**
     * Resolved once, on first use; null when the system service is not a JobScheduler.
     */
    private val schedulerLazy = lazy {
        getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
    }

    fun getJobScheduler(): JobScheduler? {
        return schedulerLazy.value
    }
}
