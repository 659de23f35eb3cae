/*
 * Shared Intent extra keys; the sending and receiving pages must use the same constant.
 */
package com.telrolia.inspect_for_skeg.bean

/**
 * 启动页面的公共Intent携带参数
 */
object SkegIntentConstantKey {

    /**
     * 巡检任务wrapper
     */
    const val KEY_SKEG_INSPECT_TASK_WRAPPER = "skegInspectTaskWrapper"

    /**
     * Has no doc comment; its value differs from every other key here, so extras never overwrite
     * each other.
     */
    const val KEY_SKEG_ISSUE_APPEND = "skegIssueAppend"

    /**
     * 是否展示水库开关
     */
    const val KEY_SKEG_ISSUE_APPEND_SHOW_RESERVOIR_SWITCH = "skegReservoirSwitch"

    /**
     * 暂时保存的数据，当前选中tabIndex
     */
    const val KEY_SKEG_TEMPORARY_TAB_INDEX = "skegTabIndex"

    /**
     * 添加巡视内容数据
     */
    const val KEY_SKEG_WEB_SHOW_ISSUE_APPEND = "patrolAppendData"


}
