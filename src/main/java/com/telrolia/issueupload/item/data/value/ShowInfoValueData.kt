package com.telrolia.issueupload.item.data.value

import com.telrolia.inspectbase.base.BaseItemValue

/**
 * 说明：筛选只读
 */
data class ShowInfoValueData(
    var id: String = "",
    var show: String = ""
) : BaseItemValue()
