/*
 * Abstract Room database type that AppDatabase_Impl implements for workmenu.
 */
package com.telrolia.usercenter.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
