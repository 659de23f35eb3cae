/*
 * Reads and writes keyed values through Bootstrapper; read passes the caller's default along.
 */
package app.inspect.upload

import storage.Bootstrapper

object StorageHelper {

    fun <T> read(key: String, defaultValue: T): T {
        return Bootstrapper.get(key, defaultValue)
    }

    fun <T> write(key: String, data: T) {
        return Bootstrapper.put(key, data)
    }

}
