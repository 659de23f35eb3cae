/*
 * Maps each kind of issue item view to a string key and an int code, from 0 up to 12. The
 * companion lookups scan the enum values in declaration order and return null when no constant
 * matches.
 */
package com.telrolia.ecloudinspectbase.bean.type

enum class IssueItemViewType(val type: String, val code: Int) {

    /**
     * 只含有文字描述的 item
     */
    TYPE_TEXT("text", 0),

    /**
     * 弹出 Dialog 中选择并返回文字的 item
     */
    TYPE_DIALOG_TEXT("dialogText", 1),

    /**
     * 开启或关闭的按钮
     */
    TYPE_SWITCH("switch", 2),

    /**
     * 类型选择
     */
    TYPE_EXPAND_MULTI_GROUP("typeSelect", 3),

    /**
     * 按钮分组
     */
    TYPE_BUTTON_GROUP("switchButton", 4),

    /**
     * 采集信息描述
     */
    TYPE_EDIT("edit", 5),

    /**
     * 视屏照片或录音
     */
    TYPE_MEDIA("media", 6),

    /**
     * 文本前勾选 selector
     */
    TYPE_FRONT_CHECK_SELECTOR("multiTypeSelector", 7),

    /**
     * 文本后勾选 selector
     */
    TYPE_BEHIND_CHECK_SELECTOR("behindCheckSelector", 8),

    /**
     * 勾选选择器
     */
    TYPE_SPINNER("spinner", 9),

    /**
     * 行编辑框
     */
    TYPE_LINE_EDIT("lineEdit", 10),

    /**
     * 时间选择器
     */
    TYPE_TIME_SELECTOR("timeSelector", 11),

    /**
     * 地址微调
     */
    TYPE_ADDRESS_ADJUST("addressAdjust", 12);

    companion object {
        /**
         * Finds the constant by its int code; for example, 5 gives TYPE_EDIT and 13 gives null.
         */
        fun getTypeByCode(code: Int) = values().firstOrNull { it.code == code }
        /**
         * Despite its name, this looks up by string key and returns the matching constant, not its
         * code; for example, "switch" gives TYPE_SWITCH.
         */
        fun getCodeByType(type: String) = values().firstOrNull { it.type == type }
    }
}
