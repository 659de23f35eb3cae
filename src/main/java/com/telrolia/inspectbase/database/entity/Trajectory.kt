/*
 * Room entity for one recorded stretch of an inspection's path, keyed by id and linked by
 * localInspectId. createTime orders the segments, and isUploaded, stored as 0 or 1, marks the ones
 * already sent.
 */
package com.telrolia.inspectbase.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["id"])
class Trajectory(
    @ColumnInfo(name = "id") val id: String,//轨迹id
    @ColumnInfo(name = "org_id") val orgId: String,//单位ID
    @ColumnInfo(name = "userInfo") val userInfo: String,//用户信息
    @ColumnInfo(name = "localInspectId") val localInspectId: String,//事轨迹所属的BeinDuty
    @ColumnInfo(name = "path") var path: String?,//轨迹经纬度
    @ColumnInfo(name = "isUploaded") var isUploaded: Boolean = false,//轨迹是否已上传服务器
    @ColumnInfo(name = "createTime") var createTime: Long//轨迹创建时间
)
