/*
 * Reads stored reports for an inspection from the local database, and fetches task items and wraps
 * them for display through SkegTaskRepository. fetchTaskItems returns the item type that
 * convertTaskItems accepts, so callers can chain the two. loadIssues works only on the local DAO.
 */
package database

import api.ApiService2
import com.telrolia.ecloudinspectbase.base.inspect.InspectRepository
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import app.inspect.data.RemoteDataSource
import inspect.data.InspectRecord
import inspect.data.InspectReport
import app.inspect2.SkegTaskRepository

// 与ConvenientTaskLoader代码一模一样
class ConvenientTaskBackupLoader : InspectRepository<ApiService2>(
    remoteDataSource = RemoteDataSource(ApiService2::class.java)
) {

    suspend fun loadIssues(
        inspect: InspectRecord,
        reportType: IssueConfigType
    ): List<InspectReport> {
        // Any null along the chain (local source, database, DAO or query result) gives an empty
        // list instead.
        return localDataSource?.database?.getReportDao()
            ?.getReportsByType(inspect.id, reportType) ?: emptyList()
    }

    suspend fun convertTaskItems(
        taskItemResponseList: List<SkegTaskItemResponse>?,
        inspect: InspectRecord?,
        reportType: IssueConfigType?
    ): List<SkegConvenientTaskShowWrapper>? {
        // A null input list returns null rather than an empty list; an empty list is still passed
        // to buildShowWrappers.
        return taskItemResponseList?.let {
            SkegTaskRepository.buildShowWrappers(
                it,
                inspect,
                reportType
            )
        }
    }

    suspend fun fetchTaskItems(
        inspect: InspectRecord?,
        relation: String
    ): List<SkegTaskItemResponse> {
        return SkegTaskRepository.loadTaskItems(inspect, relation) ?: emptyList()
    }
}
