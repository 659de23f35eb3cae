/*
 * Declares the Room operations on the reservoir table, mostly scoped to one orgId and userId pair.
 * Both inserts use ABORT, so a row whose key already exists makes the insert fail rather than
 * replace it.
 */
package com.telrolia.skmainpage.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telrolia.skmainpage.db.model.Reservoir;

import java.util.List;

/**
 * deleteReservoirById matches projectId only, so it removes that project's rows for every org and
 * user. queryReservoirList returns rows in ascending id order.
 */
@Dao
public interface ReservoirDao {

    /**
     * 新增单个水库
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertReservoir(Reservoir reservoir);

    /**
     * 新增水库（列表）
     * */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertReservoir(List<Reservoir> reservoirList);

    /**
     * 修改水库
     * */
    @Update
    void updateReservoir(Reservoir reservoir);

    /**
     * 查询水库（列表）
     * */
    @Query("select * from reservoir where orgId=:orgId and userId=:userId order by id")
    List<Reservoir> queryReservoirList(String orgId, String userId);

    /**
     * 根据key根具体的值查询水库
     * */
    @Query("select * from reservoir where orgId=:orgId and userId=:userId and projectId=:projectId limit 1")
    Reservoir queryReservoirById(String orgId, String userId, String projectId);

    /**
     * 根据key根具体的值删除水库
     * */
    @Query("delete from reservoir where orgId=:orgId and userId=:userId")
    void deleteReservoir(String orgId, String userId);

    /**
     * 根据具体的id删除水库
     * */
    @Query("delete from reservoir where projectId=:projectId")
    void deleteReservoirById(String projectId);
}
