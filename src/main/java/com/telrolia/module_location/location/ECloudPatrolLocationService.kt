/*
 * A foreground service that keeps location tracking running. On creation it posts a location
 * notification under a fresh random id, enables location, and starts it if a user is logged in. On
 * destruction it releases its wake lock, removes the notification, and stops and disables
 * location. The companion fields are shared by every instance in the process, so onCreate resets
 * them before startForegroundNotification reads them.
 */
package com.telrolia.module_location.location

import android.app.Notification
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.lifecycle.LifecycleService
import com.telrolia.module_location.alive.util.NotificationHelper
import com.telrolia.module_location.alive.util.WakeLockManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.core2.AppContext
import logging.Logger2

/**
 * 应急云巡查模块的后台定位服务
 */
class ECloudPatrolLocationService : LifecycleService() {

    companion object {

        /**
         * service创建后，startForegroundNotification启动成功后会设置为true
         */
        val isRunning = AtomicBoolean(true)
        /**
         * onCreate replaces this value with a random id from 3671 to 96753, since nextInt excludes
         * its upper bound. startForeground rejects an id of 0, and this range never produces one.
         */
        var notificationId = 3671
        var foregroundNotification: Notification? = null

    }

    fun startForegroundNotification() {
        if (foregroundNotification == null) {
            foregroundNotification = NotificationHelper.buildLocationNotification(applicationContext)
        }
        // From API 29 the three-argument overload passes the location foreground service type with
        // the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                notificationId,
                foregroundNotification!!,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
            Logger2.e("Q定位服务startForeground")
        } else {
            startForeground(notificationId, foregroundNotification!!)
            Logger2.e("定位服务startForeground")
        }
        // isRunning stays false from onCreate until one second after startForeground, then turns
        // true. The coroutine runs on GlobalScope, so it is not tied to this service's lifecycle.
        GlobalScope.launch {
            // 延迟1秒后设置为true
            delay(1000)
            isRunning.set(true)
        }

    }

    override fun onCreate() {
        super.onCreate()
        isRunning.set(false)
        notificationId = Random(System.currentTimeMillis()).nextInt(3671, 96754)
        foregroundNotification = null
        //startForeground
        startForegroundNotification()
        //创建时，设置定位可用
        LocationController.locationEnabled().set(true)
        if (AppContext.isLoggedIn()) {
            Logger2.d("AliveLocationServiceTag", "定位服务创建")
            LocationController.startLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning.set(true)
        WakeLockManager.releaseWakeLock("locationWakeLockTag")
        stopForeground(true)
        foregroundNotification = null
        //销毁时，关闭定位能力
        LocationController.stopLocation()
        //销毁时，设置定位不可用
        LocationController.locationEnabled().set(false)
        Logger2.d("AliveLocationServiceTag", "定位服务结束:$isRunning")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (AppContext.isLoggedIn()) {
            if (!LocationController.isLocating()) {
                // 定位未开启，则开启
                LocationController.startLocation()
                Logger2.d("AliveLocationServiceTag", "定位服务startCommand时发现定位功能未开启，直接开启定位功能")
            }
        } else {
            Logger2.d("AliveLocationServiceTag", "定位服务onStartCommand，但是当前未登录！")
        }
        // With START_NOT_STICKY, if the system kills the process, the service is not recreated
        // unless new start requests are pending.
        return START_NOT_STICKY
    }



}
