package com.telrolia.ecloudinspectbase.bean.state

/**
 * 数据加载状态
 */
enum class LoadingStatus(val status: Int) {
    /**
     * 空闲状态
     */
    IDLE(0),

    /**
     * 请求中
     */
    LOADING(1),

    /**
     * 请求成功
     */
    LOAD_SUCCESS(2),

    /**
     * 请求失败
     */
    LOAD_FAILURE(3);

}
