package com.telrolia.ecloudinspectbase.bean.state

/**
 * 网络状态
 */
enum class NetworkState(val state: Int) {
    /**
     * 网络可用
     */
    NETWORK_AVAILABLE(0),

    /**
     * 网络不可用
     */
    NETWORK_UNAVAILABLE(1),
}
