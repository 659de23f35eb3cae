/*
 * Collects the steps for reporting inspection issues. The public suspend entry points move work
 * onto the IO dispatcher and hand it to upload tasks. Helpers build each issue's JSON payload and
 * turn media paths into multipart file parts. Two more helpers write the attachment ids returned
 * by the server back into the issue's relation data and then save the issue.
 */
package com.telrolia.inspectbase.util

import android.text.TextUtils
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import logging.LogUtil
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import org.json.JSONObject
import top.zibin.luban.Luban

internal object IssueUploadUtil {

    /**
     * 上传巡检的问题
     */
    suspend fun uploadIssue(localInspectId: String): Boolean {
        // The by-id task is built and invoked on the IO dispatcher, and its Boolean result is
        // returned to the caller.
        return withContext(Dispatchers.IO) {
            UploadIssueByIdCoroutine(localInspectId)()
        }
    }

    /**
     * This overload takes the Inspect entity instead of its local id and runs the combined-upload
     * task instead.
     */
    suspend fun uploadIssue(inspect: Inspect): Boolean {
        return withContext(Dispatchers.IO) {
            CombineUploadIssueCoroutine(inspect)()
        }
    }

    /**
     * 上传单个问题issue
     */
    suspend fun uploadSingleIssue(
        issue: Issue,
        inspect: Inspect? = null
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // The inspect argument may be null and is passed through unchanged.
            uploadSingleIssueBlock(inspect, issue)
        }
    }

    /**
     * 多个问题合并上报
     */
    internal suspend fun combineUploadIssue(
        inspect: Inspect,
        issueList: List<Issue>
    ): Boolean {
        return withContext(Dispatchers.IO) {
            combineUploadIssueTask(issueList, inspect)
        }
    }

    /**
     * 真正开始上报问题
     */
    internal suspend fun doIssueUpload(
        issue: Issue,
        inspect: Inspect
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // The IO scope is passed to the task, so any child coroutines it starts there must
            // finish before this call returns.
            doIssueUploadTask(this, issue, inspect)
        }
    }

    internal suspend fun uploadMedia(issue: Issue): Boolean {
        return withContext(Dispatchers.IO) {
            uploadMediaBlock(issue)
        }
    }

    /**
     * 处理附件id数组
     * @param issue 问题数据
     * @param key 问题的自定义字段
     * @param attachmentResponseDataList 上传附件时返回的附件id
     */
    internal suspend fun dealAttachmentId(
        issue: Issue,
        key: String,
        attachmentResponseDataList: List<UploadAttachmentResponseData>
    ) {
        // When there is no wrapper, the issue is left untouched and nothing is written to the
        // database.
        val issueRelationWrapper = IssueRelationUtil.getIssueRelationWrapper(issue)
        issueRelationWrapper?.let {
            val originServerJsonWrapper = it.serverJsonWrapper
            val jsonObject = JSONObject(originServerJsonWrapper.serverJsonString)
            // A fresh array of ids replaces any earlier value under key rather than merging with
            // it. For example, responses with ids a and b store [a,b], and an empty list stores
            // [].
            val datasArray = JSONArray()
            attachmentResponseDataList.forEach { responseData ->
                datasArray.put(responseData.id)
            }
            jsonObject.put(key, datasArray)
            // The new string must be set back on the wrapper and the whole wrapper re-serialized
            // with Gson for the change to reach relationData; updateIssue then persists it.
            originServerJsonWrapper.serverJsonString = jsonObject.toString()
            issueRelationWrapper.serverJsonWrapper = originServerJsonWrapper
            issue.relationData = GenericInspect.GSONInstance.toJson(issueRelationWrapper)
            InspectDataBaseUtil.issueRepository.updateIssue(issue)
        }
    }

    /**
     * 处理自行处置的附件id
     * @param issue 问题数据
     * @param key 自行处置问题的自定义字段
     * @param attachmentResponseData 上传附件时返回的附件id
     */
    internal suspend fun dealDealBySelfAttachmentId(
        issue: Issue,
        key: String,
        attachmentResponseData: List<UploadAttachmentResponseData>
    ) {
        val issueRelationWrapper = IssueRelationUtil.getIssueRelationWrapper(issue)
        issueRelationWrapper?.let {
            // The self-handling result is optional. When it or its JSON string is null or empty,
            // nothing is changed or saved.
            val originDealBySelfResult = it.dealBySelfResult?.serverJsonWrapper?.serverJsonString
            if (!TextUtils.isEmpty(originDealBySelfResult)) {
                val jsonObject = JSONObject(originDealBySelfResult)
                val datasArray = JSONArray()
                attachmentResponseData.forEach { data ->
                    datasArray.put(data.id)
                }
                jsonObject.put(key, datasArray)
                // The nested object is changed in place through safe calls, and then the whole
                // wrapper is serialized into relationData.
                it.dealBySelfResult?.serverJsonWrapper?.serverJsonString = jsonObject.toString()
                issue.relationData = GenericInspect.GSONInstance.toJson(issueRelationWrapper)
                InspectDataBaseUtil.issueRepository.updateIssue(issue)
            }
        }
    }

    /**
     * 获取所有的问题数据(自定义字段，时间，巡检身份)
     */
    internal fun getIssueJsonObject(
        inspect: Inspect,
        issue: Issue
    ): JSONObject {
        // custom holds the issue's own field values. The outer object adds the creation time,
        // inspect id, position, user info and relation.
        val issueJsonObject =
            IssueRelationUtil.getIssueJsonObjectByIssue(issue)
        LogUtil.info("获取问题${issue}的custom的值:$issueJsonObject")
        val jsonObject = JSONObject()
        jsonObject.put("custom", issueJsonObject)
        jsonObject.put("createTime", issue.time)
        jsonObject.put("inspectId", inspect.inspectId)
        //位置记录
        jsonObject.put("position", JSONObject(issue.position ?: "{}"))
        //用户信息
        jsonObject.put("userInfo", JSONObject(ECloudConfig.userInfo.ifEmpty { "{}" }))

        // A missing relation becomes {}, as a null position and empty userInfo do, so all three
        // keys are always present as objects. A non-JSON string makes the JSONObject constructor
        // throw.
        val relation = inspect.relation
        jsonObject.put("relation", JSONObject(relation ?: "{}"))
        return jsonObject
    }

    /**
     * 多个文件上传
     */
    fun getAttachmentPartList(
        mediaPath: JSONArray,
        issueJsonObject: JSONObject
    ): MutableList<MultipartBody.Part> {
        LogUtil.info("待上传的媒体文件路径:$mediaPath")
        val attachmentPartList = mutableListOf<MultipartBody.Part>()
        // Non-string entries and paths whose file is missing are skipped silently, so the list may
        // be shorter than mediaPath or empty.
        for (i in 0 until mediaPath.length()) {
            (mediaPath.opt(i) as? String)?.let { pathStr ->
                val fileName = getFileName(pathStr)
                // Only a name ending in .mp4, in any case, counts as video. For example, clip.MP4
                // is sent as is, while photo.jpg goes through Luban with a 200 KB threshold, below
                // which it is not compressed.
                val isVideo = fileName.lowercase(Locale.US).endsWith(".mp4")
                val file = File(pathStr)
                if (file.exists()) {
                    val realFile = if (isVideo) {
                        file
                    } else {
                        Luban.with(GenericInspect.application).ignoreBy(200).get(pathStr)
                    }
                    // Every part uses the form field name file and the multipart/form-data type,
                    // whatever the media kind.
                    val requestBody = realFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    attachmentPartList.add(
                        MultipartBody.Part.createFormData("file", fileName, requestBody)
                    )
                }
            }
        }
        return attachmentPartList
    }

    /**
     * Returns the text after the last slash, so /sdcard/a/IMG_1.jpg gives IMG_1.jpg. An empty path
     * or one without a slash gives an empty name, which also fails the .mp4 check.
     */
    private fun getFileName(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        var start = path.lastIndexOf("/")
        if (start != -1) {
            return path.substring(start + 1)
        } else {
            return ""
        }
    }
}
