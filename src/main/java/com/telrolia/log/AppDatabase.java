/*
 * Keeps one process-wide Room database file, logs.db, that stores the app's log records and hands
 * out its three DAOs. getInstance works only after the application context is set in
 * AppContextHolder; the first call builds the database, later calls return the same object.
 */
package com.telrolia.log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import context.AppContextHolder;
import app.log.dao.LogDao;
import app.log.dao.LoginLogDao;
import app.log.dao.ModuleAccessLogDao;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public static AppDatabase getInstance() {
        if (AppContextHolder.getAppContext() == null) {
            // Fails fast because Room needs a context to locate and open the database file.
            throw new RuntimeException("please call Util.init first!");
        }
        if (instance == null) {
            // Double-checked locking: only the first caller that still sees null builds the
            // database, others wait on the class lock and then reuse it.
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // With destructive fallback, a version change that has no migration drops and
                    // recreates the tables, so stored logs are lost instead of the open failing.
                    instance = Room
                            .databaseBuilder(AppContextHolder.getAppContext(),
                                    AppDatabase.class,
                                    "logs.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract LogDao getNetLogDao();

    /**
     * @return 获取模块访问记录的管理类
     */
    public abstract ModuleAccessLogDao getModuleAccessLogDao();

    /**
     * @return 获取登录登出记录的管理类
     */
    public abstract LoginLogDao getLoginQuitLogDao();

}
