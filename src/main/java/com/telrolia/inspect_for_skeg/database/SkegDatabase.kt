/*
 * Room database for skeg inspection data, opened lazily through a companion-held instance that
 * exposes its DAO through getSkegDao. It is stored as ecloud_skeg_database.db under the
 * application context, and its version 1 to 2 migration adds two columns to issueAppend.
 */
package com.telrolia.inspect_for_skeg.database

import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.AppProvider
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import issue.IssueRepository

/**
 * 边坡数据库操作类
 */
abstract class SkegDatabase : RoomDatabase() {

    companion object {

        var instance: SkegDatabase? = null

        /**
         * Returns the cached instance when it is set. Otherwise it builds the database while
         * holding a lock on the companion, stores it in instance and returns it.
         */
        fun getOrCreateInstance(): SkegDatabase {
            val skegDatabase = instance
            if (skegDatabase != null) {
                return skegDatabase
            } else {
                synchronized(this) {
                    val database = Room.databaseBuilder(
                        AppProvider.application,
                        SkegDatabase::class.java,
                        "ecloud_skeg_database.db"
                    )
                        .addMigrations(IssueAppendMigration())
                        .build()
                    instance = database
                    return database
                }
            }
        }

        /**
         * 更新数据库
         * IssueAppend新增了orgId和userId
         */
        private class IssueAppendMigration : Migration(1, 2) {
            /**
             * Each ALTER adds one TEXT column with a default to issueAppend, leaving existing rows
             * in place.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table issueAppend add column 'orgId' TEXT default oldCompact")
                database.execSQL("alter table issueAppend add column 'userId' TEXT default oldCompact")
            }
        }
    }

    abstract fun getSkegDao(): IssueRepository
}
