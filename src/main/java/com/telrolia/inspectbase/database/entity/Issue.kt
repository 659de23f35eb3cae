/*
 * Room entity for an event recorded during an inspection and linked to it by localInspectId.
 * isUploaded is stored as 0 or 1 and isDealBySelf as 0, 1 or 2, and IssueDao filters on both.
 * reportType defaults to 1, inside the report_type <= 4 range that most IssueDao lists keep.
 */
package com.telrolia.inspectbase.database.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(primaryKeys = ["id"])
class Issue(
    @ColumnInfo(name = "id") val id: String,//事件ID
    @ColumnInfo(name = "localInspectId") val localInspectId: String,//事件所属的BeinDuty
    @ColumnInfo(name = "position") var position: String?,//事件坐标
    @ColumnInfo(name = "time") var time: Long,//事件发生时间
    @ColumnInfo(name = "issueJson") var issueJson: String?,//事件Json串
    @ColumnInfo(name = "relation") var relationData: String?,//事件关联的信息，不同的插件有不同的实现，eg:上报时的扬尘巡查速读，巡河水闸id
    @ColumnInfo(name = "report_type") val reportType: Int = 1,//事件类别，上报，处置，复核
    @ColumnInfo(name = "isDealBySelf") var isDealBySelf: Int = 0,//是否已经被处置被复核， 0未被处置/复核,1已被处置,2已被复核
    @ColumnInfo(name = "isUploaded") var isUploaded: Boolean = false,//事件传到服务端的状态
) : Parcelable
