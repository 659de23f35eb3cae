/*
 * Supplies the task items of an inspection and turns them into display wrappers, both on the IO
 * dispatcher. loadTaskItems tries the record's stored extend.taskItem JSON first, then the
 * relation string, and asks the server only when neither yields a non-empty list.
 * buildShowWrappers then pairs each item with the stored report of the given type whose
 * taskItemTaskId matches the item id, so callers feed loadTaskItems' result into it.
 */
package app.inspect2

import api.ApiService2
import com.google.gson.reflect.TypeToken
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse
import com.telrolia.inspect_for_skeg.bean.SkegConvenientProjectItem
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import app.core.AppConfig
import inspect.data.InspectRecord
import inspect.data.InspectReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.inspect.upload.ServiceLocator
import app.support2.RequestExecutor.executeRequest
import com.telrolia.ecloudinspectbase.base.BaseResponse
import retrofit2.Call
import retrofit2.await
import java.lang.reflect.Type

object SkegTaskRepository {

    /**
     * Gson needs a Type that keeps the generic argument; a plain List class would lose
     * SkegTaskItemResponse to erasure.
     */
    private val taskItemListType: Type =
        object : TypeToken<List<SkegTaskItemResponse>>() {}.type

    suspend fun loadTaskItems(
        inspect: InspectRecord?,
        relation: String?
    ): List<SkegTaskItemResponse>? = withContext(Dispatchers.IO) {
        // Declared var because the onSuccess callback of executeRequest assigns it later.
        var dataList: List<SkegTaskItemResponse>? = null
        // The == true test treats a null record, null extend or empty string all as false, so
        // control falls through to the relation branch.
        if (inspect?.extend?.taskItem?.isNotEmpty() == true) {
            Logger2.e("使用巡查数据库实例保存的工程细项")
            dataList = AppConfig.gson.fromJson(inspect.extend.taskItem, taskItemListType)
        } else if (relation != null) {
            // An empty parse result leaves dataList null, which sends control on to the server
            // request below.
            RelationDataParser.parseDetail(relation).let {
                if (it.isNotEmpty()) {
                    dataList = AppConfig.gson.fromJson(it, taskItemListType)
                }
            }
            Logger2.e("从relation中解析巡查细项")
        }
        // Nothing stored locally: request the task items from the server
        if (dataList.isNullOrEmpty()) {
            val json = JSONObject()
            try {
                if (inspect != null) {
                    if (inspect.project != null) {
                        // inspect.project is parsed as a JSON object; a malformed string throws,
                        // is caught below, and the request is still sent with whatever fields were
                        // set before.
                        json.put("relation", JSONObject(inspect.project))
                    }
                } else {
                    // With no record, the relation string is parsed instead; a null relation puts
                    // null, which org.json treats as removing the key, so the body becomes {}.
                    json.put(
                        "relation",
                        relation?.let { JSONObject(it) }
                    )
                }
                // This put sits in the same try as the relation parse, so a parse failure above
                // also skips inspectId.
                inspect?.inspectId?.apply {
                    json.put("inspectId", this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val requestBody = json.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )

            // On failure only the stack trace is printed and dataList keeps its prior null or
            // empty value.
            executeRequest(
                {
                    val call: Call<BaseResponse<List<SkegTaskItemResponse>>> =
                        ServiceLocator.createService(ApiService2::class.java).fetchTaskItems(requestBody)
                    call.await()
                },
                {
                    onSuccess = { list ->
                        dataList = list
                    }
                    onFailure = { e, _, _ -> e?.printStackTrace() }
                    onComplete = {}
                }
            )
        }
        // The result may be null or empty when no source produced items.
        return@withContext dataList
    }

    suspend fun buildShowWrappers(
        taskItemResponseDataList: List<SkegTaskItemResponse>?,
        inspect: InspectRecord?,
        reportType: IssueConfigType?
    ): List<SkegConvenientTaskShowWrapper> = withContext(Dispatchers.IO) {
        val wrapperList = mutableListOf<SkegConvenientTaskShowWrapper>()
        var inspectReports: List<InspectReport>? = null
        if (inspect != null && reportType != null) {
            // A null DAO leaves inspectReports null, so no item gets a report or state.
            inspectReports =
                InspectDatabase.database.getReportDao()?.getReportsByType(
                    inspect.id,
                    reportType
                )
        }

        taskItemResponseDataList?.forEach {
            // Each sub becomes an unselected project item in its original order; a null sub list
            // gives an empty list.
            val projectItemList = mutableListOf<SkegConvenientProjectItem>().apply {
                it.sub?.forEach { sub ->
                    add(SkegConvenientProjectItem(sub.id, sub.name, false))
                }
            }
            // Stays null when no report matches, which is distinct from a stored false.
            var isNormalState: Boolean? = null
            var taskItemReport: InspectReport? = null
            // The loop never breaks, so the last matching report wins: reports A then B both with
            // taskItemTaskId 5 leave B and B's state on item 5.
            inspectReports?.forEach { report ->
                if (report.extend?.taskItemTaskId == it.id) {
                    isNormalState = report.extend?.isNormalState
                    taskItemReport = report
                }
            }
            wrapperList.add(
                SkegConvenientTaskShowWrapper(
                    it.id,
                    it.name,
                    isNormalState,
                    taskItemReport,
                    projectItemList
                )
            )
        }
        return@withContext wrapperList
    }
}
