/*
 * Data access for the trajectory segments of an inspection. Each row is marked uploaded by id
 * after it is sent. getUnUploadedTrajectory collects pending rows across all inspections of one
 * org and user, and a null userInfo matches nothing. Reading by localInspectId sorts by createTime
 * ascending, so the path comes back in recording order.
 */
package com.telrolia.inspectbase.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telrolia.inspectbase.database.entity.Trajectory

@Dao
interface TrajectoryDao {

    // 插入轨迹数据
    @Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    suspend fun insertTrajectory(trajectory: Trajectory)

    // 删除数据
    @Delete
    suspend fun deleteTrajectory(trajectory: Trajectory)

    /**
     * Clears all segments of one inspection, whether uploaded or not.
     */
    @Query("delete from trajectory where localInspectId=:localInspectId")
    suspend fun deleteTrajectoryByLocalInspectId(localInspectId: String)

    // 更新数据
    @Update
    suspend fun updateTrajectory(trajectory: Trajectory)

    // 上传成功后更新轨迹上传状态
    @Query("update trajectory set isUploaded=1 where id=:id")
    suspend fun updateTrajectoryUploadStatus(id: String)

    // 查询没有上传成功的轨迹
    @Query("select * from trajectory where isUploaded=0 and org_id=:orgId and userInfo=:userInfo")
    suspend fun getUnUploadedTrajectory(orgId: String, userInfo: String?): List<Trajectory>

    // 通过localInspectId查询Trajectory数据
    @Query("select * from trajectory where localInspectId=:localInspectId order by createTime asc")
    suspend fun getTrajectoryByLocalInspectId(localInspectId: String): List<Trajectory>

    // 通过localInspectId查询没有上传成功的数据
    @Query("select * from trajectory where isUploaded=0 and localInspectId=:localInspectId")
    suspend fun getUnUploadedTrajectoryByLocalInspectId(localInspectId: String): List<Trajectory>
}
