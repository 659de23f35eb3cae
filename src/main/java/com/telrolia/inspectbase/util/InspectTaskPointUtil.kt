/*
 * Builds the task-point screen model for an inspection by choosing a source list of task points
 * and then matching stored issue reports onto them. getInspectTaskPointList first loads the
 * inspection's task-point issues and settles which relation JSON applies. It then takes points
 * from the relation-parsed list, the inspection's own cached list or a server request, in that
 * order of preference. The chosen raw list is turned into head groups with one or two grouping
 * levels, and the raw and grouped forms are returned together. getAssetString and jsonToBeanList
 * are standalone helpers.
 */
package com.telrolia.inspectbase.util

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.api.response.InspectTaskPointResponse
import com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper
import com.telrolia.inspectbase.data.wrapper.TaskPointGroupDataWrapper
import com.telrolia.inspectbase.data.wrapper.TaskPointHeadGroup
import com.telrolia.inspectbase.data.wrapper.TaskPointItemData
import com.telrolia.inspectbase.data.wrapper.TaskPointShow
import com.telrolia.inspectbase.data.wrapper.TaskPointShowWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.extension.retrofit
import logging.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 巡查任务点工具类
 */
object InspectTaskPointUtil {
    /**
     * Gson needs a reflected Type here because a Class object cannot carry the List element type;
     * it is built once and reused for every parse.
     */
    private val projectItemTypeToken = object : TypeToken<List<InspectTaskPointResponse>>() {}.type

    /**
     * Reads the whole bundled asset "all.txt" into memory and decodes it as UTF-8 text.
     */
    fun getAssetString(): String {
        return GenericInspect.application.resources.assets.open("all.txt")
            .readBytes().toString(Charsets.UTF_8)
    }

