package com.telrolia.module_location.alive.util

import app.core2.AppContext
import android.content.ComponentName
import android.content.pm.PackageManager

/**
 * 唤醒广播接收者开关
 */
object WakeUpReceiverUtil {

    /**
     * 开启唤醒广播接收者
     */
    fun enableWakeUpReceiver() {
        val appContext = AppContext.getContext()
        if (!AppContext.isAliveEnabled()) {
            return
        }
        // The receiver is enabled at runtime by its class name; DONT_KILL_APP keeps the running
        // process alive while the component state changes.
        appContext.packageManager.setComponentEnabledSetting(
            ComponentName(
                appContext.packageName,
                "com.telrolia.module_location.alive.receiver.WakeUpReceiver"
            ),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

}
