/*
 * Checks and requests the app's exemption from Android battery optimization through the
 * application context held by GenericInspect. The PowerManager is looked up once, on first use,
 * and reused after that.
 */
package com.telrolia.inspectbase.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.telrolia.inspectbase.GenericInspect

object KeepBackRunHelper {
    private val powerManager by lazy {
        GenericInspect.application.getSystemService(Context.POWER_SERVICE) as PowerManager?
    }

    fun isIgnoringBatteryOptimizations(): Boolean {
        if (powerManager == null) {
            // 系统服务获取失败，返回未被忽略
            return false
        }
        // 返回APP是否加入允许后台运行白名单内
        return powerManager!!.isIgnoringBatteryOptimizations(GenericInspect.application.packageName)
    }

    /**
     * Opens the system dialog that asks the user to exempt this package. NEW_TASK is needed
     * because the activity is started from the application context, and any failure to start it is
     * only printed.
     */
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("package:" + GenericInspect.application.packageName)
            GenericInspect.application.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
