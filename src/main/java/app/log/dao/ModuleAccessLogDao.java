/*
 * Declares module access log storage: insert one record, update one record by key, and read those
 * not yet uploaded.
 */
package app.log.dao;

import java.util.List;

import entity.ModuleAccessLog;

public interface ModuleAccessLogDao {
    /**
     * 更新日志
     */
    void update(ModuleAccessLog moduleAccessLog);

    /**
     * 插入日志
     */
    void insert(ModuleAccessLog moduleAccessLog);

    /**
     * 获取没有上传的日志
     */
    List<ModuleAccessLog> getUnuploaded();
}
