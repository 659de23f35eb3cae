/*
 * Holds partial wake locks, which keep the CPU running while the screen is off. The locks sit in a
 * map keyed by a caller-chosen tag, so they can be released one at a time or all together.
 * Exceptions from acquiring or releasing are caught and printed, not thrown.
 */
package com.telrolia.module_location.alive.util

import android.content.Context
import android.os.PowerManager
import app.core2.AppContext

/**
 * 电源锁工具类
 */
object WakeLockManager {

    private val powerManager: PowerManager? by lazy {
        AppContext.getContext().getSystemService(Context.POWER_SERVICE) as? PowerManager
    }
    /**
     * Keyed by tag, so acquiring the same tag twice replaces the map entry and the earlier lock is
     * released.
     */
    private val wakeLockMap: HashMap<String, PowerManager.WakeLock> by lazy { HashMap() }

    fun acquireWakeLock(tag: String) {
        try {
            val wakeLock =
                powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
            // If the power service is unavailable, nothing is acquired or stored. The lock is
            // acquired without a timeout, so it stays held until it is released through this
            // object.
            wakeLock?.acquire()
            if (wakeLock != null) {
                val previous = wakeLockMap.put(tag, wakeLock)
                if (previous != null && previous.isHeld) {
                    previous.release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun releaseAllWakeLocks() {
        for (wakeLock in wakeLockMap.values) {
            if (wakeLock.isHeld) {
                try {
                    wakeLock.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        wakeLockMap.clear()
    }

    fun releaseWakeLock(tag: String) {
        val wakeLock = wakeLockMap[tag]
        // After release the entry stays in the map. Only releaseAllWakeLocks, or a later acquire
        // under the same tag, removes or replaces it.
        if (wakeLock != null && wakeLock.isHeld) {
            try {
                wakeLock.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
