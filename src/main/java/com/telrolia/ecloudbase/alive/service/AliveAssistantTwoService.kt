package com.telrolia.ecloudbase.alive.service

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import com.telrolia.ecloudbase.alive.util.AliveStateHolder
import logging.LogUtil
import base.AppContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 说明: 主服务工作2
 */
class AliveAssistantTwoService : Service() {

    companion object AssistantTwoController {
        private val runningFlag by lazy { AtomicBoolean(false) }

        fun stopService4() {
            runningFlag.set(true)
            val intent = Intent(AppContext.getContext(), AliveAssistantTwoService::class.java)
            AppContext.getContext().stopService(intent)
        }
    }

    private val jobService by lazy {
        AppContext.getContext().getSystemService(JOB_SCHEDULER_SERVICE) as? JobScheduler
    }
    private val jobComponent = ComponentName(
        AppContext.getContext(), AliveAssistantTwoJobService::class.java
    )
    private val jobId = 378

    private var scheduled = -1

    override fun onCreate() {
        super.onCreate()
        runningFlag.set(false)
        LogUtil.log("辅助服务2 -> create")
    }

    private fun scheduleJob() {
        AliveStateHolder.removeTag("assistantServiceTwoTag")
        AliveStateHolder.addTag("assistantServiceTwoTag")
        val hasScheduled = scheduled >= 0
        jobService?.cancel(jobId)
        val mBuilder = JobInfo.Builder(jobId, jobComponent).apply {
            //设置间隔时间
            setMinimumLatency(65 * 1000L)
            setOverrideDeadline(70 * 1000L)
            // 在重启后保持JobService正常工作
            setPersisted(true) // 需要声明权限 <uses-permission android:name="android.permission.RECEIVE_BOOT_COMPLETED"/>
            setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            setBackoffCriteria(10 * 1000L, JobInfo.BACKOFF_POLICY_LINEAR)
        }.build()
        scheduled = jobService?.schedule(mBuilder) ?: -1
        if (!hasScheduled) {
            LogUtil.log("辅助服务2创建job Alive完成")
        } else {
            LogUtil.log("辅助服务2重新创建job Alive完成")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scheduleJob()
        return START_STICKY_COMPATIBILITY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!runningFlag.get()) {
            MainAliveService.startMainService()
        } else {
            try {
                jobService?.cancel(jobId)
            } catch (e: Throwable) {

            }
        }
        LogUtil.log("辅助服务2 -> destroy")
    }
}
