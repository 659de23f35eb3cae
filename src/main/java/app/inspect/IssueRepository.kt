/*
 * Looks up stored inspection reports of one issue type through the report DAO of the local data
 * source. A null type, a missing DAO or a null DAO result all give an empty list.
 */
package app.inspect

import api.ApiService2
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import inspect.data.InspectReport

class IssueRepository :
    Repository<ApiService2>(
        remoteDataSource = RemoteDataSource(
            ApiService2::class.java
        )
    ) {
    suspend fun queryIssues(inspectId: String, type: IssueConfigType?): List<InspectReport> {
        val result = ArrayList<InspectReport>()
        if (type == null) {
            return result
        }
        val inspectRepo = this.localDataSource?.database?.getReportDao() ?: return result
        result.addAll(inspectRepo.getReportsByType(inspectId, type) ?: emptyList())
        return result
    }
}
