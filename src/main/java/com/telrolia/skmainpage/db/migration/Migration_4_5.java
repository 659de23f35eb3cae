/*
 * Adds forceReport and photoMark to inspect_task; rows that predate the upgrade get forceReport 0
 * but photoMark 1.
 */
package com.telrolia.skmainpage.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 巡查表数据迁移至版本5
 */
public class Migration_4_5 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table inspect_task add column forceReport INTEGER NOT NULL DEFAULT 0");
        // Unlike every other column added by these migrations, photoMark defaults to 1, whereas a
        // newly constructed InspectTask starts with photoMark false.
        database.execSQL("alter table inspect_task add column photoMark INTEGER NOT NULL DEFAULT 1");
    }

    public Migration_4_5(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
