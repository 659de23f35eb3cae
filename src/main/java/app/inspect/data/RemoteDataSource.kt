/*
 * Wraps remote access, creating the given service class through ServiceLocator at construction.
 */
package app.inspect.data

import app.inspect.upload.ServiceLocator

open class RemoteDataSource<T>(apiService: Class<T>) {

    val api: T = ServiceLocator.createService(apiService)

}
