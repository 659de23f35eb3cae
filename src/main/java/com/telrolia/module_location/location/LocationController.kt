/*
 * Drives one AMap location client and the foreground location service that hosts it, and forwards
 * filtered fixes to each bridge whose location switch is on. Callers start the service with
 * startLocationIfNeeded or startLocationService, and startLocation and stopLocation drive the
 * client itself, with background location tied to the service's notification. The listener counts
 * callbacks and, after five, calls temporaryStopLocation. That method stops the service, waits two
 * seconds in a coroutine whose scope is kept in locationScope, then restarts the service unless
 * startLocationService or forceStopLocation cancelled that coroutine first. The atomic flags and
 * callbackCount are the state these paths share.
 */
package com.telrolia.module_location.location

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.text.format.DateUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.telrolia.module_location.alive.service.MainAliveService
import com.telrolia.module_location.alive.util.AppForegroundMonitor
import com.telrolia.module_location.alive.util.WakeLockManager
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core2.AppContext
import com.telrolia.module_location.bridge.BridgeHub
import logging.Logger2
import app.location.filter.AMapLocationWrapper
import app.location.filter.LocationPointFilter

object LocationController {

    private const val TAG = "AliveLocationUtilTag"

    /**
     * Scope of the coroutine waiting to restart the service after a temporary stop;
     * temporaryStopLocation sets it, and forceStopLocation and startLocationService cancel and
     * clear it.
     */
    var locationScope: CoroutineScope? = null

    private val locationListenerLazy = lazy {
        AliveLocationListener()
    }
    /**
     * The same listener instance is registered in startLocation and unregistered in stopLocation.
     */
    val locationListener: AliveLocationListener by locationListenerLazy

