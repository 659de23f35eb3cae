/*
 * Data access for issue rows that belong to one inspection through localInspectId. Most list
 * queries sort by time descending, newest first, and several narrow by report_type, where the
 * existing comments treat 5 as a snapshot and values up to 4 as the ordinary kinds.
 * updateIssueUploadStatus sets upload state for a whole inspection at once, and isUploaded=0 reads
 * back what is still pending.
 */
package com.telrolia.inspectbase.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telrolia.inspectbase.database.entity.Issue

@Dao
interface IssueDao {

    // 插入事件数据
    @Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    suspend fun insertIssue(issue: Issue)

    // 删除数据
    @Delete
    suspend fun deleteIssue(issue: Issue)

    /**
     * Removes every issue of the inspection, snapshots included.
     */
    @Query("delete from issue where localInspectId=:localInspectId")
    suspend fun deleteIssueByLocalInspectId(localInspectId: String)

    // localInspectId查询Issue数据,包含快照信息
    @Query("select * from issue where localInspectId=:localInspectId order by time desc")
    suspend fun getIssueByLocalInspectId(localInspectId: String): List<Issue>

    // localInspectId查询Issue数据,不包含快照信息
    @Query("select * from issue where localInspectId=:localInspectId and report_type != 5 order by time desc")
    suspend fun getIssueExceptSnapShot(localInspectId: String): List<Issue>


    // localInspectId查询Issue数据,不包含其他类型信息
    @Query("select * from issue where localInspectId=:localInspectId and report_type <= 4 order by time desc")
    suspend fun getIssueExceptOtherTypeByLocalInspectId(localInspectId: String): List<Issue>

    // 上传成功后更新Issue上传状态
    @Query("update issue set isUploaded=1 where localInspectId=:localInspectId")
    suspend fun updateIssueUploadStatus(localInspectId: String)

    // id 查询Issue
    @Query("select * from issue where id=:id")
    suspend fun getIssueById(id: String): Issue?

    // 查询没有上传成功的Issue
    @Query("select * from issue where isUploaded=0 and localInspectId=:localInspectId")
    suspend fun getUnUploadedIssueByLocalInspectId(localInspectId: String): List<Issue>

    // 获取未处理的Issue
    @Query("select * from issue where isDealBySelf=0 and localInspectId=:localInspectId and report_type <= 4")
    suspend fun getDealBySelfIssueListByLocalInspectId(localInspectId: String): List<Issue>

    /**
     * Rewrites the row matched by primary key id, for example after isDealBySelf moves from 0 to 1
     * or 2.
     */
    @Update
    suspend fun updateIssue(issue: Issue)

    /**
     * Unlike the other lists, this one has no ORDER BY, so SQLite decides the row order.
     */
    @Query("select * from issue where report_type=:reportType and localInspectId=:localInspectId")
    suspend fun getIssueListByReportType(localInspectId: String, reportType: Int): List<Issue>

}
