/*
 * Repository with no remote data source, built only on the base class.
 */
package app.inspect

import app.inspect.data.Repository

class SkegPlaceholderRepository : Repository<Any>(remoteDataSource = null)
