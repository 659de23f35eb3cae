/*
 * Open Repository subclass that defaults the local data source, while callers must pass the remote
 * one.
 */
package data.repository

import app.inspect.data.LocalDataSource
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository

open class CachedRepository<T>(
    localDataSource: LocalDataSource? = LocalDataSource(),
    remoteDataSource: RemoteDataSource<T>?,
) : Repository<T>(localDataSource, remoteDataSource){

}
