/*
 * Groups both data sources; local defaults to a new instance, and remote must be passed and may be
 * null.
 */
package app.inspect.data

open class Repository<T>(
    val localDataSource: LocalDataSource? = LocalDataSource(),
    val remoteDataSource: RemoteDataSource<T>?
)
