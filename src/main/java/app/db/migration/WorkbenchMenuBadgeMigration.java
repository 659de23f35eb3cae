/*
 * Adds a badgeCount integer column to workbenchmenu during the given migration; existing rows get
 * the default 0.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class WorkbenchMenuBadgeMigration extends Migration {

    public WorkbenchMenuBadgeMigration(int from, int to) {
        super(from, to);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table workbenchmenu add column badgeCount INTEGER NOT NULL default 0");
    }
}
