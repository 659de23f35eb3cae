/*
 * Handles issue append reports: it loads a project's parts, stores a report locally for later
 * upload, posts the report and uploads its attachments. Each network method builds a JSON or
 * multipart body and passes the call to executeRequest. That call's onSuccess and onFailure
 * callbacks fill a local result, which the method returns afterwards. If remoteDataSource is null,
 * every network method returns its empty default without sending anything. The parts request saves
 * the fetched items in ApiCache under a key built from the project id, and its failure path reads
 * them back.
 */
package issue2

import api.ApiService2
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository
import app.inspect.upload.ApiCache
import app.inspect.upload.InspectConfig
import app.inspect.upload.ResponseConverter
import app.inspect.upload.TimeUtil
import app.support2.RequestExecutor.executeRequest
import com.telrolia.ecloudinspectbase.base.BaseResponse
import com.telrolia.inspect_for_skeg.api.bean.IssueAppendImportPartItemData
import com.telrolia.inspect_for_skeg.api.bean.IssueAppendResponseData
import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper
import com.telrolia.inspect_for_skeg.bean.SkegIssueAppendReservoirWrapper
import com.telrolia.inspect_for_skeg.database.SkegDatabase
import skeg.importer.IssueAppend
import java.util.Date
import java.util.UUID
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.await

/**
 * Binds the base Repository to ApiService2 through a RemoteDataSource; every network method below
 * reaches it through remoteDataSource, which is null-checked first.
 */
class IssueAppendRepository :
    Repository<ApiService2>(remoteDataSource = RemoteDataSource(ApiService2::class.java)) {

    /**
     * Removes only the locally stored record matching the append's id; nothing is sent to the
     * server.
     */
    suspend fun deleteCurrentIssueAppend(currentIssueAppend: IssueAppend) {
        SkegDatabase.getOrCreateInstance().getSkegDao().deleteIssue(currentIssueAppend.id)
    }

    //尝试从网络导入工程部位, 如果请求错误, 则返回缓存中的部位
    suspend fun importIssueAppendParts(currentReservoir: SkegIssueAppendReservoirWrapper?): List<SkegImportItemWrapper> {
        val result: MutableList<SkegImportItemWrapper> = mutableListOf()
        // Without a remote source the caller gets an empty list, not the cached parts.
        val remote = remoteDataSource ?: return result

        val issueAppendImportPartJsonObject = JSONObject().apply {
            // With a null reservoir the project id is null, and org.json's put with a null value
            // leaves the key out of the body.
            put("projectId", currentReservoir?.reservoirProjectId)
            put("opt", "add")
        }

        val requestBody =
            issueAppendImportPartJsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        //缓存一个工程全部的部位信息，下次能用
        val items = executeRequest({
            val call: Call<BaseResponse<IssueAppendResponseData>> = remote.api.importParts(requestBody)
            call.await()
        }) {
            onSuccess = { value ->
                value.items?.let {
                    // This key must match the one in onFailure exactly, or the fallback finds
                    // nothing; a null project id makes the key end in "null".
                    ApiCache.save(
                        "/api/v1/ssReportInspect/getInfo/${currentReservoir?.reservoirProjectId}",
                        it
                    )
                }

                value.items?.forEach { item ->
                    item?.let {
                        // Null items are skipped, and a missing id or name becomes an empty
                        // string; each part is wrapped with the flag true and an empty child list.
                        result.add(
                            SkegImportItemWrapper(
                                it.itemId ?: "",
                                it.itemName ?: "",
                                true,
                                mutableListOf()
                            )
                        )
                    }
                }
            }
            // On any request failure, the parts last cached for this project are returned instead;
            // if none were cached, the result stays empty.
            onFailure = { error, _, _ ->
                error?.printStackTrace()
                val data = ApiCache.load(
                    "/api/v1/ssReportInspect/getInfo/${currentReservoir?.reservoirProjectId}",
                    emptyList<IssueAppendImportPartItemData>()
                )
                if (data.isNotEmpty()) {
                    data.forEach { item ->
                        result.add(
                            SkegImportItemWrapper(
                                item.itemId ?: "",
                                item.itemName ?: "",
                                true,
                                mutableListOf()
                            )
                        )
                    }
                }
            }
        }
        return result
    }

    //将当前的巡查加报存入数据库, 等待上报
    suspend fun cacheIssueAppend(
        currentReservoir: SkegIssueAppendReservoirWrapper,
        createDate: Date,
        waterLevel: String,
        importItemList: List<SkegImportItemWrapper>
    ) {
        // The record gets a fresh lowercase UUID as its id, system and user ids from
        // InspectConfig, and createDate stored as epoch milliseconds.
        IssueAppend(
            UUID.randomUUID().toString().lowercase(), InspectConfig.sysId,
            InspectConfig.userId, currentReservoir.reservoirCode, currentReservoir.reservoirProjectId,
            currentReservoir.reservoirName, createDate.time, waterLevel,
            importItemList
        ).also {
            SkegDatabase.getOrCreateInstance().getSkegDao().saveIssueAppend(it)
        }
    }

    //将巡查加报上报至网络
    suspend fun uploadIssueAppendReport(
        currentReservoir: SkegIssueAppendReservoirWrapper,
        createDate: Date,
        waterLevel: String,
        items: JSONArray
    ): Boolean {
        // Stays false unless the server answers successfully with a non-empty string.
        var result = false
        val remote = remoteDataSource ?: return false
        val issueAppendJsonObject = JSONObject().apply {
            put("projectId", currentReservoir.reservoirProjectId)
            // The time is sent as text in TimeUtil's format, unlike the millisecond value stored
            // by cacheIssueAppend.
            put("reportTime", TimeUtil.dateFormat().format(createDate))
            put("water", waterLevel)
            put("items", items)
        }
        val requestBody =
            issueAppendJsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        executeRequest({
            val call: Call<BaseResponse<String>> = remote.api.uploadReport(requestBody)
            call.await()
        }) {
            onSuccess = { value: String ->
                result = value.isNotEmpty()
            }
            // Failure is only logged, so the caller sees false and the report is not retried here.
            onFailure = { error, _, _ ->
                error?.printStackTrace()
                Logger2.error("巡查加报上报失败:${error?.message}")
            }
        }
        return result
    }

    //将巡查加报的附件上传至网络
    suspend fun uploadAttachmentParts(partList: List<MultipartBody.Part>): List<String> {
        // Stays empty on failure or with no remote source, so callers cannot tell that apart from
        // a reply that carried no ids.
        val result: MutableList<String> = mutableListOf()
        val remote = remoteDataSource ?: return result
        executeRequest({
            val call: Call<BaseResponse<Any>> = remote.api.uploadAttachments(partList)
            call.await()
        }) {
            onSuccess = { value: Any ->
                result.addAll(ResponseConverter.extractAttachmentIds(value))
            }
            onFailure = { error, _, _ ->
                Logger2.warn("巡查加报问题附件上报失败:${error?.message},,,$error,,,$error")
                error?.printStackTrace()
            }
        }
        return result
    }


}
