/*
 * Builds a ContentValues from key/value pairs, passing each value to the put overload for its
 * runtime type; a null value becomes an explicit SQL NULL.
 */
package contentvalues

import android.content.ContentValues

fun pairsToContentValues(
    vararg pairs: Pair<String, Any?>
): ContentValues {
    return ContentValues(pairs.size).apply {
        // Duplicate keys keep the last value; any other type, such as a List, throws
        // IllegalArgumentException naming its class and key.
        for ((key, value) in pairs) value.let { value ->
            when (value) {
                null -> putNull(key)
                is String -> put(key, value)
                is Int -> put(key, value)
                is Long -> put(key, value)
                is Boolean -> put(key, value)
                is Float -> put(key, value)
                is Double -> put(key, value)
                is ByteArray -> put(key, value)
                is Byte -> put(key, value)
                is Short -> put(key, value)
                else -> throw IllegalArgumentException(
                    "Illegal value type ${value::class.java.canonicalName} for key \"$key\""
                )
            }
        }

    }
}
