/*
 * Implements the issue-report variant of AttachmentUploader by overriding its hooks. Issue JSON is
 * built from a report and its inspect record. Attachment parts are posted to uploadAttachments and
 * turned into id lists. A combined body is sent through uploadCombinedReport, or a lone issue is
 * posted and then flagged as uploaded in the local database. Each network method runs one Retrofit
 * call through RequestExecutor and reads a local variable that its callbacks set. The object keeps
 * no mutable state of its own.
 */
package app.inspect2

import api.ApiService2
import app.inspect.upload.AttachmentUploader
import app.inspect.upload.ResponseConverter
import app.inspect.upload.ServiceLocator
import app.location.filter.locationToJsonObject
import app.support2.RequestExecutor
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.ecloudinspectbase.bean.wrapper.BaseSelfMediaPartWrapper
import com.telrolia.ecloudinspectbase.bean.wrapper.MediaAttachmentPartWrapper
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import logging.Logger2
import inspect.data.InspectRecord
import inspect.data.InspectReport
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import com.telrolia.ecloudinspectbase.base.BaseResponse
import retrofit2.Call
import retrofit2.await

object IssueUploader : AttachmentUploader() {

    /**
     * Constant flags: combined upload always reports true and single upload always false.
     */
    override val isCombineUploadEnabled: Boolean
        get() = true

    override val isSingleUploadEnabled: Boolean
        get() = false

    /**
     * Delegates record lookup to InspectUploadManager; a null result means no record was found for
     * the id.
     */
    override val inspectLoader: suspend (String) -> InspectRecord?
        get() = { id -> InspectUploadManager.getInspectRecord(id) }

    /**
     * Builds the issue JSON with custom, createTime, inspectId, position and relation. With
     * org.json, putting a null value removes the key, so a missing custom, location or project
     * leaves that key absent. reportCustom and project must parse as JSON objects, or the
     * JSONObject constructor throws JSONException.
     */
    override fun prepareUpload(inspect: InspectRecord, report: InspectReport): Any {
        val customJsonObj: JSONObject? = report.reportCustom?.let { JSONObject(it) }
        Logger2.info("获取问题" + report + "的custom的值:" + customJsonObj)
        val jsonObj = JSONObject()
        jsonObj.put("custom", customJsonObj)
        jsonObj.put("createTime", report.reportTime)
        jsonObj.put("inspectId", inspect.inspectId)
        jsonObj.put("position", report.reportLoc?.point?.locationToJsonObject())
        jsonObj.put("relation", inspect.project?.let { JSONObject(it) })
        return jsonObj
    }

    override suspend fun uploadReportWithInspect(
        report: InspectReport,
        inspect: InspectRecord
    ): Boolean {
        // Rebuilds the same five-key object as prepareUpload. A change to the issue format has to
        // be made in both places.
        var customJsonObject = report.reportCustom?.let { JSONObject(it) }
        Logger2.info("媒体文件上传成功后，获取custom的值:" + customJsonObject)
        var issueJsonObject = JSONObject()
        issueJsonObject.put("custom", customJsonObject)
        issueJsonObject.put("createTime", report.reportTime)
        issueJsonObject.put("inspectId", inspect.inspectId)
        issueJsonObject.put("position", report.reportLoc?.point?.locationToJsonObject())
        issueJsonObject.put("relation", inspect.project?.let { JSONObject(it) })
        // Serialised as UTF-8 JSON so uploadIssue receives a JSON body rather than form fields.
        val requestBody = issueJsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Stays false unless the server's data is true, so a false reply and a request failure
        // give the same result.
        var isSucceed = false
        // isSucceed is read after executeRequest returns, so the result relies on the callbacks
        // having run by then.
        RequestExecutor.executeRequest(
            {
                val call: Call<BaseResponse<Boolean>> = ServiceLocator.createService(ApiService2::class.java).uploadIssue(requestBody)
                call.await()
            },
            {
                onSuccess = {
                    if (it) {
                        isSucceed = true
                        Logger2.info("接口返回问题上报成功:" + report)
                    }
                }
                onFailure = { e, _, _ ->
                    e?.printStackTrace()
                    Logger2.info("问题上报接口请求失败")
                }
            }
        )
        // Only a confirmed upload is flagged and persisted. If getReportDao returns null, the flag
        // changes in memory only.
        if (isSucceed) {
            report.isUploaded = true
            InspectDatabase.database.getReportDao()?.updateReport(report)
            return true
        }
        return false
    }

