/*
 * Keeps recovery-mode state in the ecloudRecoveryMode preferences file under two separate
 * switches. enableRecoveryMode is set from local crash counting. configEnableRecoveryMode is
 * driven by the remote config that launchConfigFetch downloads. That fetch matches the app's
 * version code against the config's enableList and changes the config switch only when the result
 * differs, restarting the app each time. Turning the switch off also clears safe mode and the
 * crash records.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import app.core2.AppConstants
import com.telrolia.module_crash.activity.RecoveryModeActivity
import com.telrolia.module_crash.backend.RecoveryConfigBean
import crash.api.ApiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2

object RecoveryModeHelper {
    // Java callers reach the object as RecoveryModeHelper.instance
    @JvmField
    val instance = this

    /**
     * Last fetched remote config, readable from outside but assigned only by launchConfigFetch; a
     * failed fetch leaves it unchanged.
     */
    var config: RecoveryConfigBean? = null
        private set

    fun launchConfigFetch(context: Context) {
        // Runs on IO; a network or parse failure keeps the previous config and skips the checks
        // below, while a null config counts as "not enabled".
        GlobalScope.launch(Dispatchers.IO) {
            config = runCatching {
                // Falls back to AppConstants.recoveryUrl only when the stored URL is empty; no
                // request is made if both are empty.
                val local = AppVersionHelper.getCustomConfigUrl(context).ifEmpty { AppConstants.recoveryUrl }
                if (local.isNullOrEmpty()) null else ApiFactory.createConfigApi().getRecoveryConfig(local)
            }.getOrElse { return@launch }
            val currentVerCode = AppVersionHelper.getVersionCode(context)
            //判断当前的versionCode是否在恢复模式的版本当中
            val hit = config?.enableList?.any { currentVerCode == it } ?: false
            if (hit) {
                Log.d("RecoveryModeHelper","配置开启恢复模式")
                // Acting only when the switch changes keeps a lasting hit from restarting the app
                // on every fetch.
                if (!isConfigEnabled(context)) {
                    setConfigEnabled(context, true)
                    //重启app
                    AppRestarter.restartApp(context)
                }
            } else {
                Log.d("RecoveryModeHelper","配置关闭恢复模式")
                // Leaving config-driven recovery clears safe mode, crash records and the local
                // recovery flags before restarting, so none of that state carries over.
                if (isConfigEnabled(context)) {
                    setConfigEnabled(context, false)
                    SafeModeManager.setSafeModeEnabled(context, false)
                    AppVersionHelper.clearCrashRecords(context)
                    SafeModeManager.clearSafeModeFlag(context)
                    clearRecoveryFlags(context)
                    AppRestarter.restartApp(context)
                }
            }
        }
    }

    /**
     * Removes both local keys but leaves configEnableRecoveryMode, which only setConfigEnabled
     * changes.
     */
    fun clearRecoveryFlags(context: Context) {
        val prefs = context.getSharedPreferences("ecloudRecoveryMode", Context.MODE_PRIVATE)
        // commit = true writes synchronously, so the change is stored before callers that restart
        // the app right after.
        prefs.edit(commit = true) {
            remove("enableRecoveryMode")
            remove("ecloudRecoveryModeWarning")
        }
    }

    fun isRecoveryEnabled(context: Context): Boolean {
        return context.getSharedPreferences("ecloudRecoveryMode",Context.MODE_PRIVATE).
            getBoolean("enableRecoveryMode", false)
    }

    fun setRecoveryEnabled(context: Context, enable: Boolean) {
        Logger2.e("设置恢复模式flag:$enable")
        // Turning recovery off clears the crash records first, so counting starts afresh.
        if(!enable){
            //如果当前标志位不进入恢复模式了，重置计数器
            AppVersionHelper.clearCrashRecords(context)
        }
        val prefs = context.getSharedPreferences("ecloudRecoveryMode", Context.MODE_PRIVATE)
        prefs.edit(commit = true) {
            putBoolean("enableRecoveryMode", enable)
        }
    }

    fun isWarningShown(context: Context): Boolean {
        return context.getSharedPreferences("ecloudRecoveryMode",Context.MODE_PRIVATE).
        getBoolean("ecloudRecoveryModeWarning", false)
    }

    /**
     * Set to true by CrashHandler.handleSafeModeCrash once safe-mode crashes reach 10 to 29.
     */
    fun setWarningShown(context: Context, enable: Boolean) {
        Logger2.e("设置进入恢复模式弹窗flag:$enable")
        val prefs = context.getSharedPreferences("ecloudRecoveryMode", Context.MODE_PRIVATE)
        prefs.edit(commit = true) {
            putBoolean("ecloudRecoveryModeWarning", enable)
        }
    }

    /**
     * 打开RecoveryModeActivity
     */
    fun startRecoveryActivity(context: Context){
        context.startActivity(Intent(context,RecoveryModeActivity::class.java).apply {
            // NEW_TASK lets a non-Activity context start it; CLEAR_TASK removes the existing
            // activities so this one is alone in its task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    /**
     * Remote switch, which chooseHandler checks alongside isRecoveryEnabled.
     */
    fun isConfigEnabled(context: Context): Boolean{
        val prefs = context.getSharedPreferences("ecloudRecoveryMode", Context.MODE_PRIVATE)
        return prefs.getBoolean("configEnableRecoveryMode", false)
    }

    fun setConfigEnabled(context: Context, enable: Boolean){
        Logger2.e("接口设置恢复模式flag:$enable")
        val prefs = context.getSharedPreferences("ecloudRecoveryMode", Context.MODE_PRIVATE)
        prefs.edit(commit = true) {
            putBoolean("configEnableRecoveryMode", enable)
        }
    }
}
