package com.telrolia.inspectbase.util

import org.json.JSONObject

/**
 * 解析用户信息（所选单位的json，见ECloudConfig.userInfo）
 */
object UserInfoParser {

    /**
     * 用户姓名（realName）；空或无法解析的信息为空字符串
     */
    fun getUserName(userInfo: String?): String {
        if (userInfo.isNullOrEmpty()) return ""
        return try {
            // A missing realName key also yields an empty string, through optString's default.
            JSONObject(userInfo).optString("realName")
        } catch (e: Exception) {
            ""
        }
    }
}
