package com.telrolia.ecloudbase.alive.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import com.telrolia.ecloudbase.alive.location.LocationState
import com.telrolia.ecloudbase.alive.receiver.ScreenStatusReceiver
import com.telrolia.ecloudbase.alive.sync.SyncManager
import com.telrolia.ecloudbase.alive.util.AliveStateHolder
import com.telrolia.ecloudbase.alive.util.ECloudAliveRegistry
import com.telrolia.ecloudbase.alive.util.NotificationFactory
import com.telrolia.ecloudbase.iprovider.IAccountProvider
import logging.LogUtil
import base.AppContext
import router.RouterManager
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 说明: 主服务
 */
class MainAliveService : Service() {

    companion object MainServiceController {

        private val durationData = w_2<Long>()
        private val durationLiveData: LiveData<Long> = durationData

        private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

        fun getCoroutineScope(): CoroutineScope {
            return coroutineScope
        }


        fun startMainService() {
            val intent = Intent(AppContext.getContext(), MainAliveService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppContext.getContext().startForegroundService(intent)
            } else {
                AppContext.getContext().startService(intent)
            }
        }

        fun logout() {
            AliveAssistantOneService.stopService()
            AliveAssistantTwoService.stopService4()
            AliveAssistantThreeService.stopService()
            stopAllServices()
            SyncManager.clear()
            ECloudAliveRegistry.getWrappers().forEach {
                it.logoutClear()
            }
        }

        fun stopAllServices() {
            AliveAssistantOneService.stopService()
            AliveAssistantTwoService.stopService4()
            AliveAssistantThreeService.stopService()
            LocationState.stopLocate()
            val intent = Intent(AppContext.getContext(), MainAliveService::class.java)
            AppContext.getContext().stopService(intent)
        }
    }

    private val screenReceiver =
        ScreenStatusReceiver()
    private val stopped = AtomicBoolean(false)

    private val inspectDuration = lazy { AtomicLong(0) }

    fun getInspectDuration(): AtomicLong {
        return inspectDuration.value
    }

    /**
     * Daemon timer: it does not keep the process alive. It is cancelled in onDestroy.
     */
    private val inspectTimer = Timer("inspectDurationTimer", true)

    init {
        inspectTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                inspectDuration.value.set(inspectDuration.value.get() + 1000)
                durationData.n(inspectDuration.value.get())
                ECloudAliveRegistry.getWrappers().forEach {
                    if (it.isEnable) {
                        it.timerAction.action()
                    }
                }
                // The counter grows by 1000 ms per tick. 1000 * 60 * 5 = 300000, so the trajectory
                // actions run on every 300th tick, once every 5 minutes.
                if (getInspectDuration().get() % (1000 * 60 * 5) == 0L) {
                    launchWrapperActions()
                }
            }
        }, 1000, 1000L)
    }

    private fun launchWrapperActions() {
        ECloudAliveRegistry.getWrappers().forEach {
            if (it.isEnable) {
                // Trajectory actions run on IO so they block neither the timer thread nor the main
                // thread.
                getCoroutineScope().launch(Dispatchers.IO) {
                    it.trajectoryTimerAction.action()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Called before the login check: a service started with startForegroundService must call
        // startForeground promptly, even if it stops itself straight away, or the system raises an
        // error.
        startForegroundNotice()
        if ((RouterManager.getInstance().build("/login/accountservice")
                .navigation() as? IAccountProvider)?.isLogin() == true
        ) {
            // A new instance starts counting from zero. The counter only grows while the timer
            // runs.
            getInspectDuration().set(0L)
            stopped.set(false)
            registerScreenReceiver()
            LocationState.startedFlag().set(false)
            LocationState.startingFlag().set(false)
            launchWrapperActions()
        } else {
            // Marks this stop as intended, so onDestroy does not restart the service and stops the
            // assistants instead.
            stopped.set(true)
            stopForeground(true)
            stopSelf()
        }
        LogUtil.log("保活主服务 -> onCreate")
    }

    override fun onDestroy() {
        try {
            startForegroundNotice()
        } catch (e: Exception) {

        }
        super.onDestroy()
        try {
            unregisterReceiver(screenReceiver)
        } catch (e: Exception) {
        }
        AliveStateHolder.clearTags()
        coroutineScope.cancel()
        inspectTimer.cancel()
        // stopAllServices does not set this flag, so a service stopped that way starts again. The
        // new instance then stops itself in onCreate if no account is logged in.
        if (!stopped.get()) {
            startMainService()
        } else {
            try {
                AliveAssistantOneService.stopService()
                AliveAssistantTwoService.stopService4()
                AliveAssistantThreeService.stopService()
                LocationState.stopLocate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUtil.log("保活主服务 -> onDestroy")
    }

    private fun resumeEnabledWrappers() {
        // Skipped while locating is starting or started. onCreate resets both flags to false.
        if (!LocationState.startingFlag().get() && !LocationState.startedFlag().get()) {
            ECloudAliveRegistry.getWrappers().forEach {
                if (it.isEnable) {
                    if (LocationState.locateStatus().f() != 0) {
                        LocationState.startLocate()
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotice()
        if ((RouterManager.getInstance().build("/login/accountservice")
                .navigation() as? IAccountProvider)?.isLogin() == true
        ) {
            try {
                // The process id is used as the thread id, which targets the main thread. A
                // failure is caught so the start command still continues.
                android.os.Process.setThreadPriority(
                    android.os.Process.myPid(),
                    android.os.Process.THREAD_PRIORITY_AUDIO
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Remove then add, so the tag is held once no matter how many start commands arrive.
            AliveStateHolder.removeTag("mainAliveServiceTag")
            AliveStateHolder.addTag("mainAliveServiceTag")
            resumeEnabledWrappers()
            // Every start command restarts the assistants, and assistant two re-arms its job each
            // time.
            startAssistantOne()
            startAssistantTwo()
            startAssistantThree()
        }
        LogUtil.log("保活主服务 -> onStartCommand")
        return START_STICKY_COMPATIBILITY
    }

    private fun registerScreenReceiver() {
        val filter =
            IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenReceiver, filter)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun startAssistantOne() {
        val intent = Intent(this, AliveAssistantOneService::class.java)
        startService(intent)
    }

    private fun startAssistantThree() {
        val intent = Intent(this, AliveAssistantThreeService::class.java)
        startService(intent)
    }

    private fun startAssistantTwo() {
        val intent = Intent(this, AliveAssistantTwoService::class.java)
        startService(intent)
    }

    private fun startForegroundNotice() {
        val notification = NotificationFactory.createNotification()
        // The overload that takes a service type exists from API 29. Older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                346,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(346, notification)
        }
    }
}
