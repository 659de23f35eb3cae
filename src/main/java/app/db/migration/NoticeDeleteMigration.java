/*
 * Adds an isDelete integer column to the notice table when Room migrates between the versions
 * given to the constructor.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class NoticeDeleteMigration extends Migration {

    public NoticeDeleteMigration(int from, int to) {
        super(from, to);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Default 0 fills every existing row, as NOT NULL requires.
        database.execSQL("alter table notice add column isDelete INTEGER NOT NULL default 0");
    }
}
