/*
 * Loads reports of one type for an inspection from the local database, and fetches task items for
 * a relation and wraps them for display via SkegTaskItemLoader. convertTaskItems takes the list
 * fetchTaskItems returns.
 */
package database

import api.ApiService2
import com.telrolia.ecloudinspectbase.base.inspect.InspectRepository
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import app.inspect.data.RemoteDataSource
import inspect.data.InspectRecord
import inspect.data.InspectReport
import app.inspect2.SkegTaskItemLoader

class TaskItemLoader : InspectRepository<ApiService2>(
    remoteDataSource = RemoteDataSource(ApiService2::class.java)
) {
    suspend fun loadIssues(
        inspect: InspectRecord,
        reportType: IssueConfigType
    ): List<InspectReport> {
        // Each safe call falls back to an empty list when the local source, database, DAO or query
        // result is null.
        return localDataSource?.database?.getReportDao()
            ?.getReportsByType(inspect.id, reportType) ?: emptyList()
    }

    suspend fun convertTaskItems(
        taskItemResponseList: List<SkegTaskItemResponse>?,
        inspect: InspectRecord?,
        reportType: IssueConfigType?
    ): List<SkegTaskItemShowWrapper>? {
        // Keeps null input as null; an empty list is still wrapped.
        return taskItemResponseList?.let {
            SkegTaskItemLoader.buildShowWrappers(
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
        // inspect may be null and is passed through; a null result becomes an empty list.
        return SkegTaskItemLoader.loadTaskItems(inspect, relation) ?: emptyList()
    }
}
