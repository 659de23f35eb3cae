package repository

import app.inspect.data.Repository

/**
 * 暂存记录巡查细项页面的 Repository：页面数据由宿主 Activity 传入，无需本地或远程数据源
 */
class SkegTemporaryTaskItemFragmentRepository : Repository<Any>(remoteDataSource = null)
