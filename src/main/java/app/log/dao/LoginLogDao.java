/*
 * Declares login log storage: insert one record, or delete a list of records.
 */
package app.log.dao;

import entity.LoginLog;

import java.util.List;

public interface LoginLogDao {
    /**
     * 删除日志
     */
    void deleteAll(List<LoginLog> unupooaded);

    /**
     * 插入日志
     */
    void insert(LoginLog loginLog);
}
