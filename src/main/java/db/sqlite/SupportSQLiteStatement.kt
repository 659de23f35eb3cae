/*
 * A compiled program that takes bound arguments and runs as an insert or as an update or delete.
 */
package db.sqlite

interface SupportSQLiteStatement :
    SupportSQLiteProgram {

    fun executeInsert(): Long

    fun executeUpdateDelete(): Int
}
