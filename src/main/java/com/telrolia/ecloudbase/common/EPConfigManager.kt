/*
 * Keeps one config bean as JSON in preferences under the epConfig key. saveConfig turns each tab's
 * icon URLs into absolute ones before storing the bean, and loadConfig reads it back.
 * injectMainPageTabs copies the saved tabs into a config object's appConfig entry. Load and save
 * lock on the same class object, so the two never interleave, but clearConfig writes without that
 * lock.
 */
package com.telrolia.ecloudbase.common

import com.google.gson.Gson
import app.core2.AccountConfigHelper
import app.core2.AppContext
import org.json.JSONArray
import org.json.JSONObject
import prefs.PreferenceUtils

object EPConfigManager {

    /**
     * 加载多端配置, 存在返回bean, 不存在返回null
     */
    fun loadConfig(): EPConfigBean? {
        synchronized(EPConfigManager::class.java) {
            val json = PreferenceUtils.load(AppContext.application, "epConfig", "") as? String
            // A missing, non-string or empty stored value all mean there is no config, and a
            // cleared config reads back the same way.
            if (json == null || json.isEmpty()) {
                return null
            }
            return AppContext.gson.fromJson(json, EPConfigBean::class.java)
        }
    }

    /**
     * 注入保存的多端模块配置
     */
    fun injectMainPageTabs(orgConfigJsonObject: JSONObject): JSONObject {
        try {
            if (orgConfigJsonObject.has("appConfig")) {
                val strAppConfig = orgConfigJsonObject.optString("appConfig")
                // appConfig is read as a string and parsed here; when saved tabs exist, the parsed
                // object is put back in its place as a nested object.
                val appConfigJsonObject = JSONObject(strAppConfig)

                val epConfigBean = loadConfig()
                epConfigBean?.mainPageTabs?.let {
                    val tabsArray = JSONArray(Gson().toJson(it))
                    appConfigJsonObject.put("mainPageTabs", tabsArray)
                    orgConfigJsonObject.put("appConfig", appConfigJsonObject)
                }
            }
        } catch (e: Exception) {
            // 不抛出异常
            e.printStackTrace()
        }
        return orgConfigJsonObject
    }

    /**
     * 保存多端配置
     */
    fun saveConfig(bean: EPConfigBean?) {
        synchronized(EPConfigManager::class.java) {
            if (bean != null) {
                bean.mainPageTabs?.forEachIndexed { _, epMenuBean ->
                    val checkedIconUrl = epMenuBean.checkedIconUrl
                    val unCheckedIconUrl = epMenuBean.uncheckedIconUrl
                    val absCheckedIconUrl = AccountConfigHelper.toAbsoluteUrl(checkedIconUrl)
                    val absUncheckedIconUrl = AccountConfigHelper.toAbsoluteUrl(unCheckedIconUrl)

                    // Only a non-empty result replaces a URL, so a failed conversion keeps the URL
                    // that was already stored.
                    if (!absCheckedIconUrl.isNullOrEmpty())
                        epMenuBean.checkedIconUrl = absCheckedIconUrl
                    if (!absUncheckedIconUrl.isNullOrEmpty())
                        epMenuBean.uncheckedIconUrl = absUncheckedIconUrl
                }
                PreferenceUtils.save(AppContext.application, "epConfig", AppContext.gson.toJson(bean))
            } else {
                // A null bean stores an empty string, which loadConfig then treats as no config.
                PreferenceUtils.save(AppContext.application, "epConfig", "")
            }
        }
    }

    /**
     * 清空多端配置
     */
    fun clearConfig() {
        PreferenceUtils.save(AppContext.application, "epConfig", "")
    }
}
