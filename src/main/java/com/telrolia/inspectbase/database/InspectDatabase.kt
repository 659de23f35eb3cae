/*
 * Room database holding the Inspect, Trajectory, Attachment and Issue tables, each reached through
 * an abstract DAO accessor that Room implements. Callers get it through getDatabase, which keeps
 * the built instance in the companion so that later calls reuse it.
 */
package com.telrolia.inspectbase.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telrolia.inspectbase.database.dao.AttachmentDao
import com.telrolia.inspectbase.database.dao.InspectDao
import com.telrolia.inspectbase.database.dao.IssueDao
import com.telrolia.inspectbase.database.dao.TrajectoryDao
import com.telrolia.inspectbase.database.entity.Attachment
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.database.entity.Trajectory

@Database(
    entities = [Inspect::class, Trajectory::class, Attachment::class, Issue::class],
    version = 11,
    exportSchema = false
)
abstract class InspectDatabase : RoomDatabase() {

    abstract fun inspectDao(): InspectDao

    abstract fun trajectoryDao(): TrajectoryDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun issueDao(): IssueDao

    companion object {
        private var INSTANCE: InspectDatabase? = null

        /**
         * Returns the stored instance when one is set. Otherwise it builds the database file named
         * inspect_database while holding the companion's monitor, then stores and returns it. It
         * uses the application context so that no shorter-lived context stays referenced.
         */
        fun getDatabase(context: Context): InspectDatabase {
            val database = INSTANCE
            if (database != null) {
                return database
            }
            synchronized(this) {
                val database1 =
                    Room.databaseBuilder(
                        context.applicationContext,
                        InspectDatabase::class.java,
                        "inspect_database"
                    ).build()
                INSTANCE = database1
                return database1
            }
        }
    }
}
