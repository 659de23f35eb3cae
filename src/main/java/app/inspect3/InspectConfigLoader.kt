/*
 * Reads the bundled inspect configuration JSON from the app assets and parses it with the shared
 * Gson instance. The page key and the four report configs each call loadConfig again, so every
 * access reopens and reparses the asset with no caching. Each report getter picks one named entry
 * from the response's config and converts it into an IssueConfig.
 */
package app.inspect3

import app.core.AppConfig
import com.telrolia.ecloudinspectbase.bean.api.InspectConfigResponse
import com.telrolia.ecloudinspectbase.bean.common.IssueConfig
import debug.inspect.InspectKeys

/**
 * Reads the inspect configuration from the bundled skeg_inspect_config.json asset.
 */
object InspectConfigLoader : InspectKeys() {
    /**
     * If the asset cannot be opened, open throws rather than returning null; use closes the reader
     * once the text is read.
     */
    fun loadConfig(): InspectConfigResponse? {
        val json = AppConfig.application.assets.open("skeg_inspect_config.json")
            .reader().use { it.readText() }
        val response = AppConfig.gson.fromJson(json, InspectConfigResponse::class.java)
        return response
    }

    /**
     * Falls back to "skeg" when the response or its code is null.
     */
    override fun getPageKey(): String = loadConfig()?.code ?: "skeg"

    /**
     * 设备上报-config
     */
    val deviceReportConfig: IssueConfig?
        get() = loadConfig()?.config?.get("device_report")?.asJsonObject?.let {
            AppConfig.gson.fromJson(it, IssueConfig::class.java)
        }

    /**
     * 问题上报-config
     */
    val reportConfig: IssueConfig?
        get() = loadConfig()?.config?.get("report")?.asJsonObject?.let {
            AppConfig.gson.fromJson(it, IssueConfig::class.java)
        }

    /**
     * 便捷上报-巡查上报-config
     */
    val convenientDeviceReportConfig: IssueConfig?
        get() = loadConfig()?.config?.get("convenient_device_report")?.asJsonObject?.let {
            AppConfig.gson.fromJson(it, IssueConfig::class.java)
        }

    /**
     * 便捷上报-config
     */
    val convenientReportConfig: IssueConfig?
        get() = loadConfig()?.config?.get("convenient_report")?.asJsonObject?.let {
            AppConfig.gson.fromJson(it, IssueConfig::class.java)
        }
}
