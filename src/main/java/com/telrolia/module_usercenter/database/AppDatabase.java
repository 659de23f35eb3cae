/*
 * Abstract Room database base class; AppDatabase_Impl supplies the concrete schema.
 */
package com.telrolia.module_usercenter.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
