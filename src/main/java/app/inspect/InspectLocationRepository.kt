/*
 * Reads data for one inspection from local storage: reports of a given issue type from the report
 * DAO, and the recorded trajectory as map coordinates. A null type, or a missing local data
 * source, database or DAO, yields an empty list instead of an error.
 */
package app.inspect

import api.ApiService2
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository
import trajectory.FileUtils
import app.location.filter.toLatLngList
import com.amap.api.maps.model.LatLng
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import inspect.data.InspectReport

class InspectLocationRepository :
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
        val inspectRepo = this@InspectLocationRepository.localDataSource?.database?.getReportDao() ?: return result
        result.addAll(inspectRepo.getReportsByType(inspectId, type) ?: emptyList())
        return result
    }

    suspend fun queryLocations(inspectId: String): List<LatLng> {
        // Trajectory points come from FileUtils.store, not from the local database used by
        // queryIssues.
        return FileUtils.store.getTrajectoryList(inspectId).toLatLngList()
    }
}
