/*
 * Static facade over the record DAO: each call fetches the AppDatabase singleton and forwards its
 * arguments, so callers never hold a DAO. A few methods add logic on top: counting through a
 * list's size, returning the first listed record or null, and saving a record either by insert or
 * by update-then-insert inside one transaction.
 */
package app.database.records;

import com.telrolia.module_database.AppDatabase;

import java.util.List;

import entity.Notice;

public class RecordRepository {
    public static List<Notice> listRecords(String folder, String groupId) {
        return AppDatabase.getInstance().getRecordDao().listRecords(folder, groupId);
    }

    public static List<Notice> listRecordsByFolder(String folder, String groupId) {
        return AppDatabase.getInstance().getRecordDao().listRecordsByFolder(folder, groupId);
    }

    public static List<Notice> listRecordsByGroup(String folder, String groupId) {
        return AppDatabase.getInstance().getRecordDao().listRecordsByGroup(folder, groupId);
    }

    public static List<Notice> listRecordsByOwner(String folder, String groupId) {
        return AppDatabase.getInstance().getRecordDao().listRecordsByOwner(folder, groupId);
    }

    public static List<Notice> listRecordsByUser(String folder, String groupId) {
        return AppDatabase.getInstance().getRecordDao().listRecordsByUser(folder, groupId);
    }

    public static Notice findRecord(String folder, String groupId, String uid) {
        return AppDatabase.getInstance().getRecordDao().findRecord(folder, groupId, uid);
    }

    /**
     * The DAO returns the matching rows as a list, so the count is that list's size, which is zero
     * when nothing matches.
     */
    public static int countRecords(String folder, String groupId) {
        return AppDatabase.getInstance().getRecordDao().countRecords(folder, groupId).size();
    }

    public static int updateRecord(Notice record) {
        return AppDatabase.getInstance().getRecordDao().updateRecord(record);
    }

    /**
     * When no stored record has this noticeId, the incoming record is inserted unless it is
     * flagged deleted, so a deleted record with no stored copy is simply dropped.
     */
    public static void saveRecord(String folder, String groupId, Notice record) {
        Notice dbRecord = RecordRepository.findRecord(folder, groupId, record.noticeId);
        if (dbRecord == null) {
            if (!record.isDelete) {
                AppDatabase.getInstance().getRecordDao().insertRecord(record);
            }
        } else {
            // With a stored copy present, the update and the optional insert run in one
            // transaction. endTransaction in the finally block commits only when
            // setTransactionSuccessful was reached, so an exception in either write rolls both
            // back.
            AppDatabase.getInstance().beginTransaction();
            try {
                AppDatabase.getInstance().getRecordDao().updateRecord(dbRecord);
                if (!record.isDelete) {
                    AppDatabase.getInstance().getRecordDao().insertRecord(record);
                }
                AppDatabase.getInstance().setTransactionSuccessful();
            } finally {
                AppDatabase.getInstance().endTransaction();
            }
        }
    }

    public static void resetRecord(String folder, String groupId, String uid) {
        AppDatabase.getInstance().getRecordDao().resetRecord(folder, groupId, uid);
    }

    public static void deleteRecord(String folder, String groupId, String uid) {
        AppDatabase.getInstance().getRecordDao().deleteRecord(folder, groupId, uid);
    }

    /**
     * @param folder  目录
     * @param groupId 分组
     * @param uid  同步号
     * @param state   状态
     * @param version 版本
     */
    public static void updateStatus(String folder, String groupId, String uid,
                                    int state, int version) {
        AppDatabase.getInstance().getRecordDao().updateStatus(folder, groupId, uid, state, version);
    }

    /**
     * Returns null on an empty list, otherwise the first element in whatever order listRecords
     * yields.
     */
    public static Notice findFirstRecord(String folder, String groupId) {
        List<Notice> list = listRecords(folder, groupId);
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    public static void deleteRecords(List<Notice> recordList) {
        AppDatabase.getInstance().getRecordDao().deleteRecords(recordList);
    }
}
