/*
 * Data access for attachment rows, keyed by file path and grouped by relate_id. A row whose url
 * starts with http is treated as uploaded.
 */
package com.telrolia.inspectbase.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telrolia.inspectbase.database.entity.Attachment

@Dao
interface AttachmentDao {

    // 插入附件数据
    @Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    suspend fun insertAttachment(attachment: Attachment): Long

    @Delete
    suspend fun deleteAttachment(attachment: Attachment)

    @Query("delete from attachment where relate_id=:relateId")
    suspend fun deleteAttachmentByRelateId(relateId: String)

    //通过relateId查询附件数据
    @Query("select * from attachment where relate_id=:relateId")
    suspend fun getAttachmentByRelateId(relateId: String): List<Attachment>

    //更新一条附件数据
    @Update
    suspend fun updateAttachment(attachment: Attachment)

    /**
     * path is the primary key, so at most one row changes.
     */
    @Query("update attachment set url=:url where path=:path")
    suspend fun updateAttachmentUrlByPath(url: String, path: String)

    /**
     * A null url is not matched, since LIKE on null yields null. SQLite's LIKE ignores ASCII case,
     * so an HTTP prefix also counts as uploaded.
     */
    @Query("select * from attachment where url not like 'http%' and relate_id = :localInspectId")
    suspend fun getUnUploadedAttachmentByLocalInspectId(localInspectId: String): List<Attachment>
}
