/*
 * Returns the locally stored reports of one inspection that match an issue type. A null type
 * returns at once, and a missing local database or DAO, or a null query result, also gives an
 * empty list.
 */
package app.inspect

import api.ApiService2
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import inspect.data.InspectReport

class IssueTypeRepository :
    Repository<ApiService2>(
        remoteDataSource = RemoteDataSource(
            ApiService2::class.java
        )
    ) {
    suspend fun queryIssues(inspectId: String, type: IssueConfigType?): List<InspectReport> {
        // A fresh list is built on every call, so callers cannot share it between calls.
        val result = ArrayList<InspectReport>()
        if (type == null) {
            return result
        }
        val inspectRepo = this.localDataSource?.database?.getReportDao() ?: return result
        result.addAll(inspectRepo.getReportsByType(inspectId, type) ?: emptyList())
        return result
    }
}
