package app.inspect2

import api.ApiService2
import com.telrolia.inspect_for_skeg.api.bean.StartInspectResponseData
import com.telrolia.inspect_for_skeg.api.bean.StopInspectResponseData
import app.inspect.upload.AttachmentUploader
import app.inspect.upload.InspectRemover
import app.inspect.upload.InspectUploadUtil
import app.inspect.upload.ModuleFactory
import app.inspect.upload.ServiceLocator
import app.location.filter.locationToJsonObject
import app.support2.RequestExecutor.executeRequest
import inspect.data.InspectRecord
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.telrolia.ecloudinspectbase.base.BaseResponse
import retrofit2.Call
import retrofit2.await

/**
 * 水库巡查的上报工具：开始、结束巡查的接口在这里，问题（附件）、轨迹的上报和巡查删除交给各自的上报类
 */
object InspectUploadManager : InspectUploadUtil() {

    override val problemUploader: AttachmentUploader
        get() = IssueUploader

    override val trackUploader: ModuleFactory
        get() = InspectUploader

    override val inspectDao: InspectRemover
        get() = InspectDeleteUseCase

    /**
     * 问题逐条上报（带上报进度），不合并成一次请求
     */
    override val isAutoUploadEnabled: Boolean
        get() = false

    /**
     * 请求开始巡查，返回服务端巡查id；请求失败时为空字符串，上报时会再次请求
     */
    override suspend fun startInspect(inspect: InspectRecord, startInspectLocation: JSONObject?): String {
        val json = JSONObject()
        json.put("inspectType", inspect.inspectType)
        // A null or unparsable project gives null, and org.json drops a key put with null, so
        // "relation" is left out. A null position below is dropped the same way.
        json.put("relation", inspect.project?.let { runCatching { JSONObject(it) }.getOrNull() })
        json.put("taskName", inspect.extend.taskName)
        json.put("startTime", inspect.beginTime)
        json.put("position", startInspectLocation)
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Stays "" unless the request succeeds; the caller treats "" as a reason to ask again at
        // upload.
        var inspectId = ""
        executeRequest({
            val call: Call<BaseResponse<StartInspectResponseData>> =
                ServiceLocator.createService(ApiService2::class.java).startInspect(requestBody)
            call.await()
        }) {
            onSuccess = { inspectId = it.inspectId }
            onFailure = { e, msg, _ ->
                e?.printStackTrace()
                Logger2.e("开始巡查接口请求失败:$msg")
            }
        }
        return inspectId
    }

    /**
     * 结束巡查：先上报签名（开启签名时），再提交结束时间、位置、时长、里程和签名附件id
     */
    override suspend fun finishInspect(inspect: InspectRecord): Boolean {
        // The signature goes first; if it fails, the stop request is never sent.
        if (!SignatureUploader.uploadSignature(inspect)) {
            Logger2.e("签名上报失败，巡查未结束")
            return false
        }
        val json = JSONObject()
        json.put("inspectId", inspect.inspectId)
        json.put("endTime", inspect.endTime)
        json.put("position", inspect.endLoc?.point?.locationToJsonObject())
        json.put("duration", inspect.duration)
        json.put("distance", inspect.distance.toDouble())
        // signaturePath is sent only when the project has signing turned on.
        if (RelationDataParser.parseEnableSign(inspect.project)) {
            json.put("signature", inspect.extend.signaturePath)
        }
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        var finished = false
        executeRequest({
            val call: Call<BaseResponse<StopInspectResponseData>> =
                ServiceLocator.createService(ApiService2::class.java).stopInspect(requestBody)
            call.await()
        }) {
            // Counts as finished only when the server echoes this inspect's id; a failed request
            // leaves it false.
            onSuccess = { finished = it.inspectId == inspect.inspectId }
            onFailure = { e, msg, _ ->
                e?.printStackTrace()
                Logger2.e("结束巡查接口请求失败:$msg")
            }
        }
        return finished
    }
}
