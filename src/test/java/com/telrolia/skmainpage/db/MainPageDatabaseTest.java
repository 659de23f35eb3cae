package com.telrolia.skmainpage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.telrolia.skmainpage.db.helper.InspectTaskHelper;
import com.telrolia.skmainpage.db.model.InspectTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainPageDatabaseTest {

    /** The app keeps one database for the process; each test starts from the file it leaves on disk. */
    private static void forgetTheOpenDatabase() throws Exception {
        Field instance = MainPageDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The open instance is closed before it is dropped, so the file is not held while the next
        // test rewrites it.
        MainPageDatabase open = (MainPageDatabase) instance.get(null);
        if (open != null) {
            open.close();
        }
        instance.set(null, null);
    }

    /**
     * This runs both before and after, so each test starts without an open instance and leaves
     * none behind.
     */
    @Before
    @After
    public void closeIt() throws Exception {
        forgetTheOpenDatabase();
    }

    @Test
    public void aVersionOneFileIsMigratedAndItsTasksReadWithTheNewColumnsDefaults() throws Exception {
        // The file is built by hand at the path Room opens, holding the version 1 schema.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath(MainPageDatabase.DB_NAME), null);
        old.execSQL("CREATE TABLE `reservoir` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` TEXT, `userId` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `enableDistance` TEXT, `filePath` TEXT, `resName` TEXT, `resTypeName` TEXT, `resLoc` TEXT, `resType` TEXT, `resCode` TEXT, `route` TEXT, `url` TEXT, `projectId` TEXT, `areaCode` TEXT, `areaName` TEXT)");
        old.execSQL("CREATE TABLE `inspect_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` TEXT, `uid` TEXT, `reservoirId` TEXT, `detail` TEXT, `inspectDurationText` TEXT, `inspectObject` TEXT, `inspectStatus` INTEGER NOT NULL, `localInspectStatus` INTEGER NOT NULL, `inspectStatusName` TEXT, `inspectTypeName` TEXT, `projectName` TEXT, `projectId` TEXT, `statusName` TEXT, `status` INTEGER NOT NULL, `title` TEXT, `tm` TEXT, `userName` TEXT, `operators` TEXT, `problemTypeObj` TEXT, `planId` TEXT, `inspectId` TEXT, `ruleId` TEXT, `beginTime` TEXT, `endTime` TEXT, `timeNumber` INTEGER NOT NULL)");
        // Room reads its identity hash from the row with id 42 of this table.
        old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        old.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version-1')");
        // Only version 1 columns exist here, so the newer columns must get their defaults from the
        // migration.
        old.execSQL("INSERT INTO inspect_task (orgId, uid, reservoirId, inspectStatus, localInspectStatus, status, title, planId, timeNumber) "
                + "VALUES (?, ?, ?, 1, 3, 0, ?, ?, 2)", new Object[]{"sys-1", "user-1", "res-1", "日常巡查", "p-1"});
        // user_version 1 makes Room migrate the file from 1 to the current version when it is
        // first opened.
        old.setVersion(1);
        old.close();

        // read off the main thread, as the task list's presenter reads it
        FutureTask<List<InspectTask>> read = new FutureTask<>(() -> InspectTaskHelper.getInspectTaskListById("sys-1", "user-1", "res-1"));
        new Thread(read).start();
        // The 30 s bound makes a hung migration or query fail the test instead of blocking it.
        List<InspectTask> tasks = read.get(30, TimeUnit.SECONDS);

        assertEquals(1, tasks.size());
        InspectTask task = tasks.get(0);
        // Comparing as lists reports all three values in one failure message.
        assertEquals(List.of("p-1", "日常巡查", 2), List.of(task.getPlanId(), task.getTitle(), task.getTimeNumber()));
        // These are the migration's defaults for the new columns: false for the three flags read
        // here, true for the photo mark.
        assertFalse(task.getEnableSign() || task.getEasy() || task.isForceReport());
        assertTrue(task.isPhotoMark());
    }
}
