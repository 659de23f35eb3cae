package com.telrolia.ecloudinspectbase.bean.api

import androidx.annotation.Keep
import app.core.AppConfig
import com.google.gson.JsonObject

/**
 * app应用下的子系统属性
 */
@Keep
data class InspectConfigResponse(
    val code: String,//编码
    val config: JsonObject?,//具体配置
    val isEnable: Int,//是否启用
    val name: String,//系统名
    val router: String?,//原生跳转地址
    val sort: Int,//排序
    val sysId: String,//系统id
    val sysName: String,//系统
    val url: String?,//对应 地址
    val version: Int//版本号
) {
    /**
     * Serializes this whole object, including the raw config JsonObject, with the app's shared
     * Gson instance; nullable fields follow that Gson's null settings.
     */
    fun toJsonString(): String = AppConfig.instance.gson.toJson(this)
}
