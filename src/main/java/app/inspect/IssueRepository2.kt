/*
 * Gets an inspection's issue reports and its recorded trajectory points for display. Reports come
 * from the local database that the base Repository holds, and locations come from the FileUtils
 * trajectory store.
 */
package app.inspect

import com.amap.api.maps.model.LatLng
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import app.inspect.data.LocalDataSource
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository
import inspect.data.InspectReport
import api.ApiService2
import app.location.filter.toLatLngList
import trajectory.FileUtils

class IssueRepository2(
    localDataSource: LocalDataSource? = LocalDataSource(),
    remoteDataSource: RemoteDataSource<ApiService2>? = RemoteDataSource(
        ApiService2::class.java
    )
) : Repository<ApiService2>(
    localDataSource,
    remoteDataSource
) {

    /**
     * Builds a new list on each call. The list is empty when type is null, or when the local
     * source, its database or the report DAO is absent, or when the query returns null.
     */
    suspend fun getIssues(inspectId: String?, type: IssueConfigType?): MutableList<InspectReport> {
        val result = mutableListOf<InspectReport>()
        if (type != null) {
            localDataSource?.run {
                database?.run {
                    // A null inspectId is queried as "", which matches no report.
                    val list = getReportDao()?.getReportsByType(inspectId ?: "", type)
                    if (list != null) {
                        result.addAll(list)
                    }
                }
            }
        }
        return result
    }

    suspend fun getInspectLocations(inspectId: String?): List<LatLng> {
        // A null inspectId is looked up as an empty id in the trajectory store.
        return FileUtils.store.getTrajectoryList(inspectId ?: "").toLatLngList()
    }
}
