/*
 * Exposes inspection settings that are read on every access from the account provider's config
 * string, whose "ECloudInspect" object supplies the values. defaultConfig stands in when that
 * string is empty or lacks the object. Identity values (sysId, userId, realName) are instead
 * parsed from the provider's selected-org JSON, each with its own fixed fallback. Nothing is
 * cached: every getter parses the JSON again, so a change in the provider shows up on the next
 * read.
 */
package app.inspect.upload

import android.text.TextUtils
import app.core.AppConfig
import app.core2.AppContext
import com.telrolia.ecloudbase.iprovider.IAccountProvider
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * 巡查模块配置读取，统一管理 EC 中心配置访问
 */
object InspectConfig {

    /**
     * Captured once, when the object is first used; if it is null then, every getter returns its
     * fallback for as long as the object lives.
     */
    val accountProvider: IAccountProvider? = AppContext.getAccountProvider()

    /**
     * 服务地址，从ec配置中读取，读取失败时记录日志
     */
    val baseUrl: String?
        get() {
            // configJson never yields null, so a missing key gives an empty string from optString;
            // the error is logged, but that empty value is still returned.
            val baseUrl = configJson?.optString("baseUrl")
            if (TextUtils.isEmpty(baseUrl)) {
                Logger2.error("从ec获取baseurl失败，请先检查ec配置信息!")
            }
            return baseUrl
        }

    private val configJson: JSONObject?
        get() {
            // 配置信息从ec中获取
            val config: JSONObject?
            val jsonConfig = accountProvider?.config
            config = if (jsonConfig?.isNotEmpty() == true) {
                JSONObject(jsonConfig).optJSONObject("ECloudInspect")
            } else {
                defaultConfig()
            }
            // optJSONObject gives null when "ECloudInspect" is absent or is not an object, so this
            // fallback also covers a config string that parses but lacks that entry.
            return config ?: defaultConfig()
        }

    /**
     * Supplies only baseUrl, the map coordinates and minUploadTrafficSpeed; the other getters find
     * none of their keys here and return their own inline defaults.
     */
    private fun defaultConfig(): JSONObject {
        val config = JSONObject()
        try {
            config.put("baseUrl", AppConfig.baseUrl)
            config.put("map_lat", 22.29277777)
            config.put("map_lng", 111.92805555)
            config.put("minUploadTrafficSpeed", 50)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return config
    }

    /**
     * App ID
     */
    val sysId: String
        get() {
            // The fallback applies only when the provider or selectedOrg is null; a selectedOrg
            // JSON without "sysId" returns an empty string instead.
            return accountProvider?.selectedOrg?.let {
                JSONObject(it).optString("sysId")
            } ?: AppConfig.appKey
        }

    /**
     * 用户id
     */
    val userId: String
        get() {
            return accountProvider?.selectedOrg?.let {
                JSONObject(it).optString("userId")
            } ?: "0ca47c2b-621e-4157-a388-ae33e3ad3f24"
        }

    /**
     * 真实姓名
     */
    val realName: String
        get() {
            return accountProvider?.selectedOrg?.let {
                JSONObject(it).optString("realName")
            } ?: "测试人员"
        }

    /**
     * 是否接受GPS信息中网络状态速度为0的点
     */
    val isAcceptZeroSpeed: Boolean
        get() {
            return configJson?.optBoolean("acceptNetworkSpeedZero", true) ?: true
        }

    /**
     * 是否启用实时巡查坐标偏移纠正
     */
    val isRectificationEnabled: Boolean
        get() {
            return configJson?.optBoolean("enableRectification", false) ?: false
        }

    /**
     * 当前用户id
     */
    val currentUserId: String
        get() = userId

    /**
     * 允许的最大ec定位半径（单位：m）
     */
    val maxGpsAccuracy: Float
        get() = (configJson?.optDouble("maxGpsAccuracy", 200.0) ?: 200.0).toFloat()

    /**
     * 允许的最大巡查降噪的路程，单位：m
     */
    val maxInspectDistance: Float
        get() = (configJson?.optDouble("maxInspectDistance", 56.0) ?: 56.0).toFloat()

    /**
     * 最大巡查车速 m/s
     */
    val maxInspectSpeed: Float
        get() = (configJson?.optDouble("maxInspectSpeed", 27.8) ?: 27.8).toFloat()

    /**
     * 最大车速变化 m/s
     */
    val maxSpeedChange: Float
        get() = (configJson?.optDouble("maxSpeedChange", 11.0) ?: 11.0).toFloat()

    /**
     * 允许的最小巡查降噪的路程，单位：m
     */
    val minInspectDistance: Float
        get() = (configJson?.optDouble("minInspectDistance", 2.2) ?: 2.2).toFloat()

    /**
     * 允许的最小巡查车速
     */
    val minInspectSpeed: Float
        get() = (configJson?.optDouble("minInspectSpeed", 1.2) ?: 1.2).toFloat()

    /**
     * 是否使用基站定位
     */
    val isUseCellLocationType: Boolean
        get() {
            return configJson?.optBoolean("useCellLocationType", false) ?: false
        }
}
