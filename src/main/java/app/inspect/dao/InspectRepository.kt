/*
 * Declares storage for inspection records: inserting, piecemeal updates of distance, duration and
 * extend data, finishing, marking as uploaded, and queries filtered by org id and user info. Every
 * operation suspends except the two observers, which return LiveData that callers watch for
 * changes.
 */
package app.inspect.dao

import androidx.lifecycle.LiveData
import app.location.filter.AMapLocationWrapper
import com.telrolia.ecloudinspectbase.bean.common.InspectExtendData
import inspect.data.InspectRecord

interface InspectRepository {
    suspend fun insertInspect(inspect: InspectRecord)
    suspend fun updateInspect(inspect: InspectRecord)
    suspend fun linkInspectId(id: String, inspectId: String)
    suspend fun updateDistanceAndExtend(id: String, distance: Float, extend: InspectExtendData)
    suspend fun deleteInspect(id: String)
    suspend fun markUploaded(id: String)
    suspend fun getInspect(id: String): InspectRecord?
    suspend fun updateExtendData(id: String, extend: InspectExtendData)
    suspend fun getInspectsByOrg(orgId: String, userInfo: String): List<InspectRecord>
    suspend fun getInspectsByTypeAndOrg(inspectType: String, orgId: String, userInfo: String): List<InspectRecord>
    /**
     * End location and end time are both nullable, so a record can be finished without either.
     */
    suspend fun finishInspect(id: String, endLoc: AMapLocationWrapper?, endTime: Long?)
    fun observeInspectState(inspectId: String): LiveData<String?>
    suspend fun updateDuration(id: String, duration: String, extend: InspectExtendData)
    fun observeDistance(inspectId: String): LiveData<Float?>
    suspend fun getAllInspects(orgId: String, userInfo: String): List<InspectRecord>
}
