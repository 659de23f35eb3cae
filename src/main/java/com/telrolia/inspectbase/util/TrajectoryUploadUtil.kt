/*
 * Uploads a recorded trajectory's point path to the backend and marks it uploaded in the local
 * repository. uploadTrajectory looks up the inspection's trajectories that are not yet uploaded
 * and sends each one in turn through uploadSingleTrajectory. That method resolves an inspection
 * with a non-empty inspectId before doTrajectoryUpload builds the JSON body and calls the API. A
 * trajectory with no points is deleted and counted as a success. Overall success means every
 * trajectory in the list succeeded.
 */
package com.telrolia.inspectbase.util

import android.text.TextUtils
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Trajectory
import com.telrolia.inspectbase.extension.retrofit
import logging.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object TrajectoryUploadUtil {
    /**
     * 专门用于上报轨迹
     *
     * 上报成功后返回true
     */
    internal suspend fun doTrajectoryUpload(trajectory: Trajectory, inspect: Inspect): Boolean =
        withContext(Dispatchers.IO) {
            // Only the empty-path branch or an onSuccess call with true sets this; any failure or
            // exception leaves it false.
            var successUploaded = false
            try {
                // A null or empty path is treated as an empty array, so it reaches the delete
                // branch below together with an empty JSON array.
                val pathArray = if (TextUtils.isEmpty(trajectory.path)) JSONArray() else JSONArray(trajectory.path!!)
                if (TextUtils.isEmpty(trajectory.path) || pathArray.length() <= 0) {
                    //为空的或者点数量是0的轨迹不进向后台上报了
                    launch {
                        InspectDataBaseUtil.trajectoryRepository.deleteTrajectory(trajectory)
                    }
                    // Counting an empty trajectory as uploaded keeps uploadTrajectory's count
                    // equal to the list size.
                    successUploaded = true
                    return@withContext successUploaded
                }
                // The request body has the form {"path":[...points],"inspectId":...}.
                val params = JSONObject().apply {
                    try {
                        put("path", pathArray)
                        put("inspectId", inspect.inspectId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val requestBody = params.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
                retrofit({
                    ApiUtil.eCloudApiManager.uploadTrajectory(
                        requestBody = requestBody
                    )
                }) {
                    onSuccess = { isSuccess ->
                        if (isSuccess) {
                            // Setting the flag before persisting it means a later
                            // uploadSingleTrajectory call returns true without sending the
                            // trajectory again.
                            trajectory.isUploaded = true
                            launch {
                                InspectDataBaseUtil.trajectoryRepository.updateTrajectory(trajectory)
                            }
                            successUploaded = true
                        }
                    }

                    onFailure = { e, _, _ ->
                        LogUtil.error("轨迹上报失败${e?.message}")
                        e?.printStackTrace()
                        //上报好像没成功就留下等待下一次上报
                    }
                }
            } catch (e: Exception) {
                // A path string that is not a valid JSON array throws in the JSONArray constructor
                // and ends up here, so the method returns false.
                e.printStackTrace()
                LogUtil.error("轨迹上报异常${e.message}")
            }
            successUploaded
        }

    /**
     * 过滤掉无效的定位点
     *
     * @param pathArray 轨迹上报的pathArray
     *
     */
    private fun filterInValidPoint(pathArray: JSONArray): JSONArray {
        // Keeps only points whose converted location reports isValid; for example, three points
        // with an invalid middle one give a two-element array.
        val resultArray = JSONArray()
        (0..(pathArray.length() - 1)).forEach { index ->
            val pointJsonObject = pathArray.optJSONObject(index)
            if (ECloudConfig.jsonObjectToValidAMapLocation(pointJsonObject).isValid) {
                resultArray.put(pointJsonObject)
            }
        }

        return resultArray
    }

    /**
     * 上报单一轨迹数据
     *
     * 上报成功后返回true
     */
    suspend fun uploadSingleTrajectory(trajectory: Trajectory, inspect: Inspect? = null): Boolean =
        withContext(Dispatchers.IO) {
            var flag = false
            // Without a resolved inspection that has a non-empty inspectId, no upload is attempted
            // and the result is false.
            val inspectData = InspectUploadUtil.checkAndSetInspectId(inspect, trajectory.localInspectId)
            if (inspectData != null && !TextUtils.isEmpty(inspectData.inspectId)) {
                flag = if (trajectory.isUploaded) {
                    true
                } else {
                    doTrajectoryUpload(trajectory, inspectData)
                }
            }
            flag
        }

    /**
     * 轨迹上报能不能成功以轨迹上报的数量来定
     */
    suspend fun uploadTrajectory(inspect: Inspect): Boolean {
        var count = 0
        val trajectoryListNotUploaded =
            InspectDataBaseUtil.trajectoryRepository.getUnUploadedTrajectoryByLocalInspectId(inspect.id)
        withContext(Dispatchers.IO) {
            //获取该巡检待上报的轨迹，准备进行上报操作
            LogUtil.info("上报轨迹数量:$trajectoryListNotUploaded")
            // Trajectories are uploaded one after another, and each one waits for the previous
            // upload to finish.
            trajectoryListNotUploaded.forEach {
                if (it.isUploaded) {
                    count++
                    return@forEach
                }
                if (uploadSingleTrajectory(it, inspect)) {
                    count++
                }
            }
        }

        // With three trajectories of which two succeed, 2 != 3 gives false; an empty list gives 0
        // == 0, which is true.
        return trajectoryListNotUploaded.size == count
    }

    /**
     * 轨迹上报能不能成功以轨迹上报的数量来定
     */
    suspend fun uploadTrajectory(localInspectId: String): Boolean {
        var inspect: Inspect? = null
        withContext(Dispatchers.IO) {
            //获取该轨迹对应的巡检
            inspect = InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(
                localInspectId
            )
        }
        // If no inspection matches localInspectId, nothing is uploaded and the method reports
        // failure.
        inspect?.let {
            return uploadTrajectory(it)
        } ?: run {
            return false
        }

    }

}
