/*
 * Parses an issue's relationData JSON into an IssueRelationWrapper with the shared Gson instance
 * and returns parts of it: the server JSON with the dealBySelfResult JSON nested under "deal", the
 * media key lists and the item list. Each call parses again, and no state is kept.
 */
package com.telrolia.inspectbase.util

import android.text.TextUtils
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper
import com.telrolia.inspectbase.data.wrapper.ItemBridge
import com.telrolia.inspectbase.database.entity.Issue
import org.json.JSONObject

/**
 * 关于IssueRelationWrapper数据类的有关解析方法
 */
object IssueRelationUtil {
    fun getIssueRelationWrapper(issue: Issue): IssueRelationWrapper? {
        return GenericInspect.GSONInstance.fromJson(issue.relationData, IssueRelationWrapper::class.java)
    }

    /**
     * Starts from the wrapper's server JSON; when dealBySelfResult has non-empty server JSON, its
     * top-level keys are copied into a new object put under "deal", so {"a":1} becomes
     * "deal":{"a":1}.
     */
    fun getIssueJsonObjectByIssue(issue: Issue): JSONObject {
        val IssueRelationWrapper = GenericInspect.GSONInstance.fromJson(
            issue.relationData, IssueRelationWrapper::class.java
        ) ?: return JSONObject()
        val IssueObject = JSONObject(IssueRelationWrapper.serverJsonWrapper.serverJsonString)
        //判断自行处置结果是否为空
        if (IssueRelationWrapper.dealBySelfResult != null) {
            val dealObject = JSONObject()
            // A null or empty deal JSON string makes the method return the issue object without
            // "deal".
            val dealBySelfParamsJsonObject =
                IssueRelationWrapper.dealBySelfResult?.serverJsonWrapper?.serverJsonString?.let {
                    if (!TextUtils.isEmpty(it)) {
                        JSONObject(it)
                    } else {
                        return@let null
                    }
                } ?: return IssueObject
            val keys = dealBySelfParamsJsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Nested values are stored as they are, not flattened.
                val value = dealBySelfParamsJsonObject[key]
                dealObject.put(key, value)
            }

            IssueObject.put("deal", dealObject)
        }
        return IssueObject
    }

    /**
     * Empty when there is no dealBySelfResult, no server JSON in it, or no media keys.
     */
    fun getIssueDealBySelfMediaJsonKey(issue: Issue): List<String> {
        val IssueRelationWrapper = GenericInspect.GSONInstance.fromJson(
            issue.relationData, IssueRelationWrapper::class.java
        ) ?: return emptyList()

        return IssueRelationWrapper.dealBySelfResult?.serverJsonWrapper?.mediaKey ?: emptyList()
    }

    fun getIssueMediaJsonKey(issue: Issue): List<String> {
        val IssueRelationWrapper = GenericInspect.GSONInstance.fromJson(
            issue.relationData, IssueRelationWrapper::class.java
        ) ?: return emptyList()

        return IssueRelationWrapper.serverJsonWrapper.mediaKey
    }


    /**
     * The same item list that IssueRecordUtil.getMarkValue searches by mark.
     */
    fun getItemDataListByIssue(issue: Issue): List<ItemBridge> {
        val IssueRelationWrapper = GenericInspect.GSONInstance.fromJson(
            issue.relationData, IssueRelationWrapper::class.java
        ) ?: return emptyList()

        return IssueRelationWrapper.itemDataList
    }
}
