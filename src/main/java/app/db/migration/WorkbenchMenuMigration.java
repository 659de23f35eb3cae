/*
 * Rebuilds the workbenchmenu table with a new column set by renaming the old table, creating the
 * new one, then dropping the old one.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class WorkbenchMenuMigration extends Migration {

    public WorkbenchMenuMigration(int from, int to) {
        super(from, to);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Renaming first frees the name, so CREATE IF NOT EXISTS really creates the new table; no
        // rows are copied across, so the table starts empty.
        database.execSQL("alter table 'workbenchmenu' rename to 'workbenchmenu_old_20190107'");
        database.execSQL("CREATE TABLE IF NOT EXISTS 'workbenchmenu' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'appId' TEXT, 'depId' TEXT, 'groupId' TEXT, 'groupName' TEXT, 'groupSort' INTEGER NOT NULL, 'menuId' TEXT, 'menuParentId' TEXT, 'iconUrl' TEXT, 'name' TEXT, 'route' TEXT, 'url' TEXT, 'menuType' INTEGER NOT NULL, 'menuSort' INTEGER NOT NULL, 'andPkg' TEXT, 'andApkUrl' TEXT, 'andScheme' TEXT, 'userId' TEXT, 'status' INTEGER NOT NULL)");
        database.execSQL("drop table 'workbenchmenu_old_20190107'");
    }
}
