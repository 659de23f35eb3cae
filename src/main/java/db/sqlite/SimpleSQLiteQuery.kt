/*
 * Wraps a SQL string and an optional argument array as a query. When bindTo is called, it hands
 * the arguments to the companion's bindAll. bindAll walks the array in order and passes each value
 * to bindArg. bindArg picks the program bind method that matches the value's runtime type.
 */
package db.sqlite

/**
 * A basic [SupportSQLiteQuery] implementation.
 */
class SimpleSQLiteQuery @JvmOverloads constructor(
    private val query: String,
    private val bindArgs: Array<Any?>? = null
) : SupportSQLiteQuery {

    override val sql: String
        get() = query

    /**
     * Does nothing if bindArgs is null. Otherwise it fails on the first argument whose type
     * bindArg does not accept.
     */
    override fun bindTo(statement: SupportSQLiteProgram) {
        bindAll(statement, bindArgs)
    }


    companion object ArgBinder {
        /**
         * Float is widened to Double. Int, Short and Byte are widened to Long. Boolean is stored
         * as the Long 1 or 0, so true binds as 1. Any other type throws IllegalArgumentException.
         */
        @Suppress("DEPRECATION")
        private fun bindArg(statement: SupportSQLiteProgram, position: Int, arg: Any?) = when (arg) {
            null -> statement.bindNull(position)
            is ByteArray -> statement.bindBlob(position, arg)
            is Float -> statement.bindDouble(position, arg.toDouble())
            is Double -> statement.bindDouble(position, arg)
            is Long -> statement.bindLong(position, arg)
            is Int -> statement.bindLong(position, arg.toLong())
            is Short -> statement.bindLong(position, arg.toLong())
            is Byte -> statement.bindLong(position, arg.toLong())
            is String -> statement.bindString(position, arg)
            is Boolean -> statement.bindLong(position, if (arg) 1 else 0)
            else -> throw IllegalArgumentException(
                "Cannot bind $arg at index $position Supported types: Null, ByteArray, Float, " +
                        "Double, Long, Int, Short, Byte, String"
            )
        }

        /**
         * Binds all of the given arguments into the given program.
         *
         * @param statement The query or statement.
         * @param bindArgs The list of bind arguments
         */
        @JvmStatic
        fun bindAll(statement: SupportSQLiteProgram, bindArgs: Array<Any?>?) {
            // A null array binds nothing and leaves the program unchanged.
            if (bindArgs == null) {
                return
            }
            val size = bindArgs.size
            for (i in 0 until size) {
                val arg = bindArgs[i]
                // Bind positions start at 1, so array index 0 goes to parameter 1 and index 2 goes
                // to parameter 3.
                bindArg(statement, i + 1, arg)
            }
        }
    }
}
