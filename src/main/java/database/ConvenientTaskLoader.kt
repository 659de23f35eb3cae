/*
 * Gives callers stored reports of one type for an inspection, plus task items fetched and wrapped
 * for display. The remote data source handed to the base class is built for the ApiService2
 * interface.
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

/**
 * Loads report records from the local DAO and delegates task item fetch and wrapping to
 * SkegTaskRepository.
 */
class ConvenientTaskLoader : InspectRepository<ApiService2>(
    remoteDataSource = RemoteDataSource(ApiService2::class.java)
) {

    suspend fun loadIssues(
        inspect: InspectRecord,
        reportType: IssueConfigType
    ): List<InspectReport> {
        // Filters by the inspection's id and the report type; a missing local source, database or
        // DAO, or a null query result, all fall back to an empty list.
        return localDataSource?.database?.getReportDao()
            ?.getReportsByType(inspect.id, reportType) ?: emptyList()
    }

    suspend fun convertTaskItems(
        taskItemResponseList: List<SkegTaskItemResponse>?,
        inspect: InspectRecord?,
        reportType: IssueConfigType?
    ): List<SkegConvenientTaskShowWrapper>? {
        // Returns null, not an empty list, when no item list is given; a null inspect or
        // reportType is passed on unchanged.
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
        // A null result from loadTaskItems becomes an empty list, so callers never get null here.
        return SkegTaskRepository.loadTaskItems(inspect, relation) ?: emptyList()
    }
}
