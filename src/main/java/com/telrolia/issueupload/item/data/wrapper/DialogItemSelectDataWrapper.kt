package com.telrolia.issueupload.item.data.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @description: 隐患状态下拉列表wrapper
 */
@Parcelize
data class DialogItemSelectDataWrapper(
    val groupName: String?,
    val groupId: String?,
    val data: List<DialogItemSelectData>
) :
    Parcelable
