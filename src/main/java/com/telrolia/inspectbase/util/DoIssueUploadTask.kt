/*
 * Posts one issue as a JSON object built from its custom data, creation time and position, the
 * configured user info, and the inspection's id and relation. It returns whether the server
 * accepted the issue.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.extension.retrofit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun doIssueUploadTask(
    lifecycleScope: CoroutineScope, issue: Issue, safeInspect: Inspect
): Boolean {
    var haveIssueUploadResult = false
    val customObject = IssueRelationUtil.getIssueJsonObjectByIssue(issue)
    LogUtil.log("媒体文件上传成功后，获取custom的值:${customObject}")
    val resultJSONObject = JSONObject().apply {
        put("custom", customObject)
        put("createTime", issue.time)
        put("inspectId", safeInspect.inspectId)
        // A null position or relation, or null or empty user info, is replaced by "{}" so an empty
        // JSON object is sent.
        put("position", JSONObject(issue.position ?: "{}"))
        put("userInfo", JSONObject(ECloudConfig.userInfo.takeUnless { it.isNullOrEmpty() } ?: "{}"))
        put("relation", JSONObject(safeInspect.relation ?: "{}"))
    }
    val requestBody: RequestBody = resultJSONObject.toString()
        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    retrofit({
        ApiUtil.eCloudApiManager.uploadIssue(requestBody = requestBody)
    }, {
        onSuccess = { isRight ->
            if (isRight) {
                // 更新此Issue的上传状态 为true 表示已上传
                issue.isUploaded = true
                // The database write runs in the given scope and is not awaited, so the function
                // may return before the flag is stored.
                lifecycleScope.launch {
                    InspectDataBaseUtil.issueRepository.updateIssue(issue)
                }
                haveIssueUploadResult = true
                LogUtil.log("接口返回问题上报成功:${issue}")
            }
        }
        // Failures only print the stack trace, so the result stays false.
        onFailure = { e, s, code ->
            e?.printStackTrace()
        }
    })
    return haveIssueUploadResult
}