    /**
     * Returns an empty list, so no self-handled parts are ever produced for issues.
     */
    override fun toSelfDealParts(mediaList: List<MediaItemDataWrapper>): List<BaseSelfMediaPartWrapper> {
        return emptyList<BaseSelfMediaPartWrapper>()
    }

    /**
     * Never uploads anything and returns no ids, matching the empty list from toSelfDealParts.
     */
    override suspend fun uploadSelfDealPart(partWrapper: BaseSelfMediaPartWrapper): List<String> {
        return emptyList()
    }

    /**
     * Sends all parts in one multipart request. A failure returns an empty list, which callers
     * cannot tell apart from a reply that holds no ids.
     */
    override suspend fun uploadPartList(partList: List<MultipartBody.Part>): List<String> {
        var attachmentIdList: MutableList<String> = ArrayList<String>()
        RequestExecutor.executeRequest(
            {
                val call: Call<BaseResponse<Any>> = ServiceLocator.createService(
                    ApiService2::class.java
                ).uploadAttachments(partList)
                call.await()
            },
            {
                onSuccess = {
                    val attachmentIds = ResponseConverter.extractAttachmentIds(it)
                    attachmentIdList.addAll(attachmentIds)
                }
                onFailure = { e, _, _ ->
                    Logger2.error("问题附件上报失败:" + e?.message + ",,," + e + ",,," + e)
                    e?.printStackTrace()
                }
            }
        )
        return attachmentIdList
    }

    /**
     * Wraps the single part in a one-element list and reuses the same endpoint and id extraction
     * as uploadPartList.
     */
    override suspend fun uploadMediaPart(mediaAttachmentPartWrapper: MediaAttachmentPartWrapper): List<String> {
        var attachmentIdList: MutableList<String> = ArrayList<String>()
        RequestExecutor.executeRequest(
            {
                val call: Call<BaseResponse<Any>> = ServiceLocator.createService(
                    ApiService2::class.java
                ).uploadAttachments(listOf(mediaAttachmentPartWrapper.part))
                call.await()
            },
            {
                onSuccess = {
                    val attachmentIds = ResponseConverter.extractAttachmentIds(it)
                    attachmentIdList.addAll(attachmentIds)
                }
                onFailure = { e, _, _ ->
                    Logger2.error("问题附件上报失败:" + e?.message + ",,," + e + ",,," + e)
                    e?.printStackTrace()
                }
            }
        )
        return attachmentIdList
    }

    /**
     * Posts the already assembled combined body and returns true only when the server's data is
     * true. Errors are logged and reported as false.
     */
    override suspend fun sendRequest(requestBody: RequestBody): Boolean {
        var isSucceed = false
        RequestExecutor.executeRequest(
            {
                val call: Call<BaseResponse<Boolean>> = ServiceLocator.createService(ApiService2::class.java).uploadCombinedReport(requestBody)
                call.await()
            },
            {
                onSuccess = {
                    if (it) {
                        isSucceed = true
                        Logger2.info("接口返回组合问题上报成功:" + it)
                    }
                }
                onFailure = { e, _, _ ->
                    Logger2.error("组合问题上报失败:" + e?.message)
                    e?.printStackTrace()
                }
            }
        )
        return isSucceed
    }

    /**
     * Ids are kept in the order the server returned them.
     */
    override fun buildAttachmentIdJson(attachmentIdList: List<String>): Any {
        // An empty id list gives an empty array, [], rather than null.
        var jsonArray = JSONArray()
        for (attachmentId in attachmentIdList) {
            jsonArray.put(attachmentId)
        }
        return jsonArray
    }

    /**
     * Returns the JSON unchanged, and the report argument is not used.
     */
    override fun updateReportJson(report: InspectReport, jsonObject: Any): Any {
        return jsonObject
    }

}
