package app.inspect.upload

import android.content.Context
import app.core.AppConfig
import com.google.gson.reflect.TypeToken

/**
 * 接口数据缓存：按接口地址保存最近一次成功返回的数据（JSON），请求失败时读回
 */
object ApiCache {

    private const val FILE_NAME = "inspect_api_cache"

    private fun prefs() =
        AppConfig.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * 保存[key]对应的数据，覆盖之前的缓存
     */
    fun save(key: String, value: Any) {
        prefs().edit().putString(key, AppConfig.GSONInstance.toJson(value)).apply()
    }

    /**
     * 读取[key]对应的缓存；没有缓存或无法解析时返回[default]
     */
    inline fun <reified T> load(key: String, default: T): T {
        // Reified, so TypeToken<T> keeps the full generic type, such as a List of items, at run
        // time.
        val json = loadJson(key) ?: return default
        return runCatching {
            AppConfig.GSONInstance.fromJson<T>(json, object : TypeToken<T>() {}.type)
        }.getOrNull() ?: default
    }

    fun loadJson(key: String): String? = prefs().getString(key, null)
}
