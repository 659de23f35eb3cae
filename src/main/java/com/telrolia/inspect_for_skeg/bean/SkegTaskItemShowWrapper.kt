package com.telrolia.inspect_for_skeg.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 检查项展示包装：表头与分组检查项
 */
@Parcelize
data class SkegTaskItemShowWrapper(
    val itemHeadData: SkegTaskItemHeadData,
    val itemGroupData: List<SkegTaskItemGroupData>
) : Parcelable
