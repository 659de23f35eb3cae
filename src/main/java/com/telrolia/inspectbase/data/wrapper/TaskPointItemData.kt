package com.telrolia.inspectbase.data.wrapper

import android.os.Parcelable
import com.telrolia.inspectbase.database.entity.Issue
import kotlinx.parcelize.Parcelize

// 未巡查的点位数据、已巡查保存到本地的点位数据（完结任务点位分组对应的所有子点位数据）
@Parcelize
data class TaskPointItemData(
    // 点位Id
    val id: String,
    // 点位名称
    val name: String,
    // 点位巡查状态（是否已巡查）
    var status: Boolean? = null,
    // 点位所属分组名
    var groupName: String? = null,
    // 点位所属分组Id
    var groupId: String? = null,
    // 已上报数据
    var bindIssue: Issue? = null,
) : Parcelable
