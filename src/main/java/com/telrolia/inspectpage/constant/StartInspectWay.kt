package com.telrolia.inspectpage.constant

/**
 * 开始巡检的方式
 */
enum class StartInspectWay(type: Int) {
    /**
     * 恢复上次巡检
     */
    RESUME_INSPECT(0),

    /**
     * 创建新的巡检
     */
    NEW_INSPECT(1);
}
