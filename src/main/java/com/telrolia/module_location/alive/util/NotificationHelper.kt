/*
 * Builds two silent notifications with minimum priority: one for location updates and one for the
 * persistent main service. Before building, each builder registers its own low-importance channel
 * through createNotificationChannel. Each notification opens NotificationTempActivity through an
 * immutable PendingIntent when tapped.
 */
package com.telrolia.module_location.alive.util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.telrolia.module_location.R
import com.telrolia.module_location.alive.notification.NotificationTempActivity

/**
 * 通知相关
 */
object NotificationHelper {

    /**
     * 构建位置更新的通知
     */
    fun buildLocationNotification(context: Context): Notification {
        val channelId = "locationNotification"
        createNotificationChannel(context, channelId, "定位服务")
        val tempActivityIntent = Intent(context, NotificationTempActivity::class.java)
        // Both intents target the same activity, so this request code, 3992, differs from the 3993
        // used in buildMainServiceNotification. With equal codes the system would return one
        // shared PendingIntent for both. Apps targeting API 31 or later must give a mutability
        // flag, and FLAG_IMMUTABLE meets that.
        val tempPendingIntent =
            PendingIntent.getActivity(context, 3992, tempActivityIntent, PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.mipmap.app_notification_location_icon)
            setPriority(NotificationCompat.PRIORITY_MIN)
            setSilent(true)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources, R.mipmap.app_notification_location_icon
                )
            )
            setContentIntent(tempPendingIntent)
            setContentText("定位服务正在获取定位")
            setContentTitle("定位")
        }
        return builder.build()
    }


    /**
     * 常驻通知
     *
     * @param context Context
     * @return Notification
     */
    fun buildMainServiceNotification(context: Context): Notification {
        val tempActivityIntent = Intent(context, NotificationTempActivity::class.java)
        val tempPendingIntent =
            PendingIntent.getActivity(context, 3993, tempActivityIntent, PendingIntent.FLAG_IMMUTABLE)
        val channelId = "mainService"
        createNotificationChannel(context, channelId, "状态服务")
        //构建通知
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.mipmap.app_transparent_icon)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources, R.mipmap.app_transparent_icon
                )
            )
            setPriority(NotificationCompat.PRIORITY_MIN)
            setSilent(true)
            // The same PendingIntent serves both as the full-screen intent, with its high-priority
            // flag set to true, and as the tap action on the next line.
            setFullScreenIntent(tempPendingIntent, true)
            setContentIntent(tempPendingIntent)
            // The text combines the app_name string resource with a fixed suffix, so it follows
            // the app's localized name.
            setContentText(context.getString(R.string.app_name) + "持续为您服务中...")
            setContentTitle("通知")
        }
        return builder.build()
    }

    /**
     * 创建通知通道
     */
    fun createNotificationChannel(
        context: Context, channelId: String, channelName: String
    ): NotificationChannelCompat? {
        val notificationManager = NotificationManagerCompat.from(context)
        // Below API 24 no channel is built and null is returned. Otherwise the channel is
        // registered with the manager and also returned. Both builders call this on every build,
        // so it runs again for an id that already exists.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationChannelCompat.Builder(
                channelId, NotificationManagerCompat.IMPORTANCE_LOW
            ).apply {
                setImportance(NotificationManagerCompat.IMPORTANCE_LOW)
                setName(channelName)
            }.build().apply {
                notificationManager.createNotificationChannel(this)
            }
        } else {
            null
        }
    }


}
