/*
 * Keeps crash bookkeeping for the app in the "ecloudCrashInfo" SharedPreferences file: normal and
 * safe-mode crash counts and timestamps, a custom config URL, and the last recorded version code.
 * init compares the installed version code with the recorded one and, after an upgrade, wipes the
 * crash counters and the safe-mode and recovery flags. Two helpers classify a Throwable as a
 * Choreographer frame crash or an activity start failure. Every write uses commit = true, so it is
 * stored synchronously before the call returns.
 */
package app.update

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Build
import androidx.core.content.edit
import logging.Logger2

object AppVersionHelper {

    fun init(context: Context) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        // -1 marks that no version has ever been recorded, which happens on first launch or after
        // app data is cleared.
        val crashRecordVersion = sharedPreferences.getLong("ecloudCrashRecordVersion", -1L)
        // Returns 0 when package info cannot be read.
        val currentVersion = getVersionCode(context)
        //尚未记录过crash版本
        if (crashRecordVersion < 0) {
            sharedPreferences.edit(commit = true) {
                putLong("ecloudCrashRecordVersion", currentVersion)
            }
        } else {
            //当前crash版本大于上一次记录的crash版本，则可理解为升级上来的新版本，清除之前的缓存
            if (currentVersion > crashRecordVersion) {
                sharedPreferences.edit(commit = true) {
                    putLong("ecloudCrashRecordVersion", currentVersion)
                }
                // The new version is stored before the clears, so a crash during them does not
                // repeat the reset on the next launch.
                clearCrashRecords(context)
                SafeModeManager.clearSafeModeFlag(context)
                RecoveryModeHelper.clearRecoveryFlags(context)
                Logger2.e("更新了版本，清空之前的crash相关统计")
            }
        }
    }

    /**
     * Removes only the counters and timestamps; the custom config URL and the recorded version
     * survive.
     */
    fun clearCrashRecords(context: Context) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        sharedPreferences.edit(commit = true) {
            remove("ecloudCrashCount")
            remove("ecloudSafeModeCrashCount")
            remove("ecloudCrashTimestamp")
            remove("ecloudSafeModeCrashTimestamp")
        }
    }

    fun isChoreographerCrash(e: Throwable): Boolean {
        // A null stack trace is treated as empty, so the method returns false.
        val elements = e.stackTrace ?: emptyArray()
        // Walks from the bottom of the stack upward and checks at most the 20 outermost frames.
        // Example: with 50 frames, indices 49 down to 30 are checked, and at i = 29 the difference
        // 21 exceeds 20 and returns false.
        for (i in elements.indices.reversed()) {
            if (elements.size - i > 20) {
                return false
            }
            if (("android.view.Choreographer" == elements[i].className && "Choreographer.java" == elements[i].fileName) && "doFrame" == elements[i].methodName) {
                return true
            }
        }
        return false
    }

    fun isActivityStartFailure(throwable: Throwable): Boolean {
        // A null message yields false.
        return throwable.message?.contains("Unable to start activity") == true
    }

    fun resetCrashCount(context: Context) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        // Stores 0 rather than removing the key; getCrashCount reads 0 either way.
        sharedPreferences.edit(commit = true) {
            putInt("ecloudCrashCount", 0)
        }
    }

    fun resetSafeModeCrashCount(context: Context) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        sharedPreferences.edit(commit = true) {
            putInt("ecloudSafeModeCrashCount", 0)
        }
    }

    fun setCrashCount(context: Context, count: Int) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        sharedPreferences.edit(commit = true) {
            putInt("ecloudCrashCount", count)
        }
    }

    fun setCustomConfigUrl(context: Context, configUrl: String) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        sharedPreferences.edit(commit = true) {
            putString("ecloudCrashCustomConfigUrl", configUrl)
        }
    }

    fun setCrashTimestamp(context: Context, mills: Long) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        sharedPreferences.edit(commit = true) {
            putLong("ecloudCrashTimestamp", mills)
        }
    }

    fun setSafeModeCrashCount(context: Context, count: Int) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        sharedPreferences.edit(commit = true) {
            putInt("ecloudSafeModeCrashCount", count)
        }
    }

    fun setSafeModeCrashTimestamp(context: Context, mills: Long) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        sharedPreferences.edit(commit = true) {
            putLong("ecloudSafeModeCrashTimestamp", mills)
        }
    }

    fun getVersionName(context: Context): String {
        var version = ""
        kotlin.runCatching {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            // Both branches read versionName; a missing name gives "".
            version = if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.P
            ) packageInfo.versionName ?: "" else @Suppress("DEPRECATION") packageInfo.versionName ?: ""
        }
        return version
    }

    fun getVersionCode(context: Context): Long {
        var versionCode: Long = 0
        // runCatching swallows a failed lookup, leaving the 0 default in place.
        kotlin.runCatching {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // longVersionCode also carries the major version in its upper 32 bits, so it can
                // exceed the int versionCode of older releases.
                versionCode = packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                versionCode = packageInfo.versionCode.toLong()
            }
        }
        return versionCode
    }

    fun getCrashCount(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        return sharedPreferences.getInt("ecloudCrashCount", 0)
    }

    fun getCustomConfigUrl(context: Context): String {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        // A stored null is turned into "", the same value as an absent key.
        return sharedPreferences.getString("ecloudCrashCustomConfigUrl", "") ?: ""
    }

    fun getCrashTimestamp(context: Context): Long {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        return sharedPreferences.getLong("ecloudCrashTimestamp", 0L)
    }

    fun getSafeModeCrashCount(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        return sharedPreferences.getInt("ecloudSafeModeCrashCount", 0)
    }

    fun getSafeModeCrashTimestamp(context: Context): Long {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        return sharedPreferences.getLong("ecloudSafeModeCrashTimestamp", 0L)
    }

    fun incrementCrashCount(context: Context) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        // Starts from 0 when the key is absent, so the first call stores 1.
        val currentCount = sharedPreferences.getInt("ecloudCrashCount", 0)
        sharedPreferences.edit(commit = true) {
            putInt("ecloudCrashCount", currentCount + 1)
        }
    }

    fun incrementSafeModeCrashCount(context: Context) {
        val sharedPreferences = context.getSharedPreferences("ecloudCrashInfo", MODE_PRIVATE)
        val currentCount = sharedPreferences.getInt("ecloudSafeModeCrashCount", 0)
        sharedPreferences.edit(commit = true) {
            putInt("ecloudSafeModeCrashCount", currentCount + 1)
        }
    }
}
