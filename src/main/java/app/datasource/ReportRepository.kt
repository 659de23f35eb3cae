/*
 * Base for report repositories built with no data sources. A non-null report is inserted through
 * the local report DAO, and nothing happens when the source or DAO is null.
 */
package app.datasource

import app.inspect.data.Repository
import inspect.data.InspectReport

abstract class ReportRepository<T : Any> protected constructor() : Repository<T>(null, null) {

    /**
     * 保存上报数据到本地数据源
     */
    suspend fun submitSelfDealReport(selfDealReport: InspectReport?) {
        localDataSource?.let {
            if (selfDealReport != null) {
                val database = it.database
                val reportRepository = database.getReportDao()
                reportRepository?.insertReport(selfDealReport)
            }
        }
    }
}
