package com.telrolia.inspect_for_skeg.bean

import android.os.Parcelable
import inspect.data.InspectReport
import kotlinx.parcelize.Parcelize

/**
 * 检查项数据
 */
@Parcelize
class SkegTaskItemData(
    val id: String,
    val itemName: String,
    var normalState: Boolean? = null,
    val groupName: String? = null,
    val groupId: String? = null,

    var bindReport: InspectReport? = null
) : Parcelable
