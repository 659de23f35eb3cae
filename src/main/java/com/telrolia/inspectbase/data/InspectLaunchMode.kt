package com.telrolia.inspectbase.data

/**
 * @desc: 巡河启动方式
 */
enum class InspectLaunchMode(val mode: Int) {
    /**
     * mode values are the stored or passed form; keep 0 and 1 stable.
     */
    DIRECTLY_LAUNCH(0),//直接启动
    HOME_LAUNCH(1)//主界面启动
}
