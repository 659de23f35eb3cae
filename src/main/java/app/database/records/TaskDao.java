/*
 * Declares data access for TaskRecord rows scoped by folder and group id, plus marking a record
 * read by sysId and userId.
 */
package app.database.records;

import java.util.List;

import entity.TaskRecord;

public interface TaskDao {
    List<TaskRecord> listTasks(String folder, String groupId);

    void insertTask(TaskRecord task);

    TaskRecord findTask(String folder, String groupId, String uid);

    void deleteTaskList(List<TaskRecord> taskRecords);

    void updateTask(TaskRecord task);

    void markRead(String sysId, String userId);
}
