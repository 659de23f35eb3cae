/*
 * Static entry points for reading and replacing inspection tasks. Each one fetches the shared
 * database from MainPageDatabase.getAppDatabase() and delegates to its inspect task DAO. Reads and
 * the update are single DAO calls. The two write paths that replace stored data run a delete
 * followed by an insert inside runInTransaction, so an insert that throws rolls back the delete
 * and the old rows stay.
 */
package com.telrolia.skmainpage.db.helper;

import com.telrolia.skmainpage.db.MainPageDatabase;
import com.telrolia.skmainpage.db.model.InspectTask;

import java.util.List;

public class InspectTaskHelper {
    public static InspectTask getInspectTaskById(String orgId, String userId, String reservoirId, String inspectTaskId) {
        return MainPageDatabase.getAppDatabase().getInspectTaskDao().queryInspectTaskById(orgId, userId, reservoirId, inspectTaskId);
    }

    public static List<InspectTask> getInspectTaskListById(String orgId, String userId, String reservoirId) {
        return MainPageDatabase.getAppDatabase().getInspectTaskDao().queryInspectTaskList(orgId, userId, reservoirId);
    }

    public static InspectTask getTemporaryInspect(String orgId, String userId, String reservoirId) {
        return MainPageDatabase.getAppDatabase().getInspectTaskDao().getTemporaryInspectByReservoirId(orgId, userId, reservoirId);
    }

    public static InspectTask getTemporaryInspectTaskById(String orgId, String userId, String reservoirId, String inspectTaskId) {
        return MainPageDatabase.getAppDatabase().getInspectTaskDao().queryTemporaryInspectTaskById(orgId, userId, reservoirId, inspectTaskId);
    }

    /**
     * Replaces rather than adds: the existing temporary task for the three keys is deleted first,
     * then the given task is inserted as is, without checking its own orgId, uid or reservoirId
     * against the parameters.
     */
    public static void insertTemporaryInspect(final String orgId, final String userId, final String reservoirId, final InspectTask inspectTask) {
        MainPageDatabase.getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                //删除已有的临时巡查任务
                MainPageDatabase.getAppDatabase().getInspectTaskDao().deleteTemporaryInspectByReservoirId(orgId, userId, reservoirId);
                MainPageDatabase.getAppDatabase().getInspectTaskDao().insertTemporartInspect(inspectTask);
            }
        });
    }

    /**
     * Full replacement rather than merge: rows for these keys are deleted before inspectTaskList
     * is inserted, so tasks absent from the new list are gone afterwards.
     */
    public static void saveInspectTaskList(final String orgId, final String userId, final String reservoirId, final List<InspectTask> inspectTaskList) {
        MainPageDatabase.getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                MainPageDatabase.getAppDatabase().getInspectTaskDao().deleteInspectTask(orgId, userId, reservoirId);
                MainPageDatabase.getAppDatabase().getInspectTaskDao().insertInspectTask(inspectTaskList);
            }
        });
    }

    /**
     * Runs outside any transaction as one DAO call; operateTime is an int here, unlike
     * InspectTask's long effectiveTime.
     */
    public static void updateInspectTaskById(String orgId, String userId, String reservoirId, int operaterStatus, int operateTime, String inspectId) {
        MainPageDatabase.getAppDatabase().getInspectTaskDao().updateInspectTaskById(orgId,userId,reservoirId,operaterStatus,operateTime,inspectId);
    }

}
