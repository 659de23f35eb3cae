package com.telrolia.module_location.alive.service

import android.app.Notification
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Process
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telrolia.module_location.alive.receiver.ScreenStatusReceiver
import com.telrolia.module_location.alive.util.MainAliveHelper
import com.telrolia.module_location.alive.util.NotificationHelper
import com.telrolia.module_location.alive.util.WakeLockManager
import com.telrolia.module_location.location.LocationController
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.timer
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import app.core2.AppContext
import com.telrolia.module_location.bridge.BridgeHub
import logging.Logger2

class MainAliveService : LifecycleService() {

    companion object MainAliveServiceCompanion {

        /**
         * 通知栏关联的服务
         */
        private var notification: Notification? = null

        /**
         * 主服务计时器绑定的生命周期
         */
        var lifecycleOwner: LifecycleOwner? = null

        /**
         * 通知栏ID
         */
        private var notificationId: Int = 2349

        /**
         * 主服务计时器绑定
         */
        private val durationLiveData: MutableLiveData<Long> = MutableLiveData()

        /**
         * 计时器数据公开
         */
        val durationData: LiveData<Long> = durationLiveData

        /**
         * 协程相关
         */
        @get:JvmName("currentScope")
        var scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
            private set

        /**
         * 主服务协程相关
         */
        fun getScope(): CoroutineScope {
            // Callers must fetch the scope each time: onCreate replaces it, and a scope captured
            // earlier may already be cancelled.
            return scope
        }
    }

    /**
     * Registered only when logged in, so onDestroy's unregister can throw and is wrapped.
     */
    private val screenReceiver = ScreenStatusReceiver()

    private val durationCounter = AtomicLong(0)

    /**
     * 每隔1000ms自动计数
     */
    private val inspectTimer = timer(
        name = "inspectDurationTimer",
        daemon = false,
        initialDelay = 1000L,
        period = 1000L,
        action = {
            durationCounter.set(durationCounter.get() + 1000)
            durationLiveData.postValue(durationCounter.get())
            //计时器事件分发
            for(bridge in BridgeHub.getBridges()){
                // Only bridges that enable the timer get ticks; the value is total milliseconds
                // since the timer started, e.g. 5000 after five ticks.
                if(bridge.isTimerEnable()){
                    bridge.timerTick(durationCounter.get())
                }
            }
        }
    )

    /**
     * 监听屏幕状态变化
     */
    private fun registerScreenReceiver() {
        val screenFilter = IntentFilter()
        //屏幕亮屏广播
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        //屏幕灭屏广播
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
        //屏幕解锁广播
        screenFilter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenReceiver, screenFilter)
    }

    private fun showForegroundNotification() {
        // Reusing the built notification lets onStartCommand re-post foreground state without
        // rebuilding it.
        if (notification == null) {
            notification = NotificationHelper.buildMainServiceNotification(applicationContext)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later, startForeground takes an explicit foreground service type, here
            // media playback.
            startForeground(notificationId, notification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(notificationId, notification)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // A fresh id in 2349 until 99553 on each creation, so a new instance does not share the
        // previous notification id.
        notificationId = Random(System.currentTimeMillis()).nextInt(2349, 99554)
        notification = null
        // Foreground is entered before the keep-alive check so a service started as foreground
        // calls startForeground even when it stops at once.
        showForegroundNotification()
        if (AppContext.isAliveEnabled()) {
            durationCounter.set(0)
            durationLiveData.value = 0
            lifecycleOwner = this
            // The previous instance's scope is cancelled and replaced, dropping work it had
            // launched.
            scope.cancel()
            scope = CoroutineScope(Dispatchers.Main.immediate)
            if (AppContext.isLoggedIn()) {
                // Clearing both flags marks this instance as running so location and restart logic
                // stay active.
                LocationController.getStopFlag().set(false)
                MainAliveHelper.destroying.set(false)
                registerScreenReceiver()
                //Bridge状态更新
                for(bridge in BridgeHub.getBridges()){
                    bridge.aliveServiceOnCreated()
                }
            }
            Logger2.e("主服务onCreate,登录状态:${AppContext.isLoggedIn()}")
        } else {
            stopForeground(true)
            stopSelf()
        }
    }

    override fun onDestroy() {
        try {
            unregisterReceiver(screenReceiver)
        } catch (error: Throwable) {
        }
        MainAliveHelper.mainServiceStarted.set(false)
        notification = null
        WakeLockManager.releaseAllWakeLocks()
        // The timer is a non-daemon thread, so it must be cancelled here or it keeps ticking
        // after the service ends.
        scope.cancel()
        inspectTimer.cancel()
        lifecycleOwner?.let {
            durationData.removeObservers(it)
        }
        durationLiveData.postValue(0)
        lifecycleOwner = null
        // Assistants are stopped only on a deliberate shutdown; otherwise they stay up to
        // relaunch this service.
        if (MainAliveHelper.destroying.get()) {
            MainAliveHelper.stopAllAssistants()
        }
        Logger2.d("MainAliveServiceLoggerTag", "保活主服务OnDestroy,是否不再重建:${MainAliveHelper.destroying}")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()
        // Foreground is posted before the super call and any early stop, since every start may
        // require it.
        super.onStartCommand(intent, flags, startId)
        if (AppContext.isAliveEnabled()){
            if (AppContext.isLoggedIn()) {
                MainAliveHelper.mainServiceStarted.set(true)
                //提高线程优先级
                try { Process.setThreadPriority(Process.myPid(), Process.THREAD_PRIORITY_AUDIO) } catch (ignored: Exception) { }
                WakeLockManager.releaseWakeLock("mainAliveServiceTag")
                // Release then acquire keeps one held lock under this tag across repeated start
                // commands.
                WakeLockManager.acquireWakeLock("mainAliveServiceTag")
                //启动定位
                LocationController.startLocation()
                //打开辅助保活服务
                MainAliveHelper.startAssistantOneService()
                MainAliveHelper.startAssistantTwoService()
                MainAliveHelper.startAssistantThreeService()
            }
            else{
                Logger2.d("MainAliveServiceLoggerTag", "主服务startCommand，但是当前未登录！")
            }
        }
        else{
            stopForeground(true)
            stopSelf()
        }
        // Asks the system to recreate the service after it is killed, without redelivering the
        // intent.
        return START_STICKY_COMPATIBILITY
    }
}
