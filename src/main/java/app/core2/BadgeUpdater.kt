/*
 * Sets the launcher icon badge count through one of several paths chosen by DeviceBrand checks: a
 * launcher content provider call, a broadcast with a provider fallback, a launcher broadcast, or a
 * reflective setter on a Notification. updateCount is the entry point; clearAll sends a count of 0
 * and then cancels every notification the app has posted.
 */
package app.core2

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle

/**
 * 桌面角标
 */
object BadgeUpdater {

    // clear
    fun clearAll() {
        // With a null notification the reflective branch does nothing, so only the provider and
        // broadcast paths are reset to 0.
        updateCount(null, 0)

        val manager = AppContext.application.getSystemService(Context.NOTIFICATION_SERVICE)
                as? NotificationManager
        manager?.cancelAll()
    }

    fun updateCount(notification: Notification?, count: Int) {
        // Only the first matching branch runs, and a device matching none gets no update; the
        // count is passed on without any range check.
        if (DeviceBrand.isHuawei() || DeviceBrand.isHonor()) {
            val uri =
                if (DeviceBrand.isHuawei()) "content://com.huawei.android.launcher.settings/badge/"
                else "content://com.hihonor.android.launcher.settings/badge/"
            try {
                sendProviderBadge(uri, count)
            } catch (ex: Exception) {
                // The retry with the first authority happens only when the second brand check
                // matches, and it sits outside any try, so its exception reaches the caller; on
                // other devices the failure is dropped.
                if (DeviceBrand.isHonor()) {
                    sendProviderBadge("content://com.huawei.android.launcher.settings/badge/", count)
                }
            }
        } else if (DeviceBrand.isOppo()) {
            sendOppoBadge(count)
        } else if (DeviceBrand.isVivo()) {
            sendLauncherBadge(count)
        } else if (DeviceBrand.isXiaomi()) {
            notification?.setHuaweiMessageCount(count)
        }
    }

    /**
     * 小米
     * 使用反射处理消息
     *
     * @param count 角标总数
     */
    private fun Notification.setHuaweiMessageCount(count: Int) {
        try {
            // Reads the declared field extraNotification and calls setMessageCount(int) on its
            // value; a missing field or method, or a null field value, throws and is swallowed,
            // leaving the notification unchanged.
            val field = this.javaClass.getDeclaredField("extraNotification")
            field.isAccessible = true
            val obj = field[this]
            val method = obj.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
            method.invoke(obj, count)
        } catch (ignore: Exception) {
        }
    }

    /**
     * OPPO
     */
    private fun sendOppoBadge(number: Int) {
        // This provider call runs first regardless; the block below repeats it only when no
        // receiver matches the broadcast, so on such devices the same count is set twice.
        val params = Bundle()
        params.putInt("app_badge_count", number)
        try {
            AppContext.application.contentResolver.call(
                Uri.parse("content://com.android.badge/badge"),
                "setAppBadgeCount",
                null,
                params
            )
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        try {
            val action = "com.oppo.unsettledevent"
            val intent = Intent(action)
            intent.putExtra("packageName", AppContext.application.packageName)
            intent.putExtra("number", number)
            intent.putExtra("upgradeNumber", number)
            val resolveInfos: List<ResolveInfo> = AppContext.application.packageManager
                .queryBroadcastReceivers(intent, 0)
            if (resolveInfos.isNotEmpty()) {
                AppContext.application.sendBroadcast(intent)
            } else {
                val bundle = Bundle()
                bundle.putInt("app_badge_count", number)
                AppContext.application.contentResolver.call(
                    Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount",
                    null,
                    bundle
                )
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * VIVO
     */
    @SuppressLint("WrongConstant")
    private fun sendLauncherBadge(number: Int) {
        val intent = Intent()
        intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
        intent.putExtra("packageName", AppContext.application.packageName)
        intent.putExtra("className", "com.telrolia.ecloud.splash.SplashActivity")
        intent.putExtra("notificationNum", number)
        intent.addFlags(0x01000000 /* FLAG_RECEIVER_INCLUDE_BACKGROUND */)
        AppContext.application.sendBroadcast(intent)
    }

    /**
     * 华为荣耀
     *
     * @param number 角标数
     */
    private fun sendProviderBadge(authority: String, number: Int) {
        // No try here: if the authority has no provider, ContentResolver.call throws
        // IllegalArgumentException, which updateCount catches.
        val bundle = Bundle()
        bundle.putString("package", AppContext.application.packageName)
        bundle.putString("class", "com.telrolia.ecloud.splash.SplashActivity")
        bundle.putInt("badgenumber", number)
        AppContext.application.contentResolver.call(
            Uri.parse(authority),
            "change_badge",
            null,
            bundle
        )
    }
}
