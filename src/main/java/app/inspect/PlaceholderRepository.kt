/*
 * A Repository of Any built with no remote data source.
 */
package app.inspect

import app.inspect.data.Repository

class PlaceholderRepository : Repository<Any>(
    remoteDataSource = null
)
