/*
 * Static helpers that fetch the TaskDao from the AppDatabase singleton on every call and forward
 * to it, adding two composites: findFirstNotice takes the head of the newest-first list, and
 * saveNotice replaces a record with the same sysId, userId and workNoticeId inside one
 * transaction.
 */
package app.database.records;

import com.telrolia.module_database.AppDatabase;

import entity.TaskRecord;

import java.util.List;

/**
 * 待办数据访问类
 *
 */

public class WorkNoticeHelper {

    /**
     * 查询第一条消息
     */
    public static TaskRecord findFirstNotice(String sysId, String userId) {
        // Loads every matching row to return one, so the cost grows with the list; the head has
        // the largest createdTime.
        List<TaskRecord> list = queryNotices(sysId, userId);
        if (list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 保存新消息
     */
    public static void saveNotice(String sysId, String userId, TaskRecord msg) {
        //根据消息Id在数据库查询，如果消息记录已存在，保留其已读状态，删除旧记录后重新插入
        TaskRecord alert = findNotice(sysId, userId, msg.workNoticeId);
        // The lookup runs before the transaction opens; with no match this is a plain insert,
        // which throws under OR ABORT if msg carries an id already in the table.
        if (alert == null) {
            AppDatabase.getInstance().getTaskDao().insertTask(msg);
        } else {
            AppDatabase.getInstance().beginTransaction();
            try {
                msg.isRead = alert.isRead;
                // Deletes by alert's stored id, then inserts msg; the DAO transactions nest inside
                // this one, so a failed insert also undoes the delete.
                AppDatabase.getInstance().getTaskDao().updateTask(alert);
                AppDatabase.getInstance().getTaskDao().insertTask(msg);
                AppDatabase.getInstance().setTransactionSuccessful();
            } finally {
                AppDatabase.getInstance().endTransaction();
            }
        }
    }


    /**
     * 查询item列表
     */
    public static List<TaskRecord> queryNotices(String sysId, String userId) {
        return AppDatabase.getInstance().getTaskDao().listTasks(sysId, userId);
    }

    /**
     * 插入多条消息
     */
    public static void insertAll(List<TaskRecord> messages) {
        // deleteTaskList inserts every record within a single transaction.
        AppDatabase.getInstance().getTaskDao().deleteTaskList(messages);
    }

    /**
     * 根据workNoticeId查找Notice实例
     */
    public static TaskRecord findNotice(String sysId, String userId, String pushId) {
        return AppDatabase.getInstance().getTaskDao().findTask(sysId, userId, pushId);
    }

    /**
     * 标记Notice都为已读
     */
    public static void markRead(String sysId, String userId) {
        AppDatabase.getInstance().getTaskDao().markRead(sysId, userId);
    }
}
