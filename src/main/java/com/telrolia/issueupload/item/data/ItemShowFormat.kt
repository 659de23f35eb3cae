/*
 * Maps each layout direction to the string code used in item configuration.
 */
package com.telrolia.issueupload.item.data

/**
 * item内部历史记录和最新提交展示的格式类型
 */
enum class ItemShowFormat(val type:String) {

    VERTICAL_SHOW_FORMAT("column"),
    HORIZONTAL_SHOW_FORMAT("row")
}
