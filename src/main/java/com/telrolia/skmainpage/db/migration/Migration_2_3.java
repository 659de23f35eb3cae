/*
 * Adds three columns to inspect_task, effectiveTime, increasePatrol and temporaryInspect, each
 * INTEGER NOT NULL DEFAULT 0 so rows written before the upgrade get 0.
 */
package com.telrolia.skmainpage.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 巡查表数据迁移至版本3
 */

public class Migration_2_3 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite ALTER TABLE adds one column per statement, hence three separate execSQL calls.
        database.execSQL("alter table inspect_task add column effectiveTime INTEGER NOT NULL DEFAULT 0");
        database.execSQL("alter table inspect_task add column increasePatrol INTEGER NOT NULL DEFAULT 0");
        database.execSQL("alter table inspect_task add column temporaryInspect INTEGER NOT NULL DEFAULT 0");
    }

    public Migration_2_3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
