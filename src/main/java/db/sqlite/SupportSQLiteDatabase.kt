/*
 * Declares the database operations callers use: running raw SQL with or without arguments,
 * updating rows, and running queries. Queries passed as a SupportSQLiteQuery carry their own SQL
 * and bind their own arguments through bindTo. It also compiles reusable statements and gives
 * transaction begin, end and success calls.
 */
package db.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable

interface SupportSQLiteDatabase : Closeable {

    @Suppress("DEPRECATION")
    @Throws(SQLException::class)
    fun execSql(sql: String)

    fun updateRows(
        table: String,
        conflictAlgorithm: Int,
        values: ContentValues?,
        whereClause: String?,
        whereArgs: Array<Any?>?
    ): Int

    fun queryRaw(query: String): Cursor

    fun isInTransaction(): Boolean

    fun query(query: SupportSQLiteQuery): Cursor

    fun compileStatement(sql: String): SupportSQLiteStatement

    @Throws(SQLException::class)
    fun executeSql(sql: String, bindArgs: Array<Any?>?)

    val attachedDbs: List<Pair<String, String>>

    val path: String

    @Suppress("DEPRECATION")
    fun isWriteAheadLoggingEnabled(): Boolean

    fun isOpen(): Boolean

    fun beginTransaction()

    fun beginTransactionNonExclusive()

    fun endTransaction()

    fun setTransactionSuccessful()

    /**
     * Same kind of query input as query, plus a CancellationSignal that may be null.
     */
    fun queryWithSignal(
        query: SupportSQLiteQuery,
        cancellationSignal: CancellationSignal?
    ): Cursor
}
