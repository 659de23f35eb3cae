package com.telrolia.inspect_for_skeg.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 检查项分组
 */
@Parcelize
data class SkegTaskItemGroupData(
    val groupName: String,
    val itemData: List<SkegTaskItemData>
) : Parcelable
