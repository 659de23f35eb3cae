/*
 * Uploads the pending issues of one inspection in gated stages. It first makes sure the inspection
 * has a server inspectId, then uploads each pending issue's media. Only if every media upload
 * succeeds does it post all pending issues together as one JSON array. On success each pending
 * issue is marked uploaded and saved; any failed stage returns false and leaves the issues
 * unmarked.
 */
package com.telrolia.inspectbase.util

import android.text.TextUtils
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.extension.retrofit
import logging.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray

//需要等待上报媒体文件上传完成,成功时才进行上报
//获取到每个媒体文件的上报结果，比对，当所有的媒体文件上报成功时，才能上报issues
internal suspend fun combineUploadIssueTask(
    tempList: List<Issue>,
    safeInspect: Inspect
): Boolean {
    // Starts false, so every early return below reports failure unless a later step sets it.
    var haveUploadSuccess: Boolean = false
    //首先过滤出未上报的问题集合
    val filteredList = arrayListOf<Issue>()
    tempList.forEach {
        if (!it.isUploaded) {
            filteredList.add(it)
        }
    }
    //如果没有未上报的问题，则直接返回true
    if (filteredList.isEmpty()) {
        haveUploadSuccess = true
        // An empty pending list counts as success, so a list whose issues are all uploaded returns
        // true with no network call.
        return haveUploadSuccess
    }
    LogUtil.log("联合上报问题，未上报的问题数量:${tempList.size},当前巡查:${safeInspect}")
    //如果将要上报的问题不为空，第一步先保证巡查上报成功，并拿到inspectID后进行问题上报，上报单次巡查下的全部的问题
    val finalSafeInspect = InspectUploadUtil.checkAndSetInspectId(safeInspect, null)
        ?: return haveUploadSuccess
    // A null inspection, or one still without an inspectId, stops the task before any media is
    // sent.
    if (TextUtils.isEmpty(finalSafeInspect.inspectId)) {
        return haveUploadSuccess
    }
    //上报当前巡查下的附件
    var imageCheckCount = 0
    filteredList.forEach {
        if (!it.isUploaded) {
            LogUtil.log("准备上报问题:${it}的附件")
            val uploadResult = IssueUploadUtil.uploadMedia(it)
            LogUtil.log("问题:${it}的附件上报状态:${uploadResult}")
            if (uploadResult) {
                //统计附件上报成功的问题数量
                imageCheckCount++
            }
        }
    }
    // For example, 3 pending issues with 2 media successes gives 2 != 3, so nothing is posted and
    // false is returned.
    val allImageUploadResult = imageCheckCount == filteredList.size
    LogUtil.log("附件上报结束后，准备上报问题，检查附件是否全部上报完成:${allImageUploadResult},,,${imageCheckCount},,,${filteredList.size}")
    //如果为false，表示有问题上报失败
    if (allImageUploadResult) {
        val jsonArray = JSONArray()
        filteredList.forEach {
            //根据issue对象生成jsonobject
            val issueJsonObject = IssueUploadUtil.getIssueJsonObject(finalSafeInspect, it)
            jsonArray.put(issueJsonObject)
        }
        if (jsonArray.length() > 0) {
            val requestBody: RequestBody = jsonArray.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The result changes only through this success callback, so a failed request leaves it
            // false.
            retrofit({
                uploadMultiIssueRequest(requestBody)
            }, {
                onSuccess = { isSuccess ->
                    haveUploadSuccess = isSuccess
                }
            })
        } else {
            haveUploadSuccess = true
        }
    }
    //将每个上传成功的问题标记为已经上传
    if (haveUploadSuccess) {
        filteredList.forEach {
            it.isUploaded = true
            InspectDataBaseUtil.issueRepository.updateIssue(it)
        }
    }
    return haveUploadSuccess
}
