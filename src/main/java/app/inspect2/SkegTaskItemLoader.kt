/*
 * Loads the task items for an inspection and turns them into display data. The items come from the
 * first source that yields a non-empty list: JSON saved on the inspection record, then the
 * relation string read by RelationDataParser, then a network request. buildShowWrappers takes that
 * list and nests it as top item, then groups, then leaf items, attaching any report already saved
 * for a leaf. Both functions run on Dispatchers.IO and share one Gson type token.
 */
package app.inspect2

import api.ApiService2
import app.core.AppConfig
import app.inspect.upload.ServiceLocator
import app.support2.RequestExecutor.executeRequest
import com.google.gson.reflect.TypeToken
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemGroupData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemHeadData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import inspect.data.InspectRecord
import inspect.data.InspectReport
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.telrolia.ecloudinspectbase.base.BaseResponse
import retrofit2.Call
import retrofit2.await

/**
 * 加载巡查细项数据，并构造展示数据。
 */
object SkegTaskItemLoader {

    /**
     * A TypeToken is needed because the List element type is erased at runtime. Both parse paths
     * reuse this one type.
     */
    private val taskItemListType: Type =
        object : TypeToken<List<SkegTaskItemResponse>>() {}.type

    suspend fun loadTaskItems(
        inspect: InspectRecord?,
        relation: String?
    ): List<SkegTaskItemResponse>? = withContext(Dispatchers.IO) {
        var result: List<SkegTaskItemResponse>? = null
        // This is cleared when saved JSON exists, so the relation is skipped even if that JSON
        // holds no items. The network request still runs in that case.
        var loadByRelation = true

        // 如果之前保存过细项直接拿
        if (inspect != null && !inspect.extend.taskItem.isNullOrEmpty()) {
            Logger2.e("使用巡查数据库实例保存的工程细项")
            result = AppConfig.instance.gson.fromJson(
                inspect.extend.taskItem,
                taskItemListType
            )
            loadByRelation = false
        }

        // 否则从relation中解析细项
        if (loadByRelation && relation != null) {
            // An empty string from the parser leaves result null, so the request below is made.
            val relationResult = RelationDataParser.parseDetail(relation)
            if (relationResult.isNotEmpty()) {
                result = AppConfig.instance.gson.fromJson(
                    relationResult,
                    taskItemListType
                )
            }
            Logger2.e("从relation中解析巡查细项")
        }

        // The request is made when both earlier sources gave null or an empty list, for example
        // saved JSON of "[]".
        if (result.isNullOrEmpty()) {
            // 去请求工程细项
            val jsonObject = JSONObject()
            try {
                // With a record present, the relation is taken from inspect.project and the
                // relation argument is ignored. If project is null, no relation key is sent.
                if (inspect != null) {
                    inspect.project?.let { jsonObject.put("relation", JSONObject(it)) }
                } else {
                    // In org.json, putting a null value removes the key, so a null relation sends
                    // no relation field.
                    jsonObject.put("relation", relation?.let { JSONObject(it) })
                }
                inspect?.inspectId?.let { jsonObject.put("inspectId", it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val requestBody = jsonObject.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            executeRequest(
                {
                    val call: Call<BaseResponse<List<SkegTaskItemResponse>>> =
                        ServiceLocator.createService(ApiService2::class.java).fetchTaskItems(requestBody)
                    call.await()
                }
            ) {
                // Only success replaces result. On failure the function returns the earlier null
                // or empty value.
                onSuccess = { data -> result = data }
                onFailure = { error, _, _ -> error?.printStackTrace() }
                onComplete = { }
            }
        }

        result
    }

    /**
     * Each top item becomes one wrapper. Its sub entries become groups, and their sub entries
     * become leaf rows.
     */
    suspend fun buildShowWrappers(
        taskItemResponseDataList: List<SkegTaskItemResponse>?,
        inspect: InspectRecord?,
        reportType: IssueConfigType?
    ): MutableList<SkegTaskItemShowWrapper> = withContext(Dispatchers.IO) {
        val tempShowDataList = mutableListOf<SkegTaskItemShowWrapper>()

        // 获取该巡查已保存上报了的问题
        var reportedReportList: MutableList<InspectReport>? = null
        // Reports load only when both inspect and reportType are given. Otherwise every leaf keeps
        // bindReport and normalState null.
        if (inspect != null && reportType != null) {
            reportedReportList = InspectDatabase.database.getReportDao()
                ?.getReportsByType(inspect.id, reportType)?.toMutableList()
        }

        taskItemResponseDataList?.forEach { taskItem ->
            val headerData = SkegTaskItemHeadData(
                id = taskItem.id,
                name = taskItem.name
            )

            val itemConfigDataList = mutableListOf<SkegTaskItemGroupData>()

            taskItem.sub?.forEach { dataItem ->
                val childItems = mutableListOf<SkegTaskItemData>()

                dataItem.sub?.forEach { perItem ->
                    val subData = SkegTaskItemData(
                        id = perItem.id,
                        itemName = perItem.name,
                        normalState = null,
                        groupName = dataItem.name,
                        groupId = dataItem.id,
                        bindReport = null
                    )

                    // 查找是否有上报过该问题
                    val reportedReport = reportedReportList?.firstOrNull {
                        // A report matches a leaf when its taskItemTaskId equals the leaf id. If
                        // several reports match, the first one in the DAO order is used.
                        it.extend?.taskItemTaskId == perItem.id
                    }
                    if (reportedReport != null) {
                        subData.bindReport = reportedReport
                        // normalState comes from the report's extend and is null when extend or
                        // the flag is absent.
                        subData.normalState = (reportedReport.extend?.isNormalState)
                    }

                    childItems.add(subData)
                }

                itemConfigDataList.add(
                    SkegTaskItemGroupData(
                        groupName = dataItem.name,
                        itemData = childItems
                    )
                )
            }

            // A top item with a null sub still adds a wrapper with an empty group list.
            tempShowDataList.add(
                SkegTaskItemShowWrapper(
                    itemHeadData = headerData,
                    itemGroupData = itemConfigDataList
                )
            )
        }

        tempShowDataList
    }
}
