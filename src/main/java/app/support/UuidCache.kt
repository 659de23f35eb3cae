/*
 * Gives each integer key a random lowercase UUID string, then returns that same string on later
 * calls.
 */
package app.support

import java.util.HashMap
import java.util.UUID

object UuidCache {
    /**
     * Entries are never removed, so the map grows with each new key.
     */
    private val uuidMap = HashMap<Int, String>()

    fun getOrCreateUuid(hashCode: Int): String? {
        var uuid = uuidMap[hashCode]
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().lowercase()
            uuidMap[hashCode] = uuid
        }
        return uuid
    }
}
