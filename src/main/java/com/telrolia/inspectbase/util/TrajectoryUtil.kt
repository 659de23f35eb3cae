/*
 * Reads the trajectory rows stored for an inspection task, parses each row's path text as a JSON
 * array of location objects, and keeps only the entries that ECloudConfig reports as valid. Each
 * overload taking an Inspect queries trajectoryRepository by inspect.id on the IO dispatcher. Each
 * String overload first looks the task up through inspectRepository and yields null when no task
 * matches. The time lookups reuse the first and last point lookups and parse the returned object
 * again to read its time.
 */
package com.telrolia.inspectbase.util

import android.text.TextUtils
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.database.entity.Inspect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object TrajectoryUtil {

    /**
     * 根据点集合计算路程距离
     */
    fun getDistance(trajectoryList: List<LatLng>): Double {
        // The loop starts at index 1, so an empty or single-point list gives 0.0. For points A, B,
        // C the result is AB plus BC, each segment's Float converted to Double before it is added.
        val count = trajectoryList.size
        var distance = 0.0
        for (i in 1 until count) {
            val startPoint = trajectoryList[i - 1]
            val endPoint = trajectoryList[i]
            distance += AMapUtils.calculateLineDistance(startPoint, endPoint).toDouble()
        }
        return distance
    }

    /**
     * 根据任务获得轨迹列表
     */
    suspend fun getInspectTrajectory(inspect: Inspect) = withContext(Dispatchers.IO) {
        // Points from every row are appended in the order the repository returns the rows, giving
        // one flat list that is empty when there are no rows or no valid entries.
        val trajectoryList = mutableListOf<LatLng>()
        val pathList =
            InspectDataBaseUtil.trajectoryRepository.getTrajectoryByLocalInspectId(inspect.id)
        if (pathList.isNotEmpty()) {
            pathList.forEach { trajectory ->
                trajectory.path?.let {
                    // return@let only ends this row's block, so forEach carries on with the next
                    // row.
                    if (TextUtils.isEmpty(it)) return@let
                    // A non-empty path that is not a JSON array makes JSONArray throw, and that
                    // exception leaves the whole call.
                    val jsonArray = JSONArray(it)
                    for (index in 0 until jsonArray.length()) {
                        // optJSONObject gives null rather than throwing when an entry is not an
                        // object.
                        val jsonObject = jsonArray.optJSONObject(index)
                        val aMapLocation =
                            ECloudConfig.jsonObjectToValidAMapLocation(jsonObject)
                        if (aMapLocation.isValid) {
                            trajectoryList.add(ECloudConfig.validAMapLocationToLatLng(aMapLocation))
                        }
                    }
                }
            }
        }
        trajectoryList
    }

    /**
     * 根据任务Id获得轨迹列表
     */
    suspend fun getInspectTrajectory(localInspectId: String): List<LatLng>? {
        // The result is null when no task has this local id; otherwise it is the list from the
        // Inspect overload, which may be empty.
        return InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(localInspectId)
            ?.let {
            getInspectTrajectory(it)
        }
    }

    /**
     * 获取第一个轨迹点
     */
    suspend fun getFirstTrajectoryPoint(inspect: Inspect) = withContext(Dispatchers.IO) {
        InspectDataBaseUtil.trajectoryRepository.getTrajectoryByLocalInspectId(inspect.id).let {
            if (it.isNotEmpty()) {
                // Only the earliest stored trajectory row is read, so the first valid point of
                // that row is returned. An empty path string is skipped here as it is in the
                // other readers, because JSONArray throws on empty text.
                it[0].path?.let { path ->
                    if (TextUtils.isEmpty(path)) return@let
                    val jsonArray = JSONArray(path)
                    for (index in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.optJSONObject(index)
                        val aMapLocation =
                            ECloudConfig.jsonObjectToValidAMapLocation(jsonObject)
                        if (aMapLocation.isValid) {
                            // The raw JSONObject is returned rather than a LatLng, so the time
                            // functions parse it again to reach its time.
                            return@withContext jsonObject
                        }
                    }
                }
            }
            // Reached when there are no rows, the first row's path is null or empty, or that row
            // holds no valid entry.
            null
        }
    }

    /**
     * 获取第一个轨迹点
     */
    suspend fun getFirstTrajectoryPoint(localInspectId: String): JSONObject? {
        return withContext(Dispatchers.IO) {
            InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(localInspectId)
                ?.let {
                    return@let getFirstTrajectoryPoint(it)
                }
        }
    }

    /**
     * 获取第一个轨迹点时间
     */
    suspend fun getFirstTrajectoryPointTime(inspect: Inspect) = withContext(Dispatchers.IO) {
        getFirstTrajectoryPoint(inspect)?.let {
            val aMapLocation =
                ECloudConfig.jsonObjectToValidAMapLocation(it)
            return@withContext aMapLocation.data.time
        }
        // Reached only when no first point was found.
        null
    }

    /**
     * 获取第一个轨迹点时间
     */
    suspend fun getFirstTrajectoryPointTime(localInspectId: String): Long? {
        return withContext(Dispatchers.IO) {
            InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(localInspectId)
                ?.let {
                    return@let getFirstTrajectoryPointTime(it)
                }
        }
    }

    /**
     * 获取最后一个轨迹点
     */
    suspend fun getLastTrajectoryPoint(inspect: Inspect) = withContext(Dispatchers.IO) {
        InspectDataBaseUtil.trajectoryRepository.getTrajectoryByLocalInspectId(inspect.id).let {
            if (it.isNotEmpty()) {
                // Only the newest row is read. It is scanned from the end, so entries [valid A,
                // valid B, invalid C] return B.
                it[it.size - 1].path?.let { path ->
                    if (TextUtils.isEmpty(path)) return@let
                    val jsonArray = JSONArray(path)
                    for (index in jsonArray.length() - 1 downTo 0) {
                        val jsonObject = jsonArray.optJSONObject(index)
                        val aMapLocation =
                            ECloudConfig.jsonObjectToValidAMapLocation(jsonObject)
                        if (aMapLocation.isValid) {
                            return@withContext jsonObject
                        }
                    }
                }
            }
            // Reached when there are no rows, the last row's path is null or empty, or that row
            // holds no valid entry.
            null
        }
    }

    /**
     * 获取最后一个轨迹点
     */
    suspend fun getLastTrajectoryPoint(localInspectId: String): JSONObject? {
        return withContext(Dispatchers.IO) {
            InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(localInspectId)
                ?.let {
                    return@let getLastTrajectoryPoint(it)
                }
        }
    }

    /**
     * 获取最后一个轨迹点时间
     */
    suspend fun getLastTrajectoryTime(inspect: Inspect) = withContext(Dispatchers.IO) {
        getLastTrajectoryPoint(inspect)?.let {
            val aMapLocation =
                ECloudConfig.jsonObjectToValidAMapLocation(it)
            // The time comes from the re-parsed object, the same entry that getLastTrajectoryPoint
            // accepted as valid.
            return@withContext aMapLocation.data.time
        }
        null
    }

    /**
     * 获取最后一个轨迹点时间
     */
    suspend fun getLastTrajectoryTime(localInspectId: String): Long? {
        // The result is null both when the task is missing and when it has no valid last point.
        return withContext(Dispatchers.IO) {
            InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(localInspectId)
                ?.let {
                    return@let getLastTrajectoryTime(it)
                }
        }
    }

}
