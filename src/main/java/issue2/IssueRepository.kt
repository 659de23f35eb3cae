/*
 * Gets issue data for a task, first from a relation JSON string and then from the remote API if
 * that string gives nothing. Both fetch methods follow the same steps: parse the relation locally,
 * deserialize it with the shared Gson, and if the result is still missing, make a retrofit call
 * whose success callback replaces the local result. Failures are only printed, so the local result
 * is kept. Sub-task lookup uses SkegTaskRepository and matches tasks by id.
 */
package issue2

import app.api.ApiService2
import app.core.AppConfig
import app.datasource.SourceRepository
import app.inspect.data.RemoteDataSource
import app.inspect2.RelationDataParser
import app.inspect2.SkegTaskRepository
import inspect.data.InspectRecord
import app.support2.retrofit
import com.google.gson.reflect.TypeToken
import com.telrolia.inspect_for_skeg.api.bean.IssueTypeDataResponse
import com.telrolia.inspect_for_skeg.api.bean.IssueUploadContractResponse
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class IssueRepository : SourceRepository<ApiService2>(dataSource = RemoteDataSource(ApiService2::class.java)) {

    /**
     * The TypeToken keeps the generic element type, so Gson builds a List of
     * IssueUploadContractResponse; a plain class literal would lose that type through erasure.
     */
    private val listType: Type = object : TypeToken<List<IssueUploadContractResponse>>() {}.type

    /**
     * 从关联数据中读取问题关联的所有标准信息
     */
    suspend fun fetchContracts(relation: String?): List<IssueUploadContractResponse>? {

        var data: List<IssueUploadContractResponse>? = null

        //从关联数据中读取所有标准
        relation?.also {
            val jData = RelationDataParser.parseOperators(it)
            if (jData.isNotEmpty()) {
                // Gson can return an empty list here; the isNullOrEmpty check below treats that
                // the same as null and still asks the server.
                data = AppConfig.gson.fromJson(jData, listType)
            }
        }
        //没有找到才直接向服务器请求标准
        if (data.isNullOrEmpty()) {
            // With no dataSource, no request is made, and the result is the locally parsed value,
            // possibly null.
            dataSource?.also { ds ->
                retrofit(call = {

                    ds.api.getIssueContracts(type = "指派", projectId = RelationDataParser.parseProjectId(relation))

                }, result = {

                    onSuccess = {
                        data = it
                    }

                    onFailure = { t, _, _ ->
                        t?.printStackTrace()
                    }
                })
            }
        }
        return data
    }

    /**
     * Follows the same steps as fetchContracts, but the fallback checks only for null, so any
     * non-null parsed object is kept as it is.
     */
    suspend fun fetchIssueType(relation: String?): IssueTypeDataResponse? {
        var data: IssueTypeDataResponse? = null

        relation?.also {
            val jData = RelationDataParser.parseProblemType(it)
            if (jData.isNotEmpty()) {
                data = AppConfig.gson.fromJson(jData, IssueTypeDataResponse::class.java)
            }
        }
        //没有找到才直接向服务器请求
        if (data == null) {
            dataSource?.also { ds ->
                val child = relation?.let {
                    // JSONObject throws JSONException when relation is not JSON object text, and
                    // nothing here catches it.
                    JSONObject(it)
                }
                val param = JSONObject().run {
                    // With a null relation, child is null and org.json's put drops the key, so the
                    // body sent is "{}".
                    put("relation", child)
                    toString()
                }.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                retrofit(
                    call = { ds.api.getIssueType(body = param) },
                    result = {
                        onSuccess = {
                            data = it
                        }
                        onFailure = { t, _, _ ->
                            t?.printStackTrace()
                        }
                    })
            }
        }

        return data
    }

    suspend fun findSubTasks(
        projectTaskId: String?,
        bindInspect: InspectRecord?,
        relation: String?
    ): List<SkegTaskItemResponse> {

        // A null or empty id returns before any task lookup is made.
        if (projectTaskId.isNullOrEmpty()) {
            return emptyList()
        }

        val items = SkegTaskRepository.instance.findTasks(bindInspect, relation)
        if (items != null) {
            for (item in items) {
                // The first task whose id matches returns its sub list; if findTasks gives null or
                // nothing matches, the method falls through to an empty list.
                if (item.id == projectTaskId) {
                    return item.sub
                }
            }
        }

        return emptyList()
    }

    override suspend fun loadName(): String {
        return ""
    }
}
