/*
 * Schema step that adds the enableSign column to inspect_task with NOT NULL DEFAULT 0, so existing
 * rows read as 0 and SQLite accepts the NOT NULL column.
 */
package com.telrolia.skmainpage.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_1_2 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table inspect_task add column enableSign INTEGER NOT NULL DEFAULT 0");
    }

    public Migration_1_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
