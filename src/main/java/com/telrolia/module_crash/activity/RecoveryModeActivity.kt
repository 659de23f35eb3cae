/*
 * Runs a recovery screen for app versions under maintenance and decides what to do from a remote
 * recovery config. On each resume the activity fetches that config. If the running version code is
 * listed as enabled, it may show a forced update dialog, show or hide the logout button, upload
 * logs once and log the user out. Otherwise any update dialog is dismissed. Buttons let the user
 * recheck, upload logs, or clear recovery and safe-mode state, log out and restart, with the
 * dialog reference and the one-shot upload flag shared between these paths.
 */
package com.telrolia.module_crash.activity

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.telrolia.module_crash.backend.RecoveryConfigBean
import com.telrolia.module_crash.databinding.ActivityRecoveryModeBinding

import app.update.AppRestarter
import app.update.AppVersionHelper
import app.update.CrashUpdateDialog
import app.update.LogUploader
import app.update.RecoveryModeHelper
import app.update.SafeModeManager

import context.AppContextHolder

import crash.api.ApiFactory

import app.core2.AppConstants
import app.core2.AppContext

import prefs.PreferenceUtils

import update.UpdateManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecoveryModeActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "RecoveryModeActivity"
    }

    /**
     * Inflated in onCreate before the click listeners are bound and before onResume starts a
     * status check, so every later method can read it.
     */
    private lateinit var viewBinding: ActivityRecoveryModeBinding

    /**
     * Kept so repeated status checks reuse or replace a single dialog instead of stacking new
     * ones; the dialog's dismiss listener clears it.
     */
    private var maintenanceDialog: CrashUpdateDialog? = null

    // 是否已自动上传过日志
    private var toUpload = false

    /**
     * Overwritten on every status check, and set to null when the request throws.
     */
    private var recoveryConfig: RecoveryConfigBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置状态栏背景颜色为黑色
        window.statusBarColor = Color.BLACK
        super.onCreate(savedInstanceState)

        viewBinding = ActivityRecoveryModeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        showVersionInfo()
        initData()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen always refetches the config and
        // re-evaluates the dialog and button state.
        checkRecoveryStatus()
    }

    fun getMaintenanceDialog(): CrashUpdateDialog? = maintenanceDialog

    private fun initData() {
        // Reset when the activity is created, so each new instance may auto-upload logs once.
        toUpload = false
    }

    /** 检查维护结束 */
    private fun checkRecoveryStatus() {
        // 检查维护是否结束
        lifecycleScope.launch {
            // 请求恢复配置
            recoveryConfig = try {
                // An empty server URL from AppVersionHelper falls back to
                // AppConstants.recoveryUrl.
                var host = AppVersionHelper.getCustomConfigUrl(applicationContext)
                if (host.isEmpty()) {
                    host = AppConstants.recoveryUrl
                }
                // Any Throwable from this request gives a null config, which takes the else branch
                // below: the dialog is dismissed and the waiting toast is shown.
                ApiFactory.createConfigApi().getRecoveryConfig(host)
            } catch (e: Throwable) {
                null
            }
            val currentVersionCode = AppVersionHelper.getVersionCode(applicationContext)
            // A null config or a null enableList counts as not listed, because the safe call
            // yields null and null is not true.
            if (recoveryConfig?.enableList?.any { it == (currentVersionCode) } == true) {
                val currentVerCode = AppVersionHelper.getVersionCode(applicationContext)
                val updateVerCode = recoveryConfig?.updateVersionCode ?: 0L
                // Example: running 105 with updateVersionCode 110 shows the update dialog if a URL
                // is present; a missing updateVersionCode becomes 0, so only the toast appears.
                if (currentVerCode < updateVerCode) {
                    // 维护结束
                    val updateUrl = recoveryConfig?.updateUrl
                    if (updateUrl.isNullOrEmpty().not()) {
                        // 展示更新弹窗
                        val version = recoveryConfig?.updateVersion ?: ""
                        showMaintenanceDialog(version, recoveryConfig!!.updateUrl!!)
                    } else {
                        // 提示维护暂未结束
                        Toast.makeText(applicationContext, "维护暂未结束，请耐心等候！", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // 提示维护暂未结束
                    Toast.makeText(applicationContext, "维护暂未结束，请耐心等候！", Toast.LENGTH_SHORT).show()
                }
                // A null showLogout leaves the button's current visibility unchanged.
                recoveryConfig?.showLogout?.let { show ->
                    viewBinding.btnLogout.visibility = if (show) View.VISIBLE else View.GONE
                }

                // Auto upload runs at most once per activity instance, and only when the decoded
                // stored number is non-empty and appears in autoUploadLoggerList.
                if (!toUpload) {
                    val phone = AppContext.decodeNumber(
                        PreferenceUtils.get(applicationContext, "login_user", "").toString()
                    )
                    if (phone.isNotEmpty()) {
                        if (recoveryConfig?.autoUploadLoggerList?.contains(phone) == true) {
                            toUpload = true
                            uploadLogs(applicationContext)
                        }
                    }
                }

                if (recoveryConfig?.autoLogout == true) {
                    Log.d(TAG, "自动退出登录")
                    // The context holders are set before the account provider is used, in the same
                    // order as the logout button uses.
                    AppContextHolder.setAppContext(applicationContext)
                    AppContext.init(applicationContext as? Application)
                    AppContext.getAccountProvider().logout()
                }
            } else {
                // 不在维护列表中，需要关闭维护弹窗
                getMaintenanceDialog()?.let {
                    if (it.isShowing) {
                        it.dismissAllowingStateLoss()
                    }
                }
                // 提示维护暂未结束
                Toast.makeText(applicationContext, "维护暂未结束，请耐心等候！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 点击事件 */
    private fun bindClickListeners() {
        viewBinding.btnLogout.setOnClickListener {
            val context = applicationContext
            // Nothing happens on click if the application context is not an Application instance.
            if (context is Application) {
                // 1. 强制初始化全局上下文（核心依赖）
                AppContextHolder.setAppContext(context) // 用项目统一方法更新 AppContext
                AppContext.init(context) // 确保底层库 AppContext 被初始化（传入非空的 Application）
                UpdateManager.resetUpdate(context)

                // 2. 清除所有模块的恢复模式标记（通用状态）
                RecoveryModeHelper.setRecoveryEnabled(context, false) // 清除恢复模式标志
                AppVersionHelper.clearCrashRecords(context) // 清除版本信息缓存
                SafeModeManager.clearSafeModeFlag(context) // 清除安全模式标记
                RecoveryModeHelper.clearRecoveryFlags(context) // 主动清除持久化恢复标记

                // 3. 清除登录状态
                AppContext.getAccountProvider().logout() // 清空登录Token

                // 4. 延迟退出并重启（确保状态清除完成）
                Toast.makeText(context, "3秒后退出登录并重启！", Toast.LENGTH_SHORT).show()
                // Launched in lifecycleScope, so if the activity is destroyed within the 3000 ms
                // delay, the restart is cancelled.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(3000L)
                    AppRestarter.restartApp(context)
                }
            }
        }
        viewBinding.btnCheckUpdate.setOnClickListener {
            checkRecoveryStatus()
        }
        viewBinding.btnUploadLogger.setOnClickListener {
            uploadLogs(applicationContext)
        }
    }

    /** 展示版本 */
    private fun showVersionInfo() {
        // 展示版本名称
        val versionName = AppVersionHelper.getVersionName(applicationContext)
        // A null or empty version name leaves the layout's default text in place.
        if (versionName.isNullOrEmpty().not()) {
            viewBinding.tvVersion.text = versionName
        }
        // 展示版本号
        val currentCode = AppVersionHelper.getVersionCode(applicationContext).toString()
        // The numeric version code goes into tvVersionName, while the name goes into tvVersion.
        viewBinding.tvVersionName.text = currentCode
    }

    /** 展示维护结束更新弹窗 */
    private fun showMaintenanceDialog(version: String, updateUrl: String) {
        // A visible dialog is kept as it is; a leftover instance that is not showing is dismissed
        // and replaced.
        if (maintenanceDialog?.isShowing == true) return
        maintenanceDialog?.dismissAllowingStateLoss()
        maintenanceDialog = CrashUpdateDialog().apply {
            updateContent = "维护结束，请更新app！"
            forceUpdate = true
            this.version = version
            downloadUrl = updateUrl
            // Clearing the field here lets the next status check create a fresh dialog.
            setOnDismissListener { maintenanceDialog = null }
        }
        maintenanceDialog?.show(supportFragmentManager)
    }

    /** 上报日志 */
    private fun uploadLogs(context: Context) {
        // Calls made while an upload is in progress are dropped, and the upload result is only
        // logged.
        if (LogUploader.isUploading.not()) {
            LogUploader.uploadLogFile(context, object : LogUploader.UploadResultCallback {
                override fun onUploadResult(success: Boolean) {
                    Log.d(TAG, "日志上报结果:$success")
                }
            })
        }
    }

}
