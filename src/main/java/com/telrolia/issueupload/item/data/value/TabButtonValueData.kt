package com.telrolia.issueupload.item.data.value

import com.telrolia.inspectbase.base.BaseItemValue

/**
 * 说明：二级按钮，一级 radioButton
 */
data class TabButtonValueData(
    /**
     * 施工/设备选中
     */
    var selectedItem: String = "",
    /**
     * 栋号，层数
     */
    var value: String = ""
) : BaseItemValue()
