package com.telrolia.inspectbase.data.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 任务点分组
 *
 * @property groupName 分组名
 * @property taskPointDataList 该分组任务点列表
 */
@Parcelize
data class TaskPointGroupDataWrapper(val groupName: String, val taskPointDataList: List<TaskPointItemData>) :
    Parcelable
