/*
 * Shows four device-setting rows (Wi-Fi, overlay permission, power saving, battery optimization)
 * plus a guide area, and sets each row's button from the current state reported by
 * DeviceSettingsHelper. onCreate binds the layout and builds the guide once. onResume re-reads all
 * four settings, so coming back from a system settings screen updates the buttons. Taps on any
 * registered button reach onClick, which calls the matching DeviceSettingsHelper action based on
 * the view id.
 */
package com.telrolia.module_location.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.telrolia.module_location.R
import com.telrolia.module_location.databinding.ActivityBackgroundPermissionBinding
import zalvira.DeviceSettingsHelper
import zalvira.RomVersionHelper
import zalvira.StepImageAdapter
import zalvira.StepImageProvider

class BackgroundPermissionActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned first thing in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivityBackgroundPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBackgroundPermissionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        bindClickListeners()
        setupBackButton()
    }

    /**
     * Runs after onCreate and again each time the user returns from a settings screen, so the rows
     * show the state read at the latest resume.
     */
    override fun onResume() {
        super.onResume()
        refreshOverlayState()
        refreshWifiSettingState()
        refreshBatterySavingState()
        refreshBatteryOptimizeState()
    }

    /**
     * All four refresh methods use the same two states. When the setting is already as wanted, the
     * button gets black text, no background and no listener, so taps do nothing. Otherwise it gets
     * white "go to settings" text on the setting-item drawable and sends taps to onClick.
     */
    fun refreshWifiSettingState() {
        DeviceSettingsHelper.run {
            if (isWifiEnabled()) {
                with(viewBinding.btnWifiSetting) {
                    text = "已打开"
                    setTextColor(Color.BLACK)
                    background = null
                    setOnClickListener(null)
                }
            } else {
                with(viewBinding.btnWifiSetting) {
                    text = "前往设置"
                    setTextColor(Color.WHITE)
                    background = ContextCompat.getDrawable(
                        this@BackgroundPermissionActivity,
                        R.drawable.alive_shape_setting_item
                    )
                    setOnClickListener(this@BackgroundPermissionActivity)
                }
            }
        }
    }

    fun refreshOverlayState() {
        DeviceSettingsHelper.run {
            if (canDrawOverlays()) {
                with(viewBinding.btnOverlay) {
                    text = "已允许"
                    setTextColor(Color.BLACK)
                    background = null
                    setOnClickListener(null)
                }
            } else {
                with(viewBinding.btnOverlay) {
                    text = "前往设置"
                    setTextColor(Color.WHITE)
                    background = ContextCompat.getDrawable(
                        this@BackgroundPermissionActivity,
                        R.drawable.alive_shape_setting_item
                    )
                    setOnClickListener(this@BackgroundPermissionActivity)
                }
            }
        }
    }

    fun refreshBatterySavingState() {
        DeviceSettingsHelper.run {
            // This row is inverted compared with the others: the wanted state is power saving off,
            // labeled "not enabled". With power saving on, the button links to the battery saver
            // settings.
            if (!isPowerSaveEnabled()) {
                with(viewBinding.btnBatterySaving) {
                    text = "未开启"
                    setTextColor(Color.BLACK)
                    background = null
                    setOnClickListener(null)
                }
            } else {
                with(viewBinding.btnBatterySaving) {
                    text = "前往设置"
                    setTextColor(Color.WHITE)
                    background = ContextCompat.getDrawable(
                        this@BackgroundPermissionActivity,
                        R.drawable.alive_shape_setting_item
                    )
                    setOnClickListener(this@BackgroundPermissionActivity)
                }
            }
        }
    }

    fun refreshBatteryOptimizeState() {
        DeviceSettingsHelper.run {
            if (isBatteryOptimizationIgnored()) {
                with(viewBinding.btnBatteryOptimize) {
                    text = "已忽略"
                    setTextColor(Color.BLACK)
                    background = null
                    setOnClickListener(null)
                }
            } else {
                with(viewBinding.btnBatteryOptimize) {
                    text = "前往设置"
                    setTextColor(Color.WHITE)
                    background = ContextCompat.getDrawable(
                        this@BackgroundPermissionActivity,
                        R.drawable.alive_shape_setting_item
                    )
                    setOnClickListener(this@BackgroundPermissionActivity)
                }
            }
        }
    }

    /**
     * 根据系统版本刷新引导步骤图片列表
     */
    fun refreshGuideView() {
        // For example, a version of 5 shows the horizontal step image list and hides the tip text.
        // A version of 7 or -1 hides the list and shows tvGuardTips instead.
        val version = RomVersionHelper.getVersion()
        if (version > 6 || version == -1) {
            with(viewBinding) {
                rvStep.isVisible = false
                tvGuardTips.isVisible = true
            }
        } else {
            with(viewBinding) {
                rvStep.isVisible = true
                tvGuardTips.isVisible = false
            }
            val stepIds = StepImageProvider.getStepImageIds()
            val adapter = StepImageAdapter(stepIds)
            viewBinding.rvStep.run {
                // Built with the application context, and it scrolls horizontally without
                // reversing the item order.
                layoutManager = LinearLayoutManager(application, RecyclerView.HORIZONTAL, false)
                setAdapter(adapter)
            }
        }
    }

    /**
     * Besides registering the btnBackRun listener, this builds the guide view, so the guide is set
     * up once per onCreate and is not refreshed on resume.
     */
    fun bindClickListeners() {
        viewBinding.btnBackRun.setOnClickListener(this)
        refreshGuideView()
    }

    fun setupBackButton() {
        viewBinding.ivBack.setOnClickListener { finish() }
    }

    /**
     * Only buttons registered with this activity as listener arrive here. The four setting buttons
     * are registered only while their setting is not in the wanted state, while btnBackRun is
     * registered once. Any other id matches no branch and does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOverlay -> {
                DeviceSettingsHelper.requestOverlayPermission()
            }

            R.id.btnWifiSetting -> {
                DeviceSettingsHelper.openWifiSettings()
            }

            R.id.btnBatterySaving -> {
                DeviceSettingsHelper.openBatterySaverSettings()
            }

            R.id.btnBatteryOptimize -> {
                DeviceSettingsHelper.requestIgnoreBatteryOptimizations()
            }

            R.id.btnBackRun -> {
                // This calls openWifiSettingsDefault, a different helper call from the one the
                // Wi-Fi row uses.
                DeviceSettingsHelper.openWifiSettingsDefault()
            }
        }
    }
}