    private val clientOptionLazy = lazy {
        AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy // 高精度模式
            // At two seconds per fix, the listener's five-callback limit stops the service roughly
            // ten seconds after the client starts.
            interval = 2000L // 定位间隔2秒
            isNeedAddress = true
            isMockEnable = false // 不允许模拟定位
            isLocationCacheEnable = false
            isWifiScan = false
            isSensorEnable = true
        }
    }
    val clientOption: AMapLocationClientOption by clientOptionLazy

    @SuppressLint("StaticFieldLeak")
    val locationClient = AMapLocationClient(AppContext.getContext())

    val serviceIntent: Intent = Intent(AppContext.getContext(), ECloudPatrolLocationService::class.java)

    /**
     * Counts listener callbacks since the last start or stop; every start and stop path resets it
     * to zero.
     */
    val callbackCount = AtomicInteger(0)

    /**
     * True from temporaryStopLocation until its delayed restart runs or a forced stop or fresh
     * start clears it; while true, startLocationIfNeeded does nothing.
     */
    val temporaryStop = AtomicBoolean(false)

    val serviceStarted = AtomicBoolean(false)

    val clientStarted = AtomicBoolean(false)

    fun stopLocationIfUnused() {
        // any stops at the first bridge that reports enabled, so only that bridge is logged and
        // the service stays up.
        val enable = BridgeHub.bridges.any {
            val locationEnable = it.isLocationEnable()
            if (locationEnable) {
                Logger2.d(TAG, "检查是否要结束定位服务时,通信类:${it.javaClass}的enable为true")
            }
            locationEnable
        }
        if (!enable) {
            forceStopLocation()
        }
    }

    fun startLocationIfNeeded() {
        // Nothing happens before the application context exists, and nothing happens while a
        // temporary stop is pending because that stop's own coroutine restarts the service.
        if (AppContext.isInitialized()) {
            if (temporaryStop.get()) {
                Logger2.d(TAG, "当前处于临时停止定位服务的状态中")
                return
            }

            if (BridgeHub.bridges.any { it.isLocationEnable() }) {
                val started = serviceStarted.get()
                Logger2.d(
                    TAG,
                    "定位服务是否已经启动:$started"
                )
                if (!started) {
                    startLocationService()
                }
            }
        }
    }

    // 如果定位时间比当前时间差一天的话，则修正时间
    fun correctLocationTime(aMapLocationWrapper: AMapLocationWrapper) {
        aMapLocationWrapper.run {
            // A shift of more than one day in either direction is replaced with the current time;
            // for example, a point stamped 30 hours ahead becomes now, while one 20 hours old is
            // kept.
            if ((abs(point.time - System.currentTimeMillis()) > DateUtils.DAY_IN_MILLIS)) {
                point.time = System.currentTimeMillis()
                Logger2.d(TAG, "定位服务获取点后修正时间:${point.time}")
            }
        }
    }

    /**
     * 不判断定位服务是否需要关闭，直接关闭定位服务
     */
    fun forceStopLocation() {
        // 不管是否启动和临时停止与否，都要把这些属性重置为false和0
        temporaryStop.set(false)
        callbackCount.set(0)
        // Only an active scope is cancelled and set to null; an already cancelled one is left in
        // place.
        locationScope?.run {
            if (isActive) {
                cancel(CancellationException("强制结束定位"))
                Logger2.d(
                    TAG,
                    "强制取消定位服务时，取消临时停止定位服务重启定位服务的协程"
                )
                locationScope = null
            }
        }
        // When isRunning is false, the stop is deferred to awaitServiceStopped; in both branches
        // the filter is reset only after stopService has been called.
        if (ECloudPatrolLocationService.isRunning.get()) {
            Logger2.e("可以直接关闭定位服务")
            runCatching { AppContext.getContext().stopService(serviceIntent) }
            LocationPointFilter.reset()
        } else {
            Logger2.e("需要等待startForeground结束才能关闭定位服务")
            MainAliveService.scope.launch {
                awaitServiceStopped()
                LocationPointFilter.reset()
            }
        }
    }

    fun startLocation() {
        // The release and acquire pair runs on every call with the same tag, even when the client
        // is already running.
        WakeLockManager.releaseWakeLock("locationWakeLockTag")
        WakeLockManager.acquireWakeLock("locationWakeLockTag")
        if (clientStarted.get() && locationClient.isStarted) {
            Logger2.e("高德定位已经在运行了!")
        } else {
            // 设置定位参数
            locationClient.setLocationOption(clientOption)
            // 设置定位监听
            locationClient.setLocationListener(locationListener)
            // 开启后台定位
            locationClient.enableBackgroundLocation(
                ECloudPatrolLocationService.notificationId,
                ECloudPatrolLocationService.foregroundNotification
            )
            callbackCount.set(0)
            try {
                locationClient.startLocation()
            } catch (e: Exception) {
                Logger2.e("开启高德定位出现问题:${e.message}")
            }
            // Set even when startLocation threw, because the exception is only logged.
            clientStarted.set(true)
        }
    }

    /**
     * 不判断定位服务是否需要启动，直接启动定位服务
     */
    fun startLocationService() {
        // Cancels a pending restart from temporaryStopLocation, so that coroutine cannot start the
        // service a second time.
        locationScope?.run {
            if (isActive) {
                cancel(CancellationException("开启定位"))
                Logger2.d(
                    TAG,
                    "开启定位时，取消临时停止定位服务的重启协程"
                )
                locationScope = null
            }
        }
        Logger2.d(TAG, "全新启动定位服务，清空变量值")
        // 全新启动，不管是否启动和临时停止与否，都要把这些属性重置为false和0
        temporaryStop.set(false)
        callbackCount.set(0)
        LocationPointFilter.reset()
        //开启前台服务
        val backgroundRestricted = AppForegroundMonitor.isBackgroundRestricted()
        val background = AppForegroundMonitor.isBackground
        // When the app is both background-restricted and in the background, the start is skipped
        // with only a log, and nothing here retries it, unlike restartLocationService.
        if (backgroundRestricted and background) {
            Logger2.e("当前不允许开启前台定位服务")
        } else {
            runCatching {
                // runCatching swallows any exception thrown by either start call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppContext.getContext().startForegroundService(serviceIntent)
                } else {
                    AppContext.getContext().startService(serviceIntent)
                }
            }
        }
    }

    fun stopLocation() {
        // The flag is cleared before the client calls, so isLocating reports false even if
        // stopping the client fails.
        clientStarted.set(false)
        callbackCount.set(0)
        locationClient.let {
            it.unRegisterLocationListener(locationListener)
            it.disableBackgroundLocation(true)
            try {
                it.stopLocation()
            } catch (e: Exception) {
                Logger2.e("关闭高德定位出现问题:${e.message}")
            }
        }
    }

    // 重新开启定位服务
    private fun restartLocationService() {
        runCatching {
            Logger2.d(TAG, "临时停止结束，重新开启定位服务")
            val backgroundRestricted = AppForegroundMonitor.isBackgroundRestricted()
            val background = AppForegroundMonitor.isBackground
            // While the app stays restricted and in the background, a coroutine polls once per
            // second and counts the seconds, then calls this method again, which checks again and
            // either waits or starts the service.
            if (backgroundRestricted and background) {
                Logger2.e("当前不允许开启前台服务，临时停止后重新开启定位服务失败！")
                MainAliveService.scope.launch {
                    withContext(Dispatchers.IO) {
                        var waitTime = 0
                        while (AppForegroundMonitor.isBackgroundRestricted() and AppForegroundMonitor.isBackground) {
                            delay(1000L)
                            waitTime++
                        }
                        Logger2.e("等待了${waitTime}秒后，可以开启定位服务了！")
                        restartLocationService()
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppContext.getContext().startForegroundService(serviceIntent)
                } else {
                    AppContext.getContext().startService(serviceIntent)
                }
            }
        }
    }

    // 临时停止定位服务，2秒后重新开启
    fun temporaryStopLocation() {
        temporaryStop.set(true)
        callbackCount.set(0)
        // Cancelling the previous scope drops any earlier pending restart, so repeated temporary
        // stops leave only the newest two-second wait.
        locationScope?.run {
            cancel("重新调用temporaryStop")
        }
        MainAliveService.scope.launch {
            if (ECloudPatrolLocationService.isRunning.get()) {
                Logger2.d(TAG, "临时停止定位服务,不需要等待")
                runCatching { AppContext.getContext().stopService(serviceIntent) }
            } else {
                Logger2.d(TAG, "临时停止定位服务需要等待")
                awaitServiceStopped()
            }
            // Stored only after the stop, so later start or forced-stop calls can cancel this
            // coroutine during its delay.
            locationScope = this
            try {
                withContext(Dispatchers.IO) {
                    delay(2000)
                }
                // The restart runs only if the flag survived the delay and the service has not
                // come back already.
                if (temporaryStop.get()) {
                    temporaryStop.set(false)
                    if (!serviceStarted.get()) {
                        Logger2.d(
                            TAG,
                            "临时停止定位服务重启定位服务"
                        )
                        restartLocationService()
                    } else {
                        Logger2.e("临时停止后要重启定位时，定位服务已经运行了")
                    }

                } else {
                    Logger2.e("临时停止后要重启定位时，tempoyaryStop已经不是true了")
                }

            } catch (e: Exception) {
                Logger2.d(
                    TAG,
                    "临时停止定位服务重启定位协程被取消:${e.message}"
                )
            }
        }
    }

    /**
     * Waits for the service to report running, then stops it; the loop spins on an IO thread
     * without suspending until isRunning becomes true.
     */
    private suspend fun awaitServiceStopped() {
        withContext(Dispatchers.IO) {
            while (!(ECloudPatrolLocationService.isRunning.get())) {
                //这里一直等待，等待的目的是防止调用startForegroundService之后再调用stopService，防止崩溃
            }
            Logger2.e("关闭定位服务等待结束，马上关闭定位服务！")
            runCatching { AppContext.getContext().stopService(serviceIntent) }
        }
    }

    /**
     * Reports only this object's flag; isLocating also checks the client's own state.
     */
    fun isClientStarted(): Boolean = clientStarted.get()

    /**
     * 定位服务是否在运行：ECloudPatrolLocationService创建时置true，销毁时置false
     */
    fun locationEnabled(): AtomicBoolean = serviceStarted

    /**
     * 高德定位是否已开启
     */
    fun isLocating(): Boolean = clientStarted.get() && locationClient.isStarted

    /**
     * 临时停止标记：主服务重建时清除，使定位可以重新开启
     */
    fun getStopFlag(): AtomicBoolean = temporaryStop

    /**
     * Each fix is counted before filtering, so rejected points also count toward the five-callback
     * limit.
     */
    class AliveLocationListener : AMapLocationListener {
        override fun onLocationChanged(aMapLocation: AMapLocation) {
            // 每次获取到定位都增加1
            val count = callbackCount.incrementAndGet()
            val aMapLocationWrapper = LocationPointFilter.filter(aMapLocation)
            if (aMapLocationWrapper.valid) {
                correctLocationTime(aMapLocationWrapper) // 修正定位时间
                BridgeHub.bridges.forEach {
                    if (it.isLocationEnable()) {
                        it.locationChange(aMapLocationWrapper)
                    }
                }
            }
            // 定位监听回调发生5次之后临时停止定位服务
            if (count >= 5) {
                // temporaryStopLocation resets the counter, so callbacks that arrive before the
                // service actually stops start a new count from zero.
                temporaryStopLocation()
            }
        }
    }
}
