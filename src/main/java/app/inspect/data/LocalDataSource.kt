/*
 * Gives repositories local storage, with the database resolved lazily on first access.
 */
package app.inspect.data

import com.telrolia.ecloudinspectbase.database.InspectDatabase

open class LocalDataSource {
    val database: InspectDatabase by lazy { InspectDatabase.database }
}
