/*
 * Static entry points for the network log; on every call they fetch the DAO from the AppDatabase
 * singleton and forward to it, adding no logic of their own.
 */
package app.log.dao;

import com.telrolia.log.AppDatabase;

import entity.LogEntry;

import java.util.List;

public class NetLogStore {

    // 删除日志
    public static void delete(List<LogEntry> logEntries) {
        // Goes through insertAll, which in NetLogDaoImpl deletes each entry's row by id.
        AppDatabase.getInstance().getNetLogDao().insertAll(logEntries);
    }

    //清除所有日志
    public static void clearAll() {
        AppDatabase.getInstance().getNetLogDao().clear();
    }

    // 获取所有日志
    public static List<LogEntry> getAll() {
        return AppDatabase.getInstance().getNetLogDao().getAll();
    }

    // 获取未上传的日志
    public static List<LogEntry> getPendingUpload() {
        return AppDatabase.getInstance().getNetLogDao().getPending();
    }

    // 持久化日志
    public static void insert(LogEntry logEntry) {
        AppDatabase.getInstance().getNetLogDao().insert(logEntry);
    }

}
