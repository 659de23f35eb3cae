package com.telrolia.issueupload.item.data.value

/**
 * 说明：上传问题，图片，视频list数据
 */
data class MediaItemData(
    var path: String = "",
    var type: Int = -1
)
