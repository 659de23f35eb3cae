/*
 * A diagnostics screen that shows stored crash counters, their last timestamps and the safe-mode
 * flag, and offers buttons that either throw a deliberate crash or write recovery-related flags
 * and a config address before restarting the app. Every flag-writing handler persists its values
 * first and calls AppRestarter last, so the restarted process starts with the new state.
 */
package com.telrolia.module_crash.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.update.AppRestarter
import app.update.AppVersionHelper
import app.update.RecoveryModeHelper
import app.update.SafeModeManager
import com.didi.drouter.annotation.Router
import com.telrolia.module_crash.databinding.ActivityTestCrashBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The router path lets DRouter open this screen by the string rather than by class reference.
 */
@Router(path = "/ecloud/crash")
class TestCrashActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityTestCrashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTestCrashBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The binding must be set before these run; crash info is read once here, so the text does
        // not refresh until the activity is recreated.
        setupViews()
        initData()
        bindClickListeners()
    }

    private fun setupViews() {
        //打印数据
        showCrashInfo()
    }

    private fun showCrashInfo() {
        val crashCount = AppVersionHelper.getCrashCount(this)
        val safeModeCrashCount = AppVersionHelper.getSafeModeCrashCount(this)
        val lastCrashTime = AppVersionHelper.getCrashTimestamp(this)
        val lastSafeModeCrashTime = AppVersionHelper.getSafeModeCrashTimestamp(this)
        val safeMode = SafeModeManager.isSafeModeEnabled(this)
        // SimpleDateFormat.format accepts the numeric timestamps as epoch milliseconds.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        viewBinding.tvCrashInfo.text = "当前奔溃次数:${crashCount}\n" +
                "当前安全模式奔溃次数:${safeModeCrashCount}\n" +
                "上次奔溃时间${dateFormat.format(lastCrashTime)}\n" +
                "上次安全模式奔溃时间:${dateFormat.format(lastSafeModeCrashTime)}\n" +
                "当前安全模式是否打开:${safeMode}"
    }

    private fun initData() {}

    private fun bindClickListeners() {
        // Each listener forwards the clicked view, though no handler reads it.
        viewBinding.btnMockCrash.setOnClickListener {
            mockCrash(it)
        }
        viewBinding.btnEnterSafeMode.setOnClickListener {
            onEnterSafeModeClick(it)
        }
        viewBinding.btnEnterRecoveryMode.setOnClickListener {
            onEnterRecoveryModeClick(it)
        }
        viewBinding.btnEnterRecoveryModeWarning.setOnClickListener {
            onEnterRecoveryModeWarningClick(it)
        }
        viewBinding.btnChangeConfigUrl.setOnClickListener {
            onChangeConfigUrlClick(it)
        }
    }

    fun mockCrash(view: View) {
        // Thrown on the main thread inside a click callback, so this handler does not catch it.
        throw IllegalStateException("模拟奔溃")
    }

    fun onEnterSafeModeClick(view: View) {
        // The application context is used because this activity is torn down by the restart.
        SafeModeManager.setSafeModeEnabled(applicationContext, true)
        AppRestarter.restartApp(applicationContext)
    }

    fun onEnterRecoveryModeClick(view: View) {
        RecoveryModeHelper.setRecoveryEnabled(applicationContext, true)
        // Safe mode is cleared so that only the recovery flag is active after restart.
        SafeModeManager.setSafeModeEnabled(applicationContext, false)
        AppRestarter.restartApp(applicationContext)
    }

    fun onEnterRecoveryModeWarningClick(view: View) {
        // Both modes are switched off, leaving only the warning flag set.
        RecoveryModeHelper.setWarningShown(applicationContext, true)
        RecoveryModeHelper.setRecoveryEnabled(applicationContext, false)
        SafeModeManager.setSafeModeEnabled(applicationContext, false)
        AppRestarter.restartApp(applicationContext)
    }

    fun onChangeConfigUrlClick(view: View) {
        // An empty input falls back to the default config address
        val url = viewBinding.etConfigUrl.text.trim().toString().let {
            if (it.isEmpty()) {
                "https://config.example/app/recovery.json"
            } else {
                it
            }
        }
        // The address is saved before the restart so the next launch can read it.
        AppVersionHelper.setCustomConfigUrl(applicationContext, url)
        AppRestarter.restartApp(applicationContext)
    }
}
