/*
 * String codes that inspection item configuration is matched against to choose a view style, a
 * value source, a click route or a bottom-button action. Matching is by exact string equality, so
 * the letter case of the configured text matters.
 */
package com.telrolia.issueupload.item.constant

/**
 * 巡检相关常量
 */
object IssueItemConstant {
    /**
     *item拍照类型显示
     */
    const val MEDIA_ITEM_VIEW = "media"

    /**
     * item输入框类型显示
     */
    const val EDIT_ITEM_VIEW = "edit"

    /**
     * 巡检提交类型的按钮显示
     */
    const val BOTTOM_BTN_SAVE_TYPE = "save"

    /**
     * 巡检取消类型的按钮
     */
    const val BOTTOM_BTN_CANCEL_TYPE = "cancel"

    /**
     * 巡检项元素展示类型
     */
    const val SHOW_INFO_ITEM_VIEW = "text"

    /**
     * 巡检状态展示样式类型
     */
    const val STATUS_CHANGE_ITEM_VIEW = "status"

    /**
     * 巡检条目Tab样式类型，最后一个的类型使用""
     */
    const val TAB_SWITCH_VIEW = "switchButton"
    /**
     * Because this is the empty string, a value type left blank in configuration equals this
     * constant. The note above ties it to the final tab entry.
     */
    const val VALUE_TYPE_NEXT_GRADE = ""

    /**
     * 巡检条目类型，现场时间类型
     */
    const val VALUE_TYPE_LOCAL_TIME = "local_time"

    /**
     * 巡检条目类型，定位地址类型
     */
    const val VALUE_TYPE_LOCATION_ADDRESS = "local_address"

    /**
     * 巡检条目类型，外部点选地址类型
     */
    const val VALUE_TYPE_FROM_OUTSIDE = "local_point"

    /**
     *  巡检条目类型，外部群组点选地址和组织信息
     */
    const val VALUE_TYPE_FROM_OUTSIDE_GROUP = "local_group"

    /**
     *item点击路由类型，对话框类型
     */
    const val ON_CLICK_ROUTER_TYPE_DIALOG = "dialog"

    /**
     * 巡检条目类型多选类型
     */
    const val TYPE_SELECT = "typeSelect"
}
