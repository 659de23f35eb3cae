package com.telrolia.inspect_for_skeg.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 巡查细项分组的表头：一级细项的id和名称
 */
@Parcelize
data class SkegTaskItemHeadData(
    val id: String,
    val name: String
) : Parcelable
