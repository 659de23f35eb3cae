package com.telrolia.inspectbase.data.wrapper

/**
 * 各项和子项相关信息数组，用于传递数据.
 *
 * @param sonShowStatusValue 子项状态
 * @param showTips 已检
 */
data class ItemBridge(
    val mark: String,
    val sonShowStatusValue: Int,
    var nowItemValue: String = "",
    var visible: Int = 0,
    var showTips: Boolean? = null,
    var serverParamsString: String = ""
)
