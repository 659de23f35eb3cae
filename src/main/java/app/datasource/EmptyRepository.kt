package app.datasource

import app.inspect.data.Repository

/**
 * 空的仓库
 */
class EmptyRepository : Repository<Any>(remoteDataSource = null)
