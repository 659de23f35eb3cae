/*
 * Keeps a safe-mode flag in a private SharedPreferences file: the setter writes it, the reader
 * returns false when it is absent, and the clearer removes it.
 */
package app.update

import android.annotation.SuppressLint
import android.content.Context
import logging.Logger2

@SuppressLint("StaticFieldLeak")
object SafeModeManager {
    // Java callers reach the object as SafeModeManager.instance
    @JvmField
    val instance = this

    private const val SP_NAME = "ecloudSafeMode"

    fun setSafeModeEnabled(context: Context, enable: Boolean) {
        Logger2.e("设置安全模式flag:$enable，重启后生效")
        if (!enable) {
            // Turning safe mode off also clears the crash records kept by AppVersionHelper, before
            // the flag itself is written.
            AppVersionHelper.clearCrashRecords(context)
        }
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            putBoolean("enableSafeMode", enable)
            // commit() writes synchronously, so the new value is stored before this method
            // returns.
            commit()
        }
    }

    fun isSafeModeEnabled(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // A missing key reads as false, which is also the state after clearSafeModeFlag.
        return sharedPreferences.getBoolean("enableSafeMode", false)
    }

    fun clearSafeModeFlag(context: Context) {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            remove("enableSafeMode")
            commit()
        }
    }

}
