package com.telrolia.module_location.alive.service

import android.app.job.JobParameters
import android.app.job.JobService
import com.telrolia.module_location.alive.util.AliveRemoteServiceBindUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Job scheduled by AliveAssistantTwoService under id 378; each run only asks the main keep-alive
 * service to be started again.
 */
class AliveAssistantTwoJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        //在IO线程中远程拉起主保活服务
        MainAliveService.getScope().launch {
            // The remote launch call is blocking work, so it runs on IO instead of the
            // main-immediate scope's thread.
            withContext(Dispatchers.IO) {
                AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("辅助服务2的startJob")
            }
        }
        // False means the job is finished here, even though the launch continues in the coroutine.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False asks the scheduler not to reschedule this run if it is stopped early.
        return false
    }
}
