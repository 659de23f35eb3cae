package app.database.records;

import java.util.List;

import app.database.entity.TaskRecord;

public interface TaskDao {
    List<TaskRecord> listTasks(String folder, String groupId);

    void insertTask(TaskRecord task);

    TaskRecord findTask(String folder, String groupId, String uid);

    void deleteTaskList(List<TaskRecord> taskRecords);

    void updateTask(TaskRecord task);

    void deleteTasksByKey(String groupId, String keyId);
}
