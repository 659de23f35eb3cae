package com.telrolia.skmainpage.util

import android.content.Context
import android.content.SharedPreferences
import app.core2.AppContext
import com.telrolia.skmainpage.api.bean.AdminMainPageCacheKey

/**
 * 管理员首页各组件的数据缓存
 * The last answer of each widget (and the chosen area) is kept per user, so the page can show it
 * at once and refresh from the network afterwards.
 */
object AdminMainPageWidgetCacheUtil {

    private const val FILE_NAME = "skmainpage_admin_widget_cache"

    private fun prefs(): SharedPreferences =
        AppContext.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** Keys carry the user's phone, so accounts on one device do not see each other's data. */
    private fun userKey(key: String) = key + "_" + SKMainPageUtil.getPhone()

    @JvmStatic
    fun saveWidgetCache(key: String, json: String?) {
        // A null json removes the key, so saveAreaCode(null) clears the saved area. apply writes
        // in the background.
        prefs().edit().putString(userKey(key), json).apply()
    }

    /** null when nothing was saved under the key. */
    @JvmStatic
    fun getSaveWidgetCache(key: String): String? {
        // Looked up under the current phone, so another account's entry is never returned.
        return prefs().getString(userKey(key), null)
    }

    @JvmStatic
    fun saveAreaCode(areaCode: String?) {
        saveWidgetCache(AdminMainPageCacheKey.KEY_ADMIN_MAIN_PAGE_AREA_CODE, areaCode)
    }

    /** 切换账号或组织时清除所有缓存 */
    @JvmStatic
    fun clearWidgetCache() {
        // Clears the whole file, which includes the entries of every user, not only the current
        // one.
        prefs().edit().clear().apply()
    }
}
