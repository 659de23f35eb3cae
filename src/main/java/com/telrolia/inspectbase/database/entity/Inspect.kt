/*
 * Room entity for one inspection session, also Parcelable so it can be written to a Parcel.
 * InspectDao reads completion and deletion from endTime and is_delete: endTime starts at 0 and
 * only a positive value counts as finished, and isDelete is stored as 0 or 1. taskPointList is a
 * list type, so it needs a type converter such as InspectTaskPointConverter to become a column.
 */
package com.telrolia.inspectbase.database.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.telrolia.inspectbase.data.api.response.InspectTaskPointResponse
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(primaryKeys = ["id"])
class Inspect(
    @ColumnInfo(name = "id") val id: String,//本地巡查id
    @ColumnInfo(name = "org_id") val orgId: String,//单位ID
    @ColumnInfo(name = "inspectId") var inspectId: String? = null,//填写了巡查任务，任务ID
    @ColumnInfo(name = "inspect_type") val inspectType: String = "",//类型，列如：巡河
    @ColumnInfo(name = "startPosition") var startPosition: String? = null,//起点位置
    @ColumnInfo(name = "endPosition") var endPosition: String? = null,//终点位置
    @ColumnInfo(name = "user_info") val userInfo: String,//用户信息
    @ColumnInfo(name = "relation") val relation: String?,//关联实例
    @ColumnInfo(name = "taskName") val taskName: String? = "",//关联任务名称
    @ColumnInfo(name = "taskPointList") var taskPointList: List<InspectTaskPointResponse>? = null,//任务点list
    @ColumnInfo(name = "duration", defaultValue = "00:00:00") var inspectDuration: String = "00:00:00",//持续时间
    @ColumnInfo(name = "startTime") val startTime: Long,//开始时间
    @ColumnInfo(name = "distance") var distance: Float = 0f,//总路程,单位m
    @ColumnInfo(name = "key_points") var keyPoint: String = "",//轨迹关键点
    @ColumnInfo(name = "endTime") var endTime: Long? = 0,//结束时间
    @ColumnInfo(name = "is_delete") var isDelete: Boolean = false,//是否已删除
) : Parcelable
