/*
 * Display states for an item, each paired with an integer code.
 */
package com.telrolia.issueupload.item.data

/**
 * 条目控制显示数据类型
 */
enum class ItemStatus(val value: Int) {

    /**
     * 默认，单选不选中，多选只要选项不匹配就是默认
     */
    SELECT_ITEM_DEFAULT_STATUS(0),

    /**
     * 隐藏
     */
    ITEM_STATUS_HIDE(1),

    /**
     * 显示
     */
    ITEM_STATUS_SHOW(2);

    companion object {
        /**
         * Searches all entries in order. A code that matches none, such as 3, returns null.
         */
        fun getItemStatusByValue(value:Int): ItemStatus? {
            return values().find {
                it.value == value
            }
        }
    }
}
