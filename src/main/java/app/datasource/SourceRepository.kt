/*
 * Base repository needing a remote source, with a fresh LocalDataSource by default; subclasses
 * load a name asynchronously.
 */
package app.datasource

import app.inspect.data.LocalDataSource
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository

abstract class SourceRepository<T : Any>(
    localDataSource: LocalDataSource = LocalDataSource(),
    remoteDataSource: RemoteDataSource<T>
) : Repository<T>(localDataSource, remoteDataSource) {

    abstract suspend fun loadName(): String
}
