package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.extension.retrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 巡查的开始与结束上报
 */
object InspectUploadUtil {

    /**
     * 向服务端开启巡查，返回服务端的巡查id；请求失败为null
     *
     * @param uploadStart 起点位置，为空时取巡查记录中的起点
     */
    suspend fun startANewInspect(inspect: Inspect, uploadStart: JSONObject?): String? =
        withContext(Dispatchers.IO) {
            val params = JSONObject().apply {
                put("localId", inspect.id)
                put("inspectType", inspect.inspectType)
                put("taskName", inspect.taskName ?: "")
                put("startTime", inspect.startTime)
                // A given uploadStart replaces the stored start position. Otherwise the stored
                // text is parsed, and missing or malformed text becomes an empty object.
                put("startPosition", uploadStart ?: toJsonObject(inspect.startPosition))
                put("userInfo", toJsonObject(inspect.userInfo))
                put("relation", toJsonObject(inspect.relation))
            }
            val response = retrofit({
                ApiUtil.eCloudApiManager.startInspect(requestBody = params.toRequestBody())
            }) {
                onFailure = { e, msg, _ ->
                    LogUtil.error("开启巡查失败:$msg")
                    e?.printStackTrace()
                }
            }
            response?.inspectId
        }

    /**
     * 取得带服务端巡查id的巡查记录：inspect为空时按本地id从数据库读取，还没有服务端id时先开启巡查；
     * 找不到记录为null，开启失败时返回的记录inspectId仍为空
     */
    suspend fun checkAndSetInspectId(inspect: Inspect?, localInspectId: String?): Inspect? =
        withContext(Dispatchers.IO) {
            // The passed inspect wins over the database lookup. With both absent, the result is
            // null.
            val safeInspect = inspect
                ?: localInspectId?.let { InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(it) }
                ?: return@withContext null
            // Only a record without a server id opens a server inspection. Once the id is stored,
            // repeated calls never open a second one.
            if (safeInspect.inspectId.isNullOrEmpty()) {
                val inspectId = startANewInspect(safeInspect, null)
                // On failure nothing is written and inspectId stays empty, which is how callers
                // detect it.
                if (!inspectId.isNullOrEmpty()) {
                    safeInspect.inspectId = inspectId
                    InspectDataBaseUtil.inspectRepository.updateInspect(safeInspect)
                }
            }
            safeInspect
        }

    /**
     * 结束巡查：先保存结束信息，再上报问题、轨迹，最后结束服务端巡查；全部成功后删除本地记录并返回true，
     * 否则记录留在本地（暂存列表），可再次上报
     */
    suspend fun uploadInspectDataToStopInspect(inspect: Inspect): Boolean =
        withContext(Dispatchers.IO) {
            // The end fields are saved before any upload. If a later step fails, the record kept
            // for re-upload already holds them.
            InspectDataBaseUtil.inspectRepository.updateInspect(inspect)
            val safeInspect = checkAndSetInspectId(inspect, null)
            if (safeInspect == null || safeInspect.inspectId.isNullOrEmpty()) {
                LogUtil.error("巡查未能在服务端开启，暂不结束")
                return@withContext false
            }
            // Issues and then trajectory must both succeed before stopInspect is sent. Any failure
            // returns false and keeps the local record, so the whole sequence can run again.
            if (!IssueUploadUtil.uploadIssue(safeInspect)) {
                LogUtil.error("结束巡查前问题上报失败")
                return@withContext false
            }
            if (!TrajectoryUploadUtil.uploadTrajectory(safeInspect)) {
                LogUtil.error("结束巡查前轨迹上报失败")
                return@withContext false
            }
            val params = JSONObject().apply {
                put("inspectId", safeInspect.inspectId)
                put("endTime", safeInspect.endTime)
                put("endPosition", toJsonObject(safeInspect.endPosition))
                put("duration", safeInspect.inspectDuration)
                // JSONObject.put has no float overload, so the Float distance is widened
                // explicitly.
                put("distance", safeInspect.distance.toDouble())
                put("keyPoints", safeInspect.keyPoint)
            }
            val response = retrofit({
                ApiUtil.eCloudApiManager.stopInspect(requestBody = params.toRequestBody())
            }) {
                onFailure = { e, msg, _ ->
                    LogUtil.error("结束巡查失败:$msg")
                    e?.printStackTrace()
                }
            }
            if (response == null) {
                return@withContext false
            }
            // A non-null response is the only success signal. The local record is deleted only
            // after the server has accepted the stop.
            InspectDeleteUtil.deleteLocalInspectRecord(safeInspect)
            true
        }

    private fun JSONObject.toRequestBody() =
        toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /**
     * 记录中的json文本转为对象，空或无法解析时为空对象
     */
    private fun toJsonObject(text: String?): JSONObject =
        try {
            // Null text becomes "{}". Malformed text is replaced by an empty object, so one bad
            // field never aborts the request.
            JSONObject(text ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
}
