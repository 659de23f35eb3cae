/*
 * Static entry points that fetch the shared database instance on every call and forward each login
 * log request to its DAO.
 */
package app.log.dao;

import com.telrolia.log.AppDatabase;

import java.util.List;

import entity.LoginLog;

public class LoginLogStore {
    public static void deleteAll(List<LoginLog> unupooaded) {
        AppDatabase.getInstance().getLoginQuitLogDao().deleteAll(unupooaded);
    }

    public static void insert(LoginLog loginLog) {
        AppDatabase.getInstance().getLoginQuitLogDao().insert(loginLog);
    }
}
