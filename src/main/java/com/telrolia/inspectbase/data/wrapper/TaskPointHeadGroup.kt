package com.telrolia.inspectbase.data.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 任务点头部分组（子项目）
 *
 * @property id 分组id
 * @property name 分组名
 */
@Parcelize
data class TaskPointHeadGroup(val id: String, val name: String) : Parcelable
