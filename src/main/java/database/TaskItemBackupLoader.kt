/*
 * Reads stored reports for an inspection from the local DAO, and fetches raw task items and turns
 * them into SkegTaskItemShowWrapper objects through SkegTaskItemLoader. The list fetchTaskItems
 * returns is the input convertTaskItems expects.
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

// 与TaskItemLoader代码一模一样
class TaskItemBackupLoader : InspectRepository<ApiService2>(
    remoteDataSource = RemoteDataSource(ApiService2::class.java)
) {

    suspend fun loadIssues(
        inspect: InspectRecord,
        reportType: IssueConfigType
    ): List<InspectReport> {
        // Yields an empty list if the local source, its database or the DAO is null, or if the
        // query returns null.
        return localDataSource?.database?.getReportDao()
            ?.getReportsByType(inspect.id, reportType) ?: emptyList()
    }

    suspend fun convertTaskItems(
        taskItemResponseList: List<SkegTaskItemResponse>?,
        inspect: InspectRecord?,
        reportType: IssueConfigType?
    ): List<SkegTaskItemShowWrapper>? {
        // Null in gives null out; only a non-null list reaches buildShowWrappers.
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
        // A null from loadTaskItems is turned into an empty list.
        return SkegTaskItemLoader.loadTaskItems(inspect, relation) ?: emptyList()
    }
}
