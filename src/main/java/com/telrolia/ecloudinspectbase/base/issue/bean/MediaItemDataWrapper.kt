package com.telrolia.ecloudinspectbase.base.issue.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 包装图片和视频和音频的数据
 *
 * @property type 媒体类型
 * @property path 媒体文件路径
 * @property sandboxPath app沙盒目录中的文件路径
 */
@Parcelize
data class MediaItemDataWrapper(
    val type: Int = 0,
    var path: String,
    var sandboxPath: String?
) : Parcelable