    /**
     * When userServerData is false, only the inspection's stored taskPointList is used and neither
     * the relation parser nor the server is consulted; a null inspect then yields an empty result.
     */
    suspend fun getInspectTaskPointList(
        inspect: Inspect?, relation: String?, userServerData: Boolean = true
    ): TaskPointShowWrapper {
        return withContext(Dispatchers.IO) {
            // 当前巡查历史的上报
            // 获取任务点本地缓存数据
            val taskPointDataList = ArrayList<InspectTaskPointResponse>()
            var reporter = emptyList<Issue>()
            var relationIn = relation
            // With no inspection, reporter stays empty so no item gets an issue bound, and the
            // caller's relation is used as given.
            inspect?.let {
                reporter = InspectDataBaseUtil.issueRepository.getIssueListByReportType(
                    inspect.id,
                    IssueReportCode.TASK_POINT_ITEM.code
                )
                // A non-null relation saved on the inspection replaces the argument for the local
                // parse below.
                it.relation?.let {
                    LogUtil.log("弹窗选择继续巡查，使用巡查自己保存的relation")
                    relationIn = it
                }

            }
            LogUtil.log("获取巡查任务点时，查询上次已经上报过的问题$reporter")
            // 本地兜底
            if (userServerData) {
                val taskPointDataListLocal = GenericInspect.GSONInstance.fromJson(
                    InspectRelationParser.getProjectItem(relationIn),
                    projectItemTypeToken
                ) as List<InspectTaskPointResponse>?
                if (taskPointDataListLocal.isNullOrEmpty()) {
                    // Fallback when the relation yields no points: the inspection's stored
                    // taskPointList, if it has one.
                    inspect?.let {
                        it.taskPointList?.let { taskPointData ->
                            taskPointDataList.addAll(taskPointData)
                        }
                    }

                } else {
                    taskPointDataList.addAll(taskPointDataListLocal)
                }
                // 服务端数据
                if (taskPointDataListLocal.isNullOrEmpty() && taskPointDataList.isNullOrEmpty()) {
                    val jsonObject = JSONObject()
                    // Any JSON error, such as a userInfo or relation string that is not a JSON
                    // object, is only printed, and the request is still sent with whatever fields
                    // were put before the failure.
                    try {
                        jsonObject.put("userInfo", JSONObject(ECloudConfig.userInfo))
                        if (inspect != null) {
                            inspect.relation?.let {
                                jsonObject.put("relation", JSONObject(it))
                            }
                        } else {
                            // Unlike the local parse, the request uses the inspection's own
                            // relation whenever there is an inspection and omits the field if that
                            // is null; the relation argument is used only when inspect is null.
                            jsonObject.put("relation", JSONObject(relation))
                        }

                        inspect?.inspectId?.let {
                            jsonObject.put("inspectId", it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val body = jsonObject.toString()
                        .toRequestBody("application/json; charset=utf-8".toMediaType())
                    // Results are appended to the same list the grouping below reads; a failure
                    // only prints the stack trace and adds nothing.
                    retrofit({
                        ApiUtil.eCloudApiManager.getInspectTaskPoint(requestBody = body)
                    }, {
                        onSuccess = {
                            taskPointDataList.addAll(it)
                        }
                        onFailure = { throwable, _, _ -> throwable?.printStackTrace() }
                    })
                }
            } else {
                inspect?.let {
                    it.taskPointList?.let { taskPointData ->
                        taskPointDataList.addAll(taskPointData)
                    }
                }
            }
            // Each top-level point becomes one TaskPointShow: its id and name as the head, plus
            // one group per child.
            val data: ArrayList<TaskPointShow> = ArrayList()
            taskPointDataList.forEach {
                // 头部Item赋值
                val head = TaskPointHeadGroup(it.id, it.name)
                // 数据List
                val groupList = ArrayList<TaskPointGroupDataWrapper>()
                it.sub?.forEach { itSub ->
                    // 这一层的name对应页面显示的 前半部分  组合名称

                    //一级分组存储一级分数组指向的item List名
                    val name1 = itSub.name
                    // A child without its own sub list becomes a single item in a group with an
                    // empty title; for example, children A (no sub) and B (subs b1, b2) give
                    // groups ("", [A]) and ("B", [b1, b2]).
                    if (itSub.sub.isNullOrEmpty()) {
                        // 这种没有二级分组
                        //二级分组item List
                        val itemList = ArrayList<TaskPointItemData>()

                        val itemData = TaskPointItemData(
                            itSub.id,
                            itSub.name
                        )
                        // Every issue's relationData is parsed and compared by taskId; the loop
                        // does not stop at a match, so when several issues point at one item, the
                        // last one in reporter supplies bindIssue and status.
                        reporter.forEach { issue ->
                            val relation = GenericInspect.GSONInstance.fromJson(
                                issue.relationData, IssueRelationWrapper::class.java
                            )
                            if (itSub.id == relation.taskId) {
                                itemData.bindIssue = issue
                                itemData.status = relation.issueState
                            }
                        }

                        itemList.add(itemData)
                        val listData = TaskPointGroupDataWrapper("", itemList)
                        groupList.add(listData)
                    } else {
                        //二级分组item List
                        val itemList = ArrayList<TaskPointItemData>()
                        // Second-level items record the first-level name and id alongside their
                        // own.
                        itSub.sub.forEach { inspectTaskPointItemData ->
                            val itemData = TaskPointItemData(
                                inspectTaskPointItemData.id,
                                inspectTaskPointItemData.name,
                                null,
                                name1,
                                itSub.id
                            )
                            reporter.forEach { issue ->
                                val relation = GenericInspect.GSONInstance.fromJson(
                                    issue.relationData, IssueRelationWrapper::class.java
                                )
                                if (inspectTaskPointItemData.id == relation.taskId) {
                                    itemData.bindIssue = issue
                                    itemData.status = relation.issueState
                                }
                            }
                            itemList.add(itemData)
                        }
                        val listData =
                            TaskPointGroupDataWrapper(itSub.name, itemList)
                        groupList.add(listData)
                    }
                }
                data.add(TaskPointShow(head, groupList))
            }
            // The raw point list is returned alongside the grouped view, so callers get both from
            // the same source.
            return@withContext TaskPointShowWrapper(taskPointDataList, data)
        }
    }

    /**
     * 将JSON数组解析为对象列表
     */
    fun <T> jsonToBeanList(json: String, t: Class<T>): MutableList<T> {
        // Throws if the text is malformed or not a JSON array; elements are deserialised one by
        // one into t with the shared Gson instance, keeping their order.
        val jsonArray = JsonParser.parseString(json).asJsonArray
        val beans = mutableListOf<T>()
        for (jsonObject in jsonArray) {
            beans.add(GenericInspect.GSONInstance.fromJson(jsonObject, t))
        }
        return beans
    }
}
