/*
 * Reports whether Wi-Fi is on through a lazily fetched WifiManager and opens the system Wi-Fi
 * settings page, both using GenericInspect's application.
 */
package com.telrolia.inspectbase.util

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings

import com.telrolia.inspectbase.GenericInspect

/**
 * 检查wifi情况,并跳转到wifi设置
 * */
object CheckWifiStatusUtil {

    /**
     * Because this is a safe cast, a service that is not a WifiManager leaves this null, and
     * isWifiEnable then returns null.
     */
    private val wifiManager by lazy {
        GenericInspect.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    //跳转到系统wifi设置页面
    fun goToWifiSetting() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // The intent is started from the application rather than from an activity, so Android
        // requires this new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        GenericInspect.application.startActivity(intent)
    }

    /**
     * 手机wifi是否打开
     *
     * @return true:开启, false:未开启, null:无法获取WifiManager
     */
    fun isWifiEnable(): Boolean? {
        return wifiManager?.isWifiEnabled
    }

}
