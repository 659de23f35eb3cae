/*
 * Reads device state and opens the matching system settings screen for Wi-Fi, battery saver,
 * battery optimization and overlay permission. Each check has a matching open or request method,
 * and each uses AppContext as its context. The Wi-Fi and power managers are looked up once,
 * cached, and may be null, in which case each check falls back to a fixed answer. API-level
 * branches decide which settings action or permission check is used on each Android version.
 */
package zalvira

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import util.AppInfoUtil
import app.core2.AppContext

@SuppressLint("WifiManagerLeak")
object DeviceSettingsHelper {
    /**
     * Kotlin lazy is synchronized by default, so the service is looked up once even with
     * concurrent callers; the safe cast leaves null if the service is not a WifiManager.
     */
    private val wifiManagerLazy = lazy {
        AppContext.getContext().getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    private val powerManagerLazy = lazy {
        AppContext.getContext().getSystemService(Context.POWER_SERVICE) as? PowerManager
    }

    fun isWifiEnabled(): Boolean {
        // With no WifiManager this reports Wi-Fi as off.
        return getWifiManager()?.isWifiEnabled ?: false
    }

    /**
     * Below API 29 Wi-Fi is also switched on before the settings screen opens; from 29 on only the
     * screen is opened.
     */
    fun openWifiSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getWifiManager()?.isWifiEnabled = true
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                // NEW_TASK is needed to start an activity from a context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AppContext.getContext().startActivity(intent)
        } else {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AppContext.getContext().startActivity(intent)
        }
    }

    /**
     * WLAN高级设置(休眠时保持WLAN连接所在的页面)
     */
    fun openWifiSettingsDefault() {
        val intent = Intent(Settings.ACTION_WIFI_IP_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        AppContext.getContext().startActivity(intent)
    }

    fun isPowerSaveEnabled(): Boolean {
        // Below API 22 power-save mode is not queried and always reads as false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getPowerManager()?.isPowerSaveMode ?: false
        } else false
    }

    fun openBatterySaverSettings() {
        // No-op below API 22, where this settings action is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AppContext.getContext().startActivity(intent)
        }
    }

    fun isBatteryOptimizationIgnored(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reports true below API 23 or when no PowerManager is available, so callers see
            // nothing to request in those cases.
            getPowerManager()?.isIgnoringBatteryOptimizations(AppContext.getContext().packageName)
                ?: true
        } else true
    }

    fun requestIgnoreBatteryOptimizations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                // The package URI makes the system prompt for this app rather than show a list.
                data = Uri.parse("package:${AppContext.getContext().packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AppContext.getContext().startActivity(intent)
        }
    }

    fun canDrawOverlays(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val appOpsManager =
                    AppContext.getContext().getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                // A missing AppOpsManager ends the check with false before Settings is consulted.
                val mode = appOpsManager?.checkOpNoThrow(
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                    Process.myUid(),
                    AppContext.getContext().packageName
                ) ?: return false

                // Any one of the three grants it; for example, Settings reporting false with mode
                // MODE_IGNORED still returns true.
                return Settings.canDrawOverlays(AppContext.getContext()) ||
                        mode == AppOpsManager.MODE_ALLOWED ||
                        mode == AppOpsManager.MODE_IGNORED
            }

            // API 23 to 25 rely only on Settings.canDrawOverlays.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> Settings.canDrawOverlays(AppContext.getContext())

            else -> {
                // Before API 23 the overlay app-op is only reachable through the hidden checkOp method
                try {
                    val contextClass = Class.forName("android.content.Context")
                    val field = contextClass.getDeclaredField("APP_OPS_SERVICE").apply {
                        isAccessible = true
                    }
                    // The service name is read reflectively; a non-String value returns false.
                    val serviceName = field.get(contextClass) as? String ?: return false

                    val getSystemServiceMethod =
                        contextClass.getMethod("getSystemService", String::class.java)
                    val service = getSystemServiceMethod.invoke(
                        AppContext.getContext(),
                        serviceName
                    )

                    val appOpsClass = Class.forName("android.app.AppOpsManager")
                    // MODE_ALLOWED is also read reflectively and is the only mode that counts as
                    // granted on this path.
                    val modeAllowedField =
                        appOpsClass.getDeclaredField("MODE_ALLOWED").apply { isAccessible = true }
                    val checkOpMethod = appOpsClass.getMethod(
                        "checkOp",
                        Int::class.java,
                        Int::class.java,
                        String::class.java
                    )

                    // 24 is the app-op code for drawing over other apps
                    val currentMode = checkOpMethod.invoke(
                        service,
                        24,
                        Binder.getCallingUid(),
                        AppContext.getContext().packageName
                    ) as Int

                    currentMode == modeAllowedField.getInt(appOpsClass)
                } catch (e: Exception) {
                    // Any reflection failure, such as a missing field or method, reports the
                    // permission as not granted.
                    false
                }
            }
        }
    }

    fun requestOverlayPermission() {
        // From API 23 the system overlay screen for this package is opened; earlier versions defer
        // to AppInfoUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.parse("package:${AppContext.getContext().packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AppContext.getContext().startActivity(intent)
        } else {
            AppInfoUtil.openOverlaySettings(AppContext.getContext())
        }
    }

    /**
     * Both getters expose the lazily cached managers, so the lookup happens on first use by any
     * method.
     */
    fun getWifiManager(): WifiManager? = wifiManagerLazy.value

    fun getPowerManager(): PowerManager? = powerManagerLazy.value

    fun openVendorSettings() {
        // Delegates to RomVersionHelper for the ROM-specific settings screen.
        RomVersionHelper.openRomSettings()
    }
}
