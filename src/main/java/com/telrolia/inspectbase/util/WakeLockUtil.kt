package com.telrolia.inspectbase.util

import android.content.Context
import android.os.PowerManager
import com.telrolia.inspectbase.GenericInspect
import logging.LogUtil

object WakeLockUtil {

    private val powerManager by lazy {
        GenericInspect.application.applicationContext
            .getSystemService(Context.POWER_SERVICE) as? PowerManager
    }

    private const val WAKE_LOCK_TAG = "GenericInspect:inspectingWakeLock"

    private var wakeLock: PowerManager.WakeLock? = null

    fun acquireWakeLock() {
        try {
            // Each call creates a new lock and overwrites the field, so a lock acquired earlier
            // and still held is released before it is replaced.
            wakeLock?.takeIf { it.isHeld }?.release()
            wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
            wakeLock?.also { it.acquire() }
            LogUtil.info("请求获取wakeLock成功!")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("请求获取wakeLock失败")
        }
    }

    fun releaseWakeLock() {
        try {
            // Releases only the most recent lock; when powerManager is null this does nothing yet
            // still logs success.
            wakeLock?.release()
            LogUtil.info("wakeLock释放")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("释放WakeLock失败！")
        }
    }
}
