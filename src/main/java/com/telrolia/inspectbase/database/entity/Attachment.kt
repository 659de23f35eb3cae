/*
 * Room entity for a local file linked to another record.
 */
package com.telrolia.inspectbase.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by path, not attachment_id, so inserting a second row with the same path is ignored.
 */
@Entity(primaryKeys = ["path"])
class Attachment(
    @ColumnInfo(name = "attachment_id") val id: String,//附件ID
    @ColumnInfo(name = "relate_id") val relateId: String?,//附件所关联的对象ID（Issue的ID或InspectData的ID或InspectLocusData的ID）
    var path: String,//附件地址
    var url: String?,//附件上传后URL
    @ColumnInfo(name = "type") val type: Int = 0,//附件类型 0:Issue 1:InspectData 2:InspectLocusData
    var time: Long
)
