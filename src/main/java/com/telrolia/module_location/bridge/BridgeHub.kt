package com.telrolia.module_location.bridge

import router.Router2

/**
 * 模块通信中心：各应用模块以DRouter服务(ModuleBridge)登记自己的通信类，定位与保活服务由此取得它们
 */
object BridgeHub {

    /**
     * 已登记的全部通信类；DRouter按各服务的缓存方式创建或复用实例
     */
    @get:JvmName("bridgeList")
    val bridges: List<ModuleBridge>
        get() = Router2.service(ModuleBridge::class.java).getAllService()

    fun getBridges(): List<ModuleBridge> = bridges

    fun allBridges(): List<ModuleBridge> = bridges
}
