/*
 * Runs a foreground service that streams high-accuracy AMap location fixes while a user is logged
 * in. onCreate and onStartCommand both first promote the service to the foreground with a fresh
 * notification, then check login through an account provider resolved by router path. onCreate
 * only records state 0 (or stops the service when logged out), and tracking itself starts in
 * onStartCommand. Fixes go to LocationState's shared listener, and the locationWakeLockTag hold
 * lasts from tracking start until onDestroy releases it and records state 1.
 */
package com.telrolia.ecloudbase.alive.location

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import appcontext.AppContext
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.telrolia.ecloudbase.alive.util.AliveStateHolder
import com.telrolia.ecloudbase.alive.util.NotificationFactory
import com.telrolia.ecloudbase.iprovider.IAccountProvider
import logging.LogUtil
import router.RouterManager

class ECloudPatrolLocationService : Service() {
    private var notification: Notification? = null
    /**
     * Built lazily, so onDestroy may construct the client for the first time just to stop and
     * destroy it when tracking never started.
     */
    private val locationClient: AMapLocationClient by lazy {
        AMapLocationClient(
            AppContext.getContext()
        )
    }
    private val locationOption = AMapLocationClientOption()

    companion object {
        private const val PATROL_LOCATION_NOTI_ID = 367
    }

    private fun startForegroundNotification() {
        // Reassigned on every call; startLocationTracking hands the latest notification to
        // enableBackgroundLocation.
        notification = NotificationFactory.createNotification()
        // From Q on, the three-argument overload declares the location foreground service type;
        // older releases only accept id and notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                PATROL_LOCATION_NOTI_ID, notification!!,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            startForeground(PATROL_LOCATION_NOTI_ID, notification)
        }
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
        //未登录则停止服务
        val accountProvider =
            RouterManager.getInstance().build("/login/accountservice").navigation()
        // Any other navigation result, including null or a different type, is treated as logged
        // out.
        if (accountProvider is IAccountProvider && accountProvider.isLogin()) {
            LocationState.holder().update(0)
            LogUtil.log("定位服务创建")
        } else {
            // Removes the notification that was posted a moment earlier, then ends the service
            // before any tracking is set up.
            stopForeground(true)
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Exceptions from re-promoting the service here are swallowed so the rest of teardown
        // still runs.
        runCatching {
            startForegroundNotification()
        }
        super.onDestroy()
        AliveStateHolder.release("locationWakeLockTag")
        stopForeground(true)
        // Client teardown order: leave background mode, stop updates, then destroy the client.
        locationClient.disableBackgroundLocation(true)
        locationClient.stopLocation()
        locationClient.onDestroy()
        LocationState.holder().update(1)
        // Logs isStarted after the client was destroyed, as a check that updates really stopped.
        LogUtil.log("定位服务结束:${locationClient.isStarted}")

    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        val accountProvider =
            RouterManager.getInstance().build("/login/accountservice").navigation()
        if (accountProvider is IAccountProvider && accountProvider.isLogin()) {
            startLocationTracking()
        }
        // Returns the base class start mode; no explicit restart policy is chosen here.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startLocationTracking() {
        // Releases any hold under this tag before acquiring, so repeated onStartCommand calls
        // never acquire twice in a row.
        AliveStateHolder.release("locationWakeLockTag")
        AliveStateHolder.acquire("locationWakeLockTag")
        locationOption.run {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // Interval is in milliseconds, so a fix every 2 seconds; cache, Wi-Fi scan and sensors
            // are off and mock locations are rejected.
            interval = 2000
            isNeedAddress = true
            isMockEnable = false
            isLocationCacheEnable = false
            isWifiScan = false
            isSensorEnable = false
        }

        locationClient.run {
            setLocationOption(locationOption)
            setLocationListener(LocationState.listener())
            // Uses the same id and notification as startForeground.
            enableBackgroundLocation(PATROL_LOCATION_NOTI_ID, notification)
            startLocation()
        }

    }
}
