/*
 * Adds the isEasy column to inspect_task as INTEGER NOT NULL DEFAULT 0, so tasks stored before
 * this step read back as 0.
 */
package com.telrolia.skmainpage.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 巡查表数据迁移至版本4
 */
public class Migration_3_4 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table inspect_task add column isEasy INTEGER NOT NULL DEFAULT 0");
    }

    public Migration_3_4(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
