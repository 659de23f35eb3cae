package com.telrolia.module_database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.core2.AppContext;
import app.database.records.RecordRepository;
import entity.Notice;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Closed and cleared, so the next test opens the database file again.
     */
    @After
    public void closeTheRecordsDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    @Test
    public void aVersion1RecordsDatabaseIsMigratedToTheCurrentSchemaKeepingItsNotices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // With no open instance, the next use opens the file below and migrates it.
        AppDatabase.instance = null;
        // ecloud.db as version 1 left it: notices without isDelete, the first menu table, no work notices
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("ecloud.db"), null)) {
            old.execSQL("CREATE TABLE `notice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noticeId` TEXT, `userId` TEXT, `sysId` TEXT, `depId` TEXT, `senderId` TEXT, `senderName` TEXT, `senderSex` TEXT, `senderDepPath` TEXT, `noticeType` TEXT, `title` TEXT, `content` TEXT, `receiptTotal` INTEGER NOT NULL, `hasConfirmCount` INTEGER NOT NULL, `needReceipt` INTEGER NOT NULL, `isConfirm` INTEGER NOT NULL, `needSms` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `tags` TEXT, `attas` TEXT, `isRead` INTEGER NOT NULL)");
            old.execSQL("CREATE TABLE `workbenchmenu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `menuId` TEXT, `name` TEXT)");
            // Every NOT NULL column without a default needs a value in this insert.
            old.execSQL("INSERT INTO notice (noticeId, userId, sysId, title, receiptTotal, hasConfirmCount, needReceipt, isConfirm, needSms, createdTime, isRead) VALUES ('n-1', 'user-1', 'sys-1', '汛期巡查', 0, 0, 0, 0, 0, 1, 0)");
            // Version 1 makes the open migrate from 1 to the current version.
            old.setVersion(1);
        }

        // Read off the main thread, as Room refuses queries there by default. join waits up to 30
        // s.
        AtomicReference<List<Notice>> notices = new AtomicReference<>();
        // opening checks each table against the current schema
        Thread reader = new Thread(() -> notices.set(RecordRepository.listRecords("sys-1", "user-1")));
        reader.start();
        reader.join(30000);

        assertEquals(1, notices.get().size());
        assertEquals("汛期巡查", notices.get().get(0).title);
        // isDelete did not exist in version 1, so the old notice must come out as not deleted.
        assertFalse(notices.get().get(0).isDelete);
    }
}
