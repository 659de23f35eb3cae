/*
 * Data access for inspection records, mostly filtered by org_id and user_info and split by two
 * markers: is_delete for soft deletion, and endTime for completion, where a value above 0 means
 * finished. updateInspectIsDelete soft-deletes a row, getDeletedInspect finds such rows again, and
 * deleteInspect or deleteInspectById removes them for good. Because user_info is compared with =,
 * passing a null userInfo matches no row.
 */
package com.telrolia.inspectbase.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telrolia.inspectbase.database.entity.Inspect

@Dao
interface InspectDao {

    /**
     * id is the primary key, so inserting an id that already exists is skipped and the stored row
     * is kept.
     */
    @Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    suspend fun insertInspect(inspect: Inspect)

    // 获取所有未删除的巡检数据
    @Query("select * from inspect where is_delete=0")
    suspend fun getAllInspect(): List<Inspect>

    //获取所有巡检数据，包含删除和未删除
    @Query("select * from inspect where org_id=:orgId and user_info=:userInfo")
    suspend fun getAllInspect(orgId: String, userInfo: String?): List<Inspect>

    //获取要删除的巡检数据
    @Query("select * from inspect where is_delete=1 and org_id=:orgId and user_info=:userInfo")
    suspend fun getDeletedInspect(orgId: String, userInfo: String?): List<Inspect>

    //获取一段时间未完结的巡检数据
    @Query("select * from inspect where is_delete=0 and inspect_type=:inspectType and startTime>=:startTime and startTime<=:endTime and org_id=:orgId and user_info=:userInfo")
    suspend fun getUnFinishedInspectByTimePeriod(
        orgId: String,
        userInfo: String?,
        inspectType: String,
        startTime: Long,
        endTime: Long
    ): List<Inspect>

    //获取某一时间之前未完结的数据
    @Query("select * from inspect where is_delete=0 and inspect_type=:inspectType and startTime<:time and endTime is null and org_id=:orgId and user_info=:userInfo")
    suspend fun getUnFinishedInspectBeforeTheTime(
        orgId: String,
        userInfo: String?,
        inspectType: String,
        time: Long
    ): List<Inspect>

    //获取已完结但未删除的巡检数据
    @Query("select * from inspect where is_delete=0 and org_id=:orgId and user_info=:userInfo and inspect_type=:inspectType and endTime > 0")
    suspend fun getFinishedButNotDeleteInspect(
        orgId: String,
        userInfo: String?,
        inspectType: String
    ): List<Inspect>

    /**
     * Works like getFinishedButNotDeleteInspect without the inspect_type filter. A row that keeps
     * the entity default endTime of 0, or a null endTime, is not counted as finished.
     */
    @Query("select * from inspect where is_delete=0 and org_id=:orgId and user_info=:userInfo and endTime > 0")
    suspend fun getAllTypeFinishedButNotDeleteInspect(
        orgId: String,
        userInfo: String?
    ): List<Inspect>

    //通过localInspectId查询insepct数据
    @Query("select * from inspect where id=:localInspectId")
    suspend fun getInspectByLocalInspectId(localInspectId: String): Inspect?

    //更新一条巡查记录的数据
    @Update
    suspend fun updateInspect(inspect: Inspect)

    //更新结束时间
    @Query("update inspect set endTime=:endTime where id=:id")
    suspend fun updateInspectEndTime(id: String, endTime: Long)

    @Delete
    suspend fun deleteInspect(inspect: Inspect)

    /**
     * Soft delete: the row stays in the table and only drops out of the is_delete=0 queries.
     */
    @Query("update inspect set is_delete=1 where id=:id")
    suspend fun updateInspectIsDelete(id: String)

    /**
     * The entities declare no foreign keys, so issues, trajectories and attachments tied to this
     * id stay until their own DAO deletes them.
     */
    @Query("delete from inspect where id=:id")
    suspend fun deleteInspectById(id: String)

    //判断巡查是否已经结束了，已结束返回非null的对象
    @Query("select * from inspect where is_delete=0 and id=:localInspectId and endTime > 0")
    suspend fun isInspectFinished(localInspectId: String): Inspect?
}
