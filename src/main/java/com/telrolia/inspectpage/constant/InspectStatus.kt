package com.telrolia.inspectpage.constant

/**
 * 巡检状态
 */
enum class InspectStatus(status: Int) {
    /**
     * 准备（还未开始巡检）
     */
    PREPARE(-1),

    /**
     * 巡检中
     */
    INSPECTING(0),

    /**
     * 暂停
     */
    PAUSE(1),

    /**
     * 停止（结束）
     */
    STOP(2)
}
