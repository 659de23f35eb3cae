/*
 * Provides one shared Room database for the app, exposing record, menu and task DAOs whose
 * implementations Room supplies. getInstance builds the database lazily on its first call. It
 * checks instance again inside a lock on the class before building, and every later call returns
 * the stored reference.
 */
package com.telrolia.module_database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.migration.NoticeDeleteMigration;
import app.db.migration.WorkNoticeMigration;
import app.db.migration.WorkbenchMenuBadgeMigration;
import app.db.migration.WorkbenchMenuMigration;
import app.database.records.RecordDao;
import app.database.records.TaskDao;
import app.core2.AppContext;
import workbench2.MenuDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract RecordDao getRecordDao();

    public abstract MenuDao getMenuDao();

    public abstract TaskDao getTaskDao();

    public static AppDatabase instance;

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Migrations chain schema versions 1→2→3→4→5 in order. If the installed
                    // version has no path through them, fallbackToDestructiveMigration makes Room
                    // drop and recreate the tables, losing their stored data.
                    instance = Room.databaseBuilder(AppContext.getApplication(), AppDatabase.class, "ecloud.db")
                            .addMigrations(new WorkbenchMenuMigration(1, 2),
                                    new WorkNoticeMigration(2, 3),
                                    new WorkbenchMenuBadgeMigration(3, 4),
                                    new NoticeDeleteMigration(4, 5))
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
