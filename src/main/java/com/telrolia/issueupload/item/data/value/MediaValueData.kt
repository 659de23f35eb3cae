package com.telrolia.issueupload.item.data.value

import com.telrolia.inspectbase.base.BaseItemValue

/**
 * 说明：上传问题，图片，视频
 */
data class MediaValueData(
    var itemList: MutableList<MediaItemData>? = null
) : BaseItemValue()
