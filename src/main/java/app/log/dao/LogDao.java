package app.log.dao;

import java.util.List;

import entity.LogEntry;

/**
 * 日志存储DAO接口
 */
public interface LogDao {
    /**
     * 插入单条日志
     */
    void insert(LogEntry logEntry);

    /**
     * 清空所有日志
     */
    void clear();

    /**
     * 获取所有未上传的日志
     */
    List<LogEntry> getPending();

    /**
     * 批量插入日志
     */
    void insertAll(List<LogEntry> logEntries);

    /**
     * 获取所有日志
     */
    List<LogEntry> getAll();
}
