/*
 * Runs an auxiliary service that repeatedly asks for the main keep-alive service to be launched.
 * When keep-alive is enabled, each start command renews a wake lock under this service's tag and
 * replaces a wake-up alarm set 62 seconds ahead. The alarm broadcast and the once-a-minute time
 * tick each trigger a remote launch call from their receivers while the service is still
 * reachable. On destruction the wake lock is released. Then, depending on the binder's
 * not-recreate flag, either the main service is relaunched or the pending alarm is cancelled.
 */
package com.telrolia.module_location.alive.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.content.ContextCompat

import com.telrolia.module_location.alive.util.AliveRemoteServiceBindUtil
import com.telrolia.module_location.alive.util.WakeLockManager

import app.core2.AppContext

import app.debuginfo.recreate.RecreateFlagCallback

import java.lang.ref.WeakReference

class AliveAssistantOneService : Service() {

    /**
     * Returned from onBind, and its not-recreate flag decides in onDestroy whether the main
     * service is relaunched.
     */
    private val binder = RecreateFlagCallback()
    private val alarmManager by lazy {
        getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    }
    /**
     * Both receivers hold the service only weakly, so once it is collected their broadcasts are
     * ignored.
     */
    private val alarmReceiver = AlarmReceiver(WeakReference(this))
    private val timeTickReceiver = TimeTickReceiver(WeakReference(this))
    private val alarmFilter = IntentFilter("INNER_ALARM")
    private val timeTickFilter = IntentFilter(Intent.ACTION_TIME_TICK)
    private val alarmIntent = Intent("INNER_ALARM")
    /**
     * Lazy because a Service's Context is not attached while fields initialise. The same
     * PendingIntent is passed to cancel and to the set calls, so each new alarm replaces the
     * previous one.
     */
    private val alarmPendingIntent by lazy {
        PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * 取消原先的闹钟，并安排62秒后的闹钟
     */
    private fun scheduleAlarm() {
        // 重新申请唤醒锁
        WakeLockManager.releaseWakeLock(TAG)
        // Releasing and then acquiring renews the lock held under TAG on every scheduling.
        WakeLockManager.acquireWakeLock(TAG)
        alarmManager?.let { manager ->
            if (alarmPendingIntent != null) {
                run {
                    kotlin.runCatching {
                        // A failing cancel is swallowed so the new alarm is still set.
                        manager.cancel(alarmPendingIntent)
                    }
                }
            }
            kotlin.runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setExactAndAllowWhileIdle can fire during Doze on API 23+, while older
                    // releases use setExact. For example, elapsedRealtime 1,000,000 ms gives a
                    // trigger at 1,062,000 ms that wakes the device. Failures such as a missing
                    // exact-alarm permission are swallowed, leaving no alarm.
                    manager.setExactAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 1000 * 62,
                        alarmPendingIntent
                    )
                } else {
                    manager.setExact(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 1000 * 62,
                        alarmPendingIntent
                    )
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        if (AppContext.isAliveEnabled()) {
            kotlin.runCatching {
                // Unregistering first prevents a double registration, and the
                // IllegalArgumentException thrown when the receiver was not registered is
                // swallowed.
                unregisterReceiver(timeTickReceiver)
            }
            kotlin.runCatching {
                // ACTION_TIME_TICK arrives once a minute and only reaches receivers registered at
                // runtime.
                registerReceiver(timeTickReceiver, timeTickFilter)
            }
            kotlin.runCatching {
                // the alarm's broadcast comes from this app only (its PendingIntent)
                ContextCompat.registerReceiver(this, alarmReceiver, alarmFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WakeLockManager.releaseWakeLock(TAG)
        // Swallows the IllegalArgumentException raised when keep-alive was off in onCreate and the
        // receiver was never registered.
        kotlin.runCatching {
            // alarmReceiver was registered in onCreate while keep-alive was on.
            unregisterReceiver(alarmReceiver)
        }
        if (AppContext.isAliveEnabled()) {
            // Relaunches the main service only while the binder is alive and its not-recreate flag
            // is clear. Otherwise it cancels the alarm so no further alarm launch fires.
            if (binder.isBinderAlive && !binder.getNotRecreate().get()) {
                AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("辅助服务1的onDestroy")
            } else {
                kotlin.runCatching {
                    if (alarmPendingIntent != null) {
                        alarmManager?.cancel(alarmPendingIntent)
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (AppContext.isAliveEnabled()) {
            scheduleAlarm()
        }
        // The system does not recreate this service by itself after killing it.
        return START_NOT_STICKY
    }

    class TimeTickReceiver(val assistantOneServiceWeakReference: WeakReference<AliveAssistantOneService>) :
        BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val serviceInstance = assistantOneServiceWeakReference.get()
            // A null reference means the service instance is gone, so the tick is dropped.
            if (serviceInstance != null) {
                AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("辅助服务1的TimeTick")
            }
        }
    }

    class AlarmReceiver(val assistantOneServiceWeakReference: WeakReference<AliveAssistantOneService>) :
        BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val serviceInstance = assistantOneServiceWeakReference.get()
            if (serviceInstance != null) {
                AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("辅助服务1的AlarmManager")
            }
        }
    }

    companion object {
        private const val TAG = "assistantServiceOneTag"
    }
}
