/*
 * Declares data access for Notice records, with each query scoped by a folder and group id and a
 * uid singling out one record. RecordRepository reaches every method here through AppDatabase, and
 * treats the size of the list from countRecords as the count.
 */
package app.database.records;

import java.util.List;

import entity.Notice;

public interface RecordDao {
    List<Notice> listRecordsByFolder(String folder, String groupId);

    List<Notice> listRecords(String folder, String groupId);

    List<Notice> countRecords(String folder, String groupId);

    Notice findRecord(String folder, String groupId, String uid);

    List<Notice> listRecordsByGroup(String folder, String groupId);

    List<Notice> listRecordsByOwner(String folder, String groupId);

    List<Notice> listRecordsByUser(String folder, String groupId);

    void insertRecord(Notice record);

    int updateRecord(Notice record);

    int updateStatus(String folder, String groupId, String uid, int state, int version);

    void deleteRecords(List<Notice> records);

    void deleteRecord(String folder, String groupId, String uid);

    void resetRecord(String folder, String groupId, String uid);
}
