package com.telrolia.issueupload.item.data.wrapper

/**
 * @description: 媒体文件item的实体类
 */
data class MediaItemDataWrapper(

    val type: Int = 0,
    val path: String

)
