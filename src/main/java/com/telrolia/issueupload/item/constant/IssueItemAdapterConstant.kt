/*
 * Integer view-type codes for the inspection item adapter; each has a distinct value, and 0 stands
 * for no item.
 */
package com.telrolia.issueupload.item.constant

/**
 * 巡检条目adapter常量
 */
object IssueItemAdapterConstant {

    /**
     *adapter显示item的类型，集中表示
     */
    const val NULL_ITEM_TYPE = 0
    const val SHOW_INFO_ITEM_TYPE = 1
    const val STATUS_CHANGE_ITEM_TYPE = 2
    const val TAB_SWITCH_TAB = 3
    const val EDIT_ITEM_TYPE = 4
    const val MEDIA_ITEM_TYPE = 5
    const val TYPE_SELECT_TYPE = 6
}
