/*
 * Keeps a one-minute exact wake-up alarm and a runtime receiver that restart MainAliveService.
 * onStartCommand re-takes a wake-lock hold and arms an ELAPSED_REALTIME_WAKEUP alarm broadcasting
 * INNER_ALARM 60 seconds later. InnerAlarmReceiver handles both that broadcast and the system
 * TIME_TICK by asking the main service controller to start. It does not re-arm the alarm; that
 * happens only through another onStartCommand. A shared stop flag, set only by stopService2,
 * decides whether onDestroy restarts the main service or cancels the armed alarm.
 */
package com.telrolia.ecloudbase.alive.service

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
import appcontext.AppContext
import com.telrolia.ecloudbase.alive.util.AliveStateHolder
import logging.LogUtil
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * description：闹钟保活辅助服务
 */
class AliveAssistantOneService : Service() {
    companion object OneServiceStopper {
        /**
         * Shared by all instances; onCreate clears it, so each new instance treats its own
         * destruction as unexpected unless stopService2 runs again.
         */
        private val stopFlag by lazy { AtomicBoolean(false) }
        /**
         * The flag is set before stopService so that onDestroy already sees a deliberate stop.
         */
        fun stopService2() {
            stopFlag.set(true)
            Intent(AppContext.getContext(), AliveAssistantOneService::class.java).let {
                AppContext.getContext().stopService(it)
            }
        }
    }

    /**
     * 系统AlarmManager
     */
    private val alarmManager by lazy {
        // Null when the cast fails, in which case scheduleAlarm does nothing beyond the wake lock.
        getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    }
    /**
     * Holds the service weakly; once it is cleared, onReceive does nothing.
     */
    private val alarmReceiver = InnerAlarmReceiver(WeakReference(this))
    /**
     * TIME_TICK fires every minute and is only delivered to receivers registered at runtime, which
     * registerReceiver in onCreate provides.
     */
    private val alarmFilter = IntentFilter("INNER_ALARM").apply {
        addAction(Intent.ACTION_TIME_TICK)
    }
    private val alarmIntent = Intent("INNER_ALARM")
    private val alarmPendingIntent by lazy {
        // Same request code 0 and same intent as the FLAG_NO_CREATE lookups below, so those
        // lookups find this PendingIntent once it exists.
        PendingIntent.getBroadcast(
            this,
            0,
            alarmIntent,
            0
        )
    }

    private fun scheduleAlarm() {
        try {
            //重新获取wakeLock
            AliveStateHolder.release("assistantServiceOneTag")
            AliveStateHolder.acquire("assistantServiceOneTag")
            alarmManager?.run {
                //先取消已存在的alarm再重新设置
                val intent = PendingIntent.getBroadcast(
                    this@AliveAssistantOneService,
                    0,
                    alarmIntent,
                    PendingIntent.FLAG_NO_CREATE
                )
                // Cancels a previously armed alarm before arming the new one.
                intent?.let { cancel(it) }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setExactAndAllowWhileIdle (API 23+) can fire during Doze. Trigger time is
                    // elapsedRealtime + 60 * 1000 = 60,000 ms from now.
                    setExactAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 60 * 1000,
                        alarmPendingIntent
                    )
                } else {
                    setExact(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 60 * 1000,
                        alarmPendingIntent
                    )
                }
                // A null lookup means no matching PendingIntent existed yet, which the log reports
                // as first setup.
                if (intent == null) {
                    LogUtil.log("Alarm Alive设置完成")
                } else {
                    LogUtil.log("Alarm Alive重新设置完成")
                }
            }

        } catch (e: Exception) {
            // Failures are only printed; no retry is scheduled.
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Unregistering a receiver that is not registered throws, which is swallowed so the
            // registration below always starts from a clean state.
            unregisterReceiver(alarmReceiver)
        } catch (e: Exception) {
        }
        registerReceiver(alarmReceiver, alarmFilter)
        // Clears any stop request left from an earlier instance.
        OneServiceStopper.stopFlag.set(false)
        LogUtil.log("辅助服务1 -> create")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(alarmReceiver)
        // Any destruction not triggered by stopService2 restarts the main keep-alive service.
        if (!OneServiceStopper.stopFlag.get()) {
            //非主动停止时重新拉起主保活服务
            MainAliveService.controller.startAliveService()
        } else {
            // Deliberate stop: cancels the armed alarm if its PendingIntent exists, ignoring
            // errors.
            runCatching {
                val intent = PendingIntent.getBroadcast(
                    this,
                    0,
                    alarmIntent,
                    PendingIntent.FLAG_NO_CREATE
                )
                intent?.run { alarmManager?.cancel(this) }
            }
        }
        LogUtil.log("辅助服务1 -> destroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scheduleAlarm()
        // The system may recreate the service after killing it, but onStartCommand is not
        // guaranteed to be called again, so the alarm may stay unarmed.
        return Service.START_STICKY_COMPATIBILITY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private class InnerAlarmReceiver(private val assistantOneServiceWeakReference: WeakReference<AliveAssistantOneService>) :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Both INNER_ALARM and TIME_TICK request a main service start; the action check only
            // adds a log line.
            assistantOneServiceWeakReference.get()?.run {
                MainAliveService.controller.startAliveService()
                if (intent?.action == "INNER_ALARM") {
                    LogUtil.log("收到innerAlarm，重新设置alarm")
                }

            }
        }
    }
}
