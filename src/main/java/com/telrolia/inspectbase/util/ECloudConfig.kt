/*
 * Supplies inspection settings, the current account's identity fields and location conversions. It
 * does this by reading JSON strings from an account provider that is looked up once through
 * DRouter. When that lookup yields nothing, every account-dependent member switches to fixed local
 * values instead. The location helpers write and read the same keys ("lttd", "lgtd", "type",
 * "speed", "accuracy", "time", "valid"), so a stored point can be turned back into a
 * ValidAMapLocation.
 */
package com.telrolia.inspectbase.util

import app.inspect.upload.TrueTimeUtils
import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.telrolia.ecloudbase.iprovider.IAccountProvider
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import logging.LogUtil
import org.json.JSONException
import org.json.JSONObject
import com.didi.drouter.api.DRouter
import date.DateUtil

/**
 * 获取e云配置工具类
 */
object ECloudConfig {
    /**
     * Resolved once when the object is first touched; the safe cast leaves it null if no provider
     * is registered or the service has another type, and that null selects the fixed-value
     * branches below.
     */
    val accountService = DRouter.build(IAccountProvider::class.java).setAlias("/login/accountservice").getService() as? IAccountProvider

    /**
     * 获取内测用的巡检app配置对象
     */
    private fun getDebugConfigObj(): JSONObject {
        // Used in place of the account's "patrol" settings when no account provider exists; the
        // values are fixed and carry no per-user data.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("baseUrl", GenericInspect.inspectBaseUrl)
            jsonObject.put("map_lat", 22.29277777)
            jsonObject.put("map_lng", 111.92805555)
            jsonObject.put("loc_accuracy", 200)
            jsonObject.put("max_speed", 20)
            jsonObject.put("min_speed", 0.5)
            jsonObject.put("min_distance", 5)
            jsonObject.put("min_inspect_time", 10)
            jsonObject.put("min_inspect_distance", 10)
            jsonObject.put("media_type_enum", 0)
            jsonObject.put("media_need_enum", 4)
            jsonObject.put("saveLastChoicePoint", true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * 获取e云配置config_json字段对象
     */
    val config: JSONObject? get() {
        // With a provider, the result is the "patrol" sub-object of the account's config string,
        // or null when the string is null, lacks that key, or fails to parse.
        return if (accountService == null) {
            // 走内测配置流程
            getDebugConfigObj()
        } else {
            accountService?.let {
                try {
                    val configStr = it.config
                    if (configStr != null) {
                        // This return leaves the getter directly, skipping the trailing null.
                        return JSONObject(configStr).optJSONObject("patrol")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            null
        }
    }

    /**
     * 获取巡检最小间隔时间
     */
    fun getMinDurationConfig(): Int {
        // -1 is the "not configured" result, kept when there is no provider, no selected org, no
        // "min_inspect_time" key, or unparsable org JSON; this reads the selected org, not the
        // "patrol" config.
        var minDuration = -1
        accountService?.let { accountService ->
            try {
                val selectedOrg = accountService.selectedOrg
                if (selectedOrg != null) {
                    val selectedOrgObject = JSONObject(selectedOrg)
                    minDuration = selectedOrgObject.optInt("min_inspect_time", -1)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return minDuration
    }

    /**
     * 获取巡检最小间隔距离
     */
    fun getMinDistanceConfig(): Double {
        // -1.0 plays the same "not configured" role as in getMinDurationConfig, here for
        // "min_inspect_distance".
        var minDistance = -1.0
        accountService?.let { accountService ->
            try {
                val selectedOrg = accountService.selectedOrg
                if (selectedOrg != null) {
                    val selectedOrgObject = JSONObject(selectedOrg)
                    minDistance = selectedOrgObject.optDouble("min_inspect_distance", -1.0)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return minDistance
    }

    /**
     * 获取baseUrl
     */
    val baseUrl: String? get() {
        // Null when config is null; optString yields an empty string when the key is missing, and
        // both cases are only logged, not replaced.
        var baseUrl = config?.optString("baseUrl")
        if (TextUtils.isEmpty(baseUrl)) {
            LogUtil.e("从ec获取baseurl失败，请先检查ec配置信息!")
        }
        return baseUrl
    }

    /**
     * 获取当前用户id
     */
    fun getUserId(): String {
        // Three outcomes: the org's "userId" (empty if the key is absent), "" when there is no
        // selected org or its JSON fails to parse, and a fixed id only when there is no provider
        // at all.
        return accountService?.let {
            try {
                val selectedOrg = it.selectedOrg
                selectedOrg?.let {
                    val selectedOrgObject = JSONObject(it)
                    val userId = selectedOrgObject.optString("userId")
                    // Returns from getUserId itself, not just from the let block.
                    return userId
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return@let ""
        } ?: "0ca47c2b-621e-4157-a388-ae33e3ad3f24"
    }

    /**
     * 获取当前系统id
     */
    val sysId: String get() {
        // Same three-way result as getUserId, but the no-provider fallback is
        // GenericInspect.debugSysId.
        return accountService?.let {
            try {
                val selectedOrg = it.selectedOrg
                selectedOrg?.let {
                    val jsonObject = JSONObject(selectedOrg)
                    return jsonObject.optString("sysId")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return@let ""
        } ?: GenericInspect.debugSysId
    }


    /**
     * 获取用户名称
     * 无账号服务时返回测试人员
     */
    fun getUserName(): String {
        // Reads "realName" with the same fallback pattern as getUserId; the fixed name is used
        // only without a provider.
        return accountService?.let {
            try {
                val selectedOrg = it.selectedOrg
                selectedOrg?.let {
                    val selectedOrgObject = JSONObject(it)
                    val userName = selectedOrgObject.optString("realName")
                    return userName
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return@let ""
        } ?: "测试人员"
    }

    /**
     * 获取电话号码
     */
    fun getPhone(): String {
        return accountService?.let {
            // A provider with no login phone gives "", not the fixed number.
            it.loginPhone ?: ""
        } ?: "13000000000"
    }

    /**
     * 获取当前用户信息
     */
    val userInfo: String get() {

        // Stays null if parsing fails, which makes the getter return "".
        var jsonObject: JSONObject? = null
        if (accountService == null) {
            try {
                jsonObject = JSONObject(
                    "{\n" +
                            "\t\t\"apiUrl\": \"http:\\/\\/192.168.118.147:19091\\/app\",\n" +
                            "\t\t\"isDeveloper\": 0,\n" +
                            "\t\t\"openTest\": false,\n" +
                            "\t\t\"phone\": \"13000000001\",\n" +
                            "\t\t\"pwdType\": \"0\",\n" +
                            "\t\t\"realName\": \"张三\",\n" +
                            "\t\t\"sex\": \"男\",\n" +
                            "\t\t\"sysId\": \"f1a7def3-63f2-4c72-9380-4dde35da7d87\",\n" +
                            "\t\t\"sysName\": \"水库E管（内测版）\",\n" +
                            "\t\t\"userId\": \"e460a08f-9f66-42d9-85a5-f2219bd97dd6\",\n" +
                            "\t\t\"userPwd\": \"PASSWORD_HASH_PLACEHOLDER\"\n" +
                            "\t}"
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            accountService?.let {
                try {
                    val selectedOrg = it.selectedOrg
                    selectedOrg?.let {
                        // Parsing and re-serialising the org string means callers get normalised
                        // JSON text, not the raw string.
                        jsonObject = JSONObject(selectedOrg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return jsonObject?.toString() ?: ""
    }


    /**
     * json字符串转换为ValidAMapLocation
     */
    fun jsonObjectToValidAMapLocation(jsonObjectString: String?): ValidAMapLocation? {
        // Null input gives null, but a malformed string throws JSONException to the caller because
        // nothing catches it here.
        if (jsonObjectString == null) return null
        val jsonObject = JSONObject(jsonObjectString)
        return jsonObjectToValidAMapLocation(jsonObject)
    }

    /**
     * ValidAMapLocation转换为LatLng
     */
    fun validAMapLocationToLatLng(validAMapLocation: ValidAMapLocation): LatLng {
        return LatLng(validAMapLocation.data.latitude, validAMapLocation.data.longitude)
    }

    /**
     * AMapLocation转换为LatLng
     */
    fun aMapLocationToLatLng(aMapLocation: AMapLocation): LatLng {
        return LatLng(aMapLocation.latitude, aMapLocation.longitude)
    }

    /**
     * latLng转换成JsonObject
     */
    fun latLng2JsonObject(latLng: LatLng): JSONObject {
        val jsonObject = JSONObject()
        try {
            // The timestamp is the current time, not when the point was taken; type, speed and
            // accuracy are fixed values because a bare LatLng has none.
            jsonObject.put("time", DateUtil.formatDate(TrueTimeUtils.getNowDate(), ""))
            jsonObject.put("lttd", latLng.latitude)
            jsonObject.put("lgtd", latLng.longitude)
            jsonObject.put("type", 0)
            jsonObject.put("speed", 0)
            jsonObject.put("accuracy", 25)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * ValidAMapLocation转换为JsonObject
     */
    fun validAMapLocation2JsonObject(validAMapLocation: ValidAMapLocation): JSONObject {
        val jsonObject = JSONObject()
        try {
            // Also stamped with the current time rather than the location's own time, so reading
            // it back yields the save time.
            jsonObject.put("time", DateUtil.formatDate(TrueTimeUtils.getNowDate(), ""))
            jsonObject.put("valid", validAMapLocation.isValid)
            jsonObject.put("lttd", validAMapLocation.data.latitude)
            jsonObject.put("lgtd", validAMapLocation.data.longitude)
            jsonObject.put("type", validAMapLocation.data.locationType)
            jsonObject.put("speed", validAMapLocation.data.speed)
            jsonObject.put("accuracy", validAMapLocation.data.accuracy)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * jsonObject转ValidAMapLocation
     */
    fun jsonObjectToValidAMapLocation(jsonObject: JSONObject): ValidAMapLocation {
        val aMapLocation = AMapLocation("Trajectory")
        // A missing "valid" flag counts as valid, so objects from latLng2JsonObject read back as
        // valid points.
        val isValid = jsonObject.optBoolean("valid", true)
        aMapLocation.time =
            DateUtil.parseDate(jsonObject.optString("time"), TrueTimeUtils.getNowDate()).time
        // optDouble gives NaN for a missing key; for example {"lttd":22.3} yields latitude 22.3,
        // longitude NaN, speed NaN and accuracy NaN, while optInt leaves type at 0.
        aMapLocation.latitude = jsonObject.optDouble("lttd")
        aMapLocation.longitude = jsonObject.optDouble("lgtd")
        aMapLocation.locationType = jsonObject.optInt("type")
        aMapLocation.speed = jsonObject.optDouble("speed").toFloat()
        aMapLocation.accuracy = jsonObject.optDouble("accuracy").toFloat()
        return ValidAMapLocation(aMapLocation, isValid)
    }
}
