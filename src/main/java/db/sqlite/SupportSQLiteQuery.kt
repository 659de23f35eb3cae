/*
 * Pairs SQL text with a callback that binds that query's arguments into a program.
 */
package db.sqlite

interface SupportSQLiteQuery {

    val sql: String

    fun bindTo(statement: SupportSQLiteProgram)
}
