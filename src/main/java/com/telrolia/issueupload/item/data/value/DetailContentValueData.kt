package com.telrolia.issueupload.item.data.value

import com.telrolia.inspectbase.base.BaseItemValue

/**
 * 说明：上传页面，隐患内容
 */
data class DetailContentValueData(
    var value: String = ""
) : BaseItemValue()
