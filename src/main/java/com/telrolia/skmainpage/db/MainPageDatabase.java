package com.telrolia.skmainpage.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telrolia.skmainpage.db.dao.InspectTaskDao;
import com.telrolia.skmainpage.db.dao.ReservoirDao;
import com.telrolia.skmainpage.db.migration.Migration_1_2;
import com.telrolia.skmainpage.db.migration.Migration_2_3;
import com.telrolia.skmainpage.db.migration.Migration_3_4;
import com.telrolia.skmainpage.db.migration.Migration_4_5;

import app.core2.AppContext;

/**
 * 水库首页本地数据库（关注的水库）
 * Built once from the application context, by AppSetup.init or on first use.
 */
public abstract class MainPageDatabase extends RoomDatabase {

    /**
     * Renaming the file makes Room open a new, empty database and leaves the old data behind.
     */
    public static final String DB_NAME = "skmainpage.db";

    /**
     * volatile lets the double-checked locking in init hand other threads a fully built instance.
     */
    private static volatile MainPageDatabase instance;

    /**
     * Only the first call builds the database; later calls and their contexts are ignored. The
     * application context is used so the database never holds an Activity.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (MainPageDatabase.class) {
                if (instance == null) {
                    // Migrations run one version at a time, from 1 to 2 up to 4 to 5. A version
                    // bump needs another step here, or Room fails when opening. build() does not
                    // open the file; that happens on first DAO use.
                    instance = Room.databaseBuilder(context.getApplicationContext(), MainPageDatabase.class, DB_NAME)
                            .addMigrations(new Migration_1_2(1, 2), new Migration_2_3(2, 3), new Migration_3_4(3, 4), new Migration_4_5(4, 5))
                            .build();
                }
            }
        }
    }

    /**
     * Builds on first use from AppContext's application if init has not run yet.
     */
    public static MainPageDatabase getAppDatabase() {
        if (instance == null) {
            init(AppContext.getApplication());
        }
        return instance;
    }

    public abstract ReservoirDao getReservoirDao();

    public abstract InspectTaskDao getInspectTaskDao();
}
