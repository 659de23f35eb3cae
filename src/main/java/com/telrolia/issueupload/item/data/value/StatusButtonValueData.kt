package com.telrolia.issueupload.item.data.value

import com.telrolia.inspectbase.base.BaseItemValue

/**
 * 说明：二级按钮，二级 checkbox
 */
data class StatusButtonValueData(
    /**
     * 是否选中
     */
    var check: Boolean = false,
    /**
     * 施工，设备
     */
    var value: String = ""
) : BaseItemValue()
