/*
 * Room database for inspections, reports and attachments, built once and cached in sInstance
 * through the companion's database property. The builder registers every step from schema version
 * 1 to 5, so an older file is upgraded one step at a time. For any version with no migration path,
 * fallbackToDestructiveMigration makes Room drop and recreate the tables instead.
 */
package com.telrolia.ecloudinspectbase.database

import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.AppProvider
import app.inspect.dao.AttachmentRepository
import app.inspect.dao.InspectRepository
import app.inspect.dao.ReportRepository
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class InspectDatabase : RoomDatabase() {
    abstract fun getInspectDao(): InspectRepository?

    abstract fun getReportDao(): ReportRepository?

    abstract fun getAttachmentDao(): AttachmentRepository?

    companion object {
        private var sInstance: InspectDatabase? = null
        val database: InspectDatabase
            get() {
                // Copying the field to a local reads it once, so the null check and the return see
                // the same value without taking the lock.
                val instance = sInstance
                if (instance != null) {
                    return instance
                }
                synchronized(this) {
                    val databaseBuilder = Room.databaseBuilder(
                        AppProvider.application,
                        InspectDatabase::class.java, "ecloud_inspect_database.db"
                    )
                    val database = databaseBuilder.addMigrations(Migration1To2())
                        .addMigrations(Migration2To3())
                        .addMigrations(Migration3To4())
                        .addMigrations(Migration4To5())
                        .fallbackToDestructiveMigration().build()
                    sInstance = database
                    return database
                }
            }

        // Adds a nullable key column to attachment, so existing rows get null; the column name is
        // quoted in the SQL.
        internal class Migration1To2 : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
database.execSQL("alter table attachment add column 'key' TEXT")
            }
        }

        /**
         * 重建report表，增加uploadType、assignCustom、selfCustom字段
         */
        internal class Migration2To3 : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These source columns are copied unchanged, and their order must match the first
                // seven columns of tmp.
                val fieldMapping =
                    "id,inspectId, reportLoc,reportTime,reportCustom,extend,reportType"
                database.execSQL("create table tmp(id TEXT not null primary key,inspectId  TEXT not null," +
                         "reportLoc TEXT ,reportTime INTEGER not null,reportCustom TEXT," +
                         "extend TEXT,reportType TEXT,uploadType INTEGER not null default 0," +
                         "assignCustom TEXT default null,"  +
                         "selfCustom TEXT default null," +
                         "isUploaded INTEGER not null default 0)")
                // The select yields 11 values for tmp's 11 columns in declaration order: the seven
                // mapped columns, then 0, null and null for uploadType, assignCustom and
                // selfCustom, then isUploaded.
                database.execSQL("insert into tmp select ${fieldMapping},0,null,null,isUploaded from report")
                // The old table is dropped only after the copy has finished, and then tmp takes
                // over the report name.
                database.execSQL("drop table report")
                database.execSQL("alter table tmp rename to report")
            }
        }

        class Migration3To4 : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table attachment add column 'sandboxPath' TEXT")
            }
        }

        class Migration4To5 : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a non-null default when a NOT NULL column is added, so existing
                // inspections get 00:00:00 and 0.0.
                database.execSQL("alter table inspect add column 'duration' TEXT not null default '00:00:00'")//巡检时长
                database.execSQL("alter table inspect add column 'distance' REAL not null default 0.0 ")//路程
            }
        }
    }
}
