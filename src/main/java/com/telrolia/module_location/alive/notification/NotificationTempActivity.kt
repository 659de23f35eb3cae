/*
 * Acts as a trampoline opened from a notification. When it is created it checks whether an
 * activity of the class named "com.telrolia.ecloud.MainActivity" is among the activities
 * AppContext reports. Only if none is found does it start that class, or the package's launch
 * intent when the class can't be loaded. It then finishes itself at once, so it never stays on
 * screen.
 */
package com.telrolia.module_location.alive.notification

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import app.core2.AppContext

import logging.Logger2

class NotificationTempActivity : FragmentActivity() {

    /**
     * Set true only when a matching instance turns up in the scan below, and stays false when the
     * class can't be loaded.
     */
    private var mainActivityRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 监测MainActivity是否运行中
        var mainActivityClass: Class<*>? = null
        try {
            // Any exception, such as ClassNotFoundException, leaves the class null, which later
            // picks the launch-intent path.
            mainActivityClass = Class.forName("com.telrolia.ecloud.MainActivity")
        } catch (e: Exception) {
            // 不存在这么一个activity,自然也不知道类型
        }
        val runningActivities = AppContext.getActivities()
        for (acti in runningActivities) {
            if (mainActivityClass != null) {
                if (acti.javaClass == mainActivityClass) {
                    mainActivityRunning = true
                    break
                }
            }
        }
        Logger2.d("alive", "通知启动辅助Activity")
        // 通知启动不在activity回退栈中的activity，可以直接通知启动
        if (!mainActivityRunning) {
            if (mainActivityClass != null) {
                val intent = Intent(this, mainActivityClass)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // When the scan found a running instance, nothing is started and only finish()
                // runs.
                startActivity(intent)
            } else {
                val context = AppContext.getContext()
                // getLaunchIntentForPackage returns null when the package declares no launcher
                // activity, and then nothing is started.
                val mainActivityIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                mainActivityIntent?.let { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
        // Runs on every path, so this activity closes whether or not anything was launched.
        finish()
    }
}
