/*
 * Loads issue reference data (upload contracts and issue type) by parsing it from a relation JSON
 * string with RelationDataParser and the shared AppConfig.gson. It calls ApiService2 only when
 * that parse gives nothing. The executeRequest onSuccess callback writes each remote result into a
 * local var, which the suspend function then returns, so a failed call leaves the locally parsed
 * value, which may be null. Sub-task lookup goes through SkegTaskRepository and scans the loaded
 * items by id.
 */
package issue2

import api.ApiService2
import com.google.gson.reflect.TypeToken
import com.telrolia.inspect_for_skeg.api.bean.IssueTypeDataResponse
import com.telrolia.inspect_for_skeg.api.bean.IssueUploadContractResponse
import app.core.AppConfig
import app.inspect.data.RemoteDataSource
import app.datasource.SourceRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.telrolia.ecloudinspectbase.base.BaseResponse
import retrofit2.Call
import retrofit2.await
import app.inspect2.RelationDataParser
import org.json.JSONObject
import app.support2.RequestExecutor.executeRequest
import java.lang.reflect.Type
import app.inspect2.SkegTaskRepository
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse
import inspect.data.InspectRecord

class IssueRepository2 :
    SourceRepository<ApiService2>(
        remoteDataSource = RemoteDataSource(
            ApiService2::class.java
        )
    ) {

    /**
     * Gson needs this captured generic list type to deserialize into a List of contracts, which a
     * plain class literal cannot express because of type erasure.
     */
    val uploadContractsType: Type = object :
        TypeToken<List<IssueUploadContractResponse?>?>() {}.type

    suspend fun fetchUploadContracts(relation: String?): List<IssueUploadContractResponse?>? {
        var uploadContracts: List<IssueUploadContractResponse?>? = null
        relation?.let {
            val uploadContractsStr = RelationDataParser.parseOperators(it)
            // An empty parse result skips Gson, so the value stays null and the server fallback
            // below runs.
            if (uploadContractsStr.isNotEmpty()) uploadContracts =
                AppConfig.gson.fromJson(uploadContractsStr, uploadContractsType)
        }
        // Fall back to the server when the relation carries no cached contracts
        if (uploadContracts.isNullOrEmpty())
            // A relation that parsed to an empty list also triggers the fetch. A null relation
            // still reaches parseProjectId here. With no remoteDataSource, the empty or null value
            // is returned unchanged.
            remoteDataSource?.let { remote ->
                executeRequest(
                    {
                        val call: Call<BaseResponse<List<IssueUploadContractResponse?>>> = remote.api.getUploadContracts(
                            "\u6307\u6d3e",
                            RelationDataParser.parseProjectId(relation)
                        )
                        call.await()
                    },
                    {
                        onSuccess = {
                            uploadContracts = it
                        }
                        // Failures are only logged, so the caller receives whatever value existed
                        // before the request.
                        onFailure = { err, msg, code ->
                            err?.printStackTrace()
                        }
                    }
                )
            }
        return uploadContracts
    }

    suspend fun fetchIssueType(relation: String?): IssueTypeDataResponse? {
        var issueTypeDataResponse: IssueTypeDataResponse? = null
        relation?.let {
            val issueTypeJsonStr = RelationDataParser.parseProblemType(it)
            if (issueTypeJsonStr.isNotEmpty()) issueTypeDataResponse =
                AppConfig.gson.fromJson(issueTypeJsonStr, IssueTypeDataResponse::class.java)
        }
        // Only a null result triggers the request, because a single object has no emptiness to
        // check.
        if (issueTypeDataResponse == null) {
            remoteDataSource?.let { remote ->
                val reqJsonObj = if (relation != null) JSONObject(relation) else null
                // The whole relation is sent back nested under the "relation" key. A non-null
                // relation must be a JSON object string, otherwise JSONObject throws before any
                // request is made.
                val issueTypeJsonObject = JSONObject().apply {
                    put("relation", reqJsonObj)
                }
                val reqBody = issueTypeJsonObject.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                executeRequest(
                    {
                        val call: Call<BaseResponse<IssueTypeDataResponse>> = remote.api.getIssueType(reqBody)
                        call.await()
                    },
                    {
                        onSuccess = {
                            issueTypeDataResponse = it
                        }
                        onFailure = { err, msg, code ->
                            err?.printStackTrace()
                        }
                    }
                )
            }
        }
        return issueTypeDataResponse
    }

    /**
     * Returns an empty list for a null or empty id, when no items load, or when nothing matches.
     * For example, with items "a" and "b" and projectTaskId "b", it returns the sub list of "b",
     * or an empty list if that sub is null.
     */
    suspend fun findSubTasks(
        projectTaskId: String?,
        bindInspect: InspectRecord?,
        relation: String?
    ): List<SkegTaskItemResponse> {

        if (projectTaskId.isNullOrEmpty()) {
            return emptyList()
        }

        val items = SkegTaskRepository.loadTaskItems(bindInspect, relation)
        if (items != null) {
            for (item in items) {
                // The first item with a matching id wins, and any later duplicates are ignored.
                if (item.id == projectTaskId) {
                    return item.sub ?: emptyList()
                }
            }
        }

        return emptyList()
    }

    override suspend fun loadName(): String = ""
}
