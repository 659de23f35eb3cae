/*
 * Declares the Room operations on the inspect table. Every read is scoped by orgId, userId and
 * projectId together. The inserts use REPLACE, so a task whose key already exists overwrites the
 * stored row instead of failing. Temporary tasks are picked out only by insertState=0 and
 * status=2, and their lookups take the first row in descending inspectTaskId order.
 */
package com.telrolia.skmainpage.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telrolia.skmainpage.db.model.InspectTask;

import java.util.List;

/**
 * updateInspectTaskById filters on orgId, userId and inspectTaskId but not projectId, so it
 * changes matching rows in every project of that user. updateInspectTask matches the entity by its
 * primary key instead. getTemporaryInspectByReservoirId and deleteTemporaryInspectByReservoirId
 * pass the reservoir id in as projectId.
 */
@Dao
public interface InspectTaskDao {

    /**
     * 新增巡检任务（列表）
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInspectTask(List<InspectTask> inspectTaskList);

    /**
     * 根据id查询具体巡检任务
     * */
    @Query("select * from inspect where inspectTaskId=:inspectTaskId and orgId=:orgId and userId=:userId and projectId=:projectId limit 1")
    InspectTask queryInspectTaskById(String inspectTaskId,String orgId,String userId,String projectId);

    /**
     * 修改单个巡检任务（根据id修改具体属性值）
     * */
    @Query("update inspect set status=:status,uploadState=:uploadState,operatorsRealTime=:operatorsRealTime where orgId=:orgId and userId=:userId and inspectTaskId=:inspectTaskId")
    void updateInspectTaskById(String inspectTaskId,String orgId,String userId,int status,int uploadState,String operatorsRealTime);

    /**
     * 查询全部巡检任务列表
     */
    @Query("select * from inspect where orgId=:orgId and userId=:userId and projectId=:projectId order by inspectTaskId desc")
    List<InspectTask> queryInspectTaskList(String orgId, String userId, String projectId);

    /**
     * 根据项目id删除巡检任务(列表)
     */
    @Query("delete from inspect where orgId=:orgId and userId=:userId and projectId=:projectId")
    void deleteInspectTask(String orgId, String userId, String projectId);

    /**
     * Deletes by inspectTaskId alone, with no org, user or project filter, so a matching row is
     * removed whichever user owns it.
     */
    @Query("delete from inspect where inspectTaskId=:inspectTaskId")
    void deleteInspectTaskById(String inspectTaskId);

    /**
     * 新增临时巡检任务
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTemporartInspect(InspectTask inspectTaskList);

    /**
     * 新增巡检任务
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInspectTask(InspectTask inspectTaskList);

    /**
     * 修改巡检任务
     * */
    @Update
    void updateInspectTask(InspectTask inspectTask);

    /**
     * 查询具体临时巡检任务
     * */
    @Query("select * from inspect where projectId=:reservoirId and orgId=:orgId and userId=:userId and insertState=0 and status=2 order by inspectTaskId desc limit 1")
    InspectTask getTemporaryInspectByReservoirId(String reservoirId, String orgId, String userId);

    /**
     * 删除具体临时巡检任务
     * */
    @Query("delete from inspect where projectId=:reservoirId and orgId=:orgId and userId=:userId and insertState=0 and status=2")
    void deleteTemporaryInspectByReservoirId(String reservoirId, String orgId, String userId);

    /**
     * 查询单个临时巡检任务
     * */
    @Query("select * from inspect where inspectTaskId=:inspectTaskId and orgId=:orgId and userId=:userId and projectId=:projectId and insertState=0 and status=2 order by inspectTaskId desc limit 1")
    InspectTask queryTemporaryInspectTaskById(String inspectTaskId, String orgId, String userId, String projectId);
}
