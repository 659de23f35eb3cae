/*
 * Sends the stored track points of one inspection to the server. uploadById loads the record
 * locally and hands it to uploadInspect. uploadInspect turns the unchecked points into a JSON
 * array, adjusts the times of points that jump by more than a day, looks up the server record
 * through getUploadApi and posts the array through postInspectData. Points are marked checked only
 * after a successful post, so a failed attempt resends them.
 */
package app.inspect.upload

import com.telrolia.ecloudinspectbase.database.InspectDatabase
import app.location.filter.locationToJsonObject
import app.location.filter.toLocationWrapper
import inspect.data.InspectRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import logging.Logger2 as Logger
import trajectory.FileUtils
import kotlin.math.abs

/**
 * 巡查轨迹上报
 */
abstract class ModuleFactory {

    abstract fun getUploadApi(): suspend (String) -> InspectRecord?

    abstract suspend fun postInspectData(
        inspect: InspectRecord,
        pathJsonArray: JSONArray
    ): Boolean


    /**
     * Returns true when no unchecked point has a location, and false when the record lookup
     * returns null or the record has no inspectId.
     */
    open suspend fun uploadInspect(inspect: InspectRecord): Boolean {
        var uploaded = false
        val trajectoryList = FileUtils.store.getTrajectoryList(inspect.id)
        val pathJsonArray = JSONArray()
        withContext(Dispatchers.IO) {
            var time = -1L
            for (trajectory in trajectoryList) {
                if (trajectory.checked) continue
                val point = trajectory.description
                val location = point.toLocationWrapper()?.point
                // 首个点时间与当前时间相差超过一年时，以当前时间为基准
                if (time < 0 && location != null) {
                    time = if (abs(location.time.minus(System.currentTimeMillis())) > 365L * 24 * 60 * 60 * 1000) {
                        System.currentTimeMillis()
                    } else {
                        location.time
                    }
                }
                if (location != null) {
                    // Example: if the first point is two years old, time becomes now, and the
                    // point is restamped to now + 1000 ms. Because time does not advance in this
                    // branch, each later bad point also gets now + 1000.
                    if (abs(location.time - time) > 24 * 60 * 60 * 1000) {
                        Logger.e("上报轨迹时发现轨迹时间异常:" + trajectory.description + ",,," + location.time + ",,," + (location.time - time) + ",,,$time")
                        location.time = time + 1000
                        Logger.e("重新设置轨迹点的时间后获取的值为:${location.time}")
                    } else {
                        time = location.time
                    }
                }
                if (location != null) {
                    location.locationToJsonObject().run(pathJsonArray::put)
                }
            }
            Logger.e("当前巡查需要上报的轨迹数量:$trajectoryList")
            if (pathJsonArray.length() <= 0) {
                uploaded = true
                return@withContext
            }
            val record =
                getUploadApi()(inspect.id) ?: return@withContext
            if (record.inspectId.isNullOrEmpty()) return@withContext
            uploaded = postInspectData(
                record,
                pathJsonArray
            )
            if (uploaded) {
                // Every point in the list is marked and saved, including points already checked
                // and points skipped for a null location.
                for (trajectory in trajectoryList) {
                    trajectory.checked = true
                    FileUtils.store.updatePoint(trajectory)
                }
            }
        }
        return uploaded
    }

    /**
     * A missing DAO or a missing record gives false without calling uploadInspect.
     */
    suspend fun uploadById(localInspectId: String): Boolean {
        val report = withContext(Dispatchers.IO) {
            InspectDatabase.database.getInspectDao()?.getInspect(localInspectId)
        } ?: return false
        return uploadInspect(report)
    }

}
