/*
 * The bind target for positional arguments. bindAll calls one of these methods per argument, using
 * 1-based indexes.
 */
package db.sqlite

import java.io.Closeable

interface SupportSQLiteProgram : Closeable {
    fun bindNull(index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindString(index: Int, value: String)

    fun bindBlob(index: Int, value: ByteArray)
}
