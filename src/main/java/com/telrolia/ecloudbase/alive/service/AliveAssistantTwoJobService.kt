/*
 * A JobScheduler job whose only effect is to log and ask MainAliveService's controller to start.
 */
package com.telrolia.ecloudbase.alive.service

import android.app.job.JobParameters
import android.app.job.JobService
import logging.LogUtil

/**
 * description：辅助服务2，利用JobScheduler进行保活
 */
class AliveAssistantTwoJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        LogUtil.log("辅助服务2开始jobAlive工作")
        MainAliveService.controller.startAliveService()
        // Returning false marks the job finished at once.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        LogUtil.log("辅助服务2Job Alive工作结束")
        // False tells JobScheduler not to reschedule the job when it is stopped early.
        return false
    }
}
