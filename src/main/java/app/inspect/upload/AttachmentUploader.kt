/*
 * Uploads locally stored inspection reports and their media attachments, and keeps the local
 * database in step with what the server has accepted. The per-report paths send a report's media
 * first, through uploadSelfDealReport, uploadAttachmentList and uploadAttachments, and send the
 * report body through uploadReport only after that media succeeded. Server ids are written back
 * into each attachment row and into the report's reportCustom JSON, so a later retry skips
 * attachments already flagged as uploaded. Subclasses supply the network calls and the JSON
 * shaping. Progress is published through a LiveData while InspectUploadTask runs its per-report
 * loop.
 */
package app.inspect.upload

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppConfig
import app.core.AppProvider
import com.bumptech.glide.Glide
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.ecloudinspectbase.bean.state.AttachmentUploadProgress
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.bean.wrapper.BaseSelfDealWrapper
import com.telrolia.ecloudinspectbase.bean.wrapper.BaseSelfMediaPartWrapper
import com.telrolia.ecloudinspectbase.bean.wrapper.MediaAttachmentPartWrapper
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import dialog.IssueItemHelper
import inspect.data.Attachment
import inspect.data.InspectRecord
import inspect.data.InspectReport
import logging.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * Shared upload logic for attachments, inspect data, and issue reports.
 */
abstract class AttachmentUploader {
    companion object {
        @Volatile
        private var uploadFlag: Int = 0

        fun currentUploadFlag(): Int = uploadFlag
    }

    /**
     * Form-field name given to every multipart part built by buildAttachmentParts and
     * buildMultiAttachmentParts; subclasses may override it.
     */
    open val partName: String = "file"
    /**
     * Chooses the branch in uploadAttachmentList: true sends all pending attachments of a list in
     * one uploadPartList call, false sends them one at a time through uploadMediaPart.
     */
    abstract val isCombineUploadEnabled: Boolean
    abstract val isSingleUploadEnabled: Boolean

    /**
     * Although lazy, this is built during construction, because the initializer of progress on the
     * next line reads it; it holds the current report index and total, or null once the loop ends.
     */
    private val mutableProgress by lazy {
        MutableLiveData<AttachmentUploadProgress?>()
    }
    val progress: LiveData<AttachmentUploadProgress?> = mutableProgress
    var handler: Handler? = null
    /**
     * Resolves a local inspect id to its record; a null result makes uploadLocalInspectById and
     * uploadIfNeeded return false without uploading anything.
     */
    abstract val inspectLoader: suspend (String) -> InspectRecord?

    abstract suspend fun sendRequest(requestBody: RequestBody): Boolean

    /**
     * Must return one id per part in part order: uploadAttachmentList treats any other count as
     * failure and pairs ids with attachments by index.
     */
    abstract suspend fun uploadPartList(partList: List<MultipartBody.Part>): List<String>

    /**
     * An empty list means the part failed; otherwise the first id becomes the attachment's url.
     */
    abstract suspend fun uploadMediaPart(mediaAttachmentPartWrapper: MediaAttachmentPartWrapper): List<String>

    /**
     * An empty list means failure; otherwise the first id is written into the media item's
     * sandboxPath.
     */
    abstract suspend fun uploadSelfDealPart(partWrapper: BaseSelfMediaPartWrapper): List<String>

    abstract suspend fun uploadReportWithInspect(report: InspectReport, inspect: InspectRecord): Boolean

    abstract fun prepareUpload(inspect: InspectRecord, report: InspectReport): Any?

    abstract fun updateReportJson(report: InspectReport, jsonObject: Any): Any?

    abstract fun buildAttachmentIdJson(attachmentIdList: List<String>): Any

    /**
     * uploadAttachments writes ids through each wrapper's mediaWrapper and then serializes the
     * parsed selfCustom object, so ids reach the stored JSON only if the wrappers hold those same
     * media objects.
     */
    abstract fun toSelfDealParts(mediaList: List<MediaItemDataWrapper>): List<BaseSelfMediaPartWrapper>

    /**
     * Hook applied by uploadIssues before uploading; the default passes the list unchanged, and
     * the size of the returned list is the success count that uploadIssues must reach.
     */
    open fun prepareIssueList(issueList: List<InspectReport>): List<InspectReport> {
        return issueList
    }

    /**
     * With combineUpload, only reports not yet uploaded go through uploadIssues. Otherwise every
     * report, uploaded or not, goes through uploadReportAsync, and all() stops at the first
     * failure, leaving later reports untouched. A missing DAO gives an empty list, which yields
     * true either way.
     */
    suspend fun uploadInspect(inspect: InspectRecord, combineUpload: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            val issueList = InspectDatabase.database.getReportDao()?.getReportsByInspectId(inspect.id).orEmpty()
            if (combineUpload) {
                uploadIssues(inspect, issueList.filter { !it.isUploaded })
            } else {
                issueList.all { report -> uploadReportAsync(report, inspect) }
            }
        }
    }

    /**
     * combineUpload becomes InspectUploadTask's checkFirst: true reuses uploadIssues, and false
     * runs the loop that posts progress.
     */
    suspend fun uploadInspectCombined(inspect: InspectRecord, combineUpload: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            // A record not yet started on the server (no inspectId) is rejected before any of its
            // reports are loaded.
            if (inspect.inspectId.isNullOrEmpty()) {
                return@withContext false
            }
            // Reports already uploaded are skipped, and each report's upload is posted as progress.
            InspectUploadTask(inspect, combineUpload)()
        }
    }

    /**
     * Sends only the report body. On success the report is flagged isUploaded and saved, so the
     * filtered paths skip it later; on failure the row is left unchanged.
     */
    suspend fun uploadReport(report: InspectReport, inspect: InspectRecord): Boolean {
        return withContext(Dispatchers.IO) {
            val result = uploadReportWithInspect(report, inspect)
            if (result) {
                report.isUploaded = true
                InspectDatabase.database.getReportDao()?.updateReport(report)
            }
            result
        }
    }

    /**
     * Unlike all() in uploadInspect, this attempts every report even after one fails. It returns
     * true only when each one succeeded, and an empty list gives true because 0 == 0.
     */
    suspend fun uploadIssues(inspect: InspectRecord, issueList: List<InspectReport>): Boolean {
        return withContext(Dispatchers.IO) {
            val preparedIssueList = prepareIssueList(issueList)
            var successCount = 0
            preparedIssueList.forEach { report ->
                if (uploadReportAsync(report, inspect)) {
                    successCount++
                }
            }
            successCount == preparedIssueList.size
        }
    }

    suspend fun uploadLocalInspectById(localInspectId: String, combineUpload: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            val inspect = inspectLoader.invoke(localInspectId) ?: return@withContext false
            uploadInspect(inspect, combineUpload)
        }
    }

    /**
     * Uploads a single report: it finds the record through report.inspectId, refuses a record that
     * has no server inspectId, and sends the report body only after its media uploaded.
     */
    suspend fun uploadIfNeeded(report: InspectReport): Boolean {
        return withContext(Dispatchers.IO) {
            val inspect = inspectLoader.invoke(report.inspectId) ?: return@withContext false
            if (inspect.inspectId.isNullOrEmpty()) {
                return@withContext false
            }
            if (uploadSelfDealReport(report)) {
                uploadReport(report, inspect)
            } else {
                false
            }
        }
    }

    suspend fun uploadReportAsync(report: InspectReport, inspect: InspectRecord): Boolean {
        return withContext(Dispatchers.IO) {
            // && short-circuits, so the report body is sent only after all of its media succeeded.
            uploadSelfDealReport(report) && uploadReport(report, inspect)
        }
    }

    open suspend fun uploadAttachments(report: InspectReport): Boolean {
        // A null parse result, for example from a null selfCustom, means there is nothing to
        // upload and counts as success.
        val selfDealWrapper = AppConfig.GSONInstance.fromJson(report.selfCustom, BaseSelfDealWrapper::class.java) ?: return true
        val partList = toSelfDealParts(selfDealWrapper.mediaList)
        Logger2.e("需要上报的自行处理的附件partList数量:${partList.size}")
        if (partList.isEmpty()) {
            return true
        }
        // Every part is attempted even after a failure. The JSON is re-serialized and saved even
        // when some parts failed, and the method returns true only when every part returned an id.
        var successCount = 0
        partList.forEach { partWrapper ->
            val attachmentIdList = uploadSelfDealPart(partWrapper)
            if (attachmentIdList.isNotEmpty()) {
                successCount++
                partWrapper.mediaWrapper.sandboxPath = attachmentIdList.first()
                Logger2.e("更新自行处理媒体文件id${attachmentIdList.first()}")
            }
        }
        report.selfCustom = AppConfig.GSONInstance.toJson(selfDealWrapper)
        InspectDatabase.database.getReportDao()?.updateReport(report)
        return partList.size == successCount
    }

    /**
     * Chooses the upload shape from the count of media widgets in the report's item config.
     * uploadAttachments runs last, and only when uploadType is 2 and the widget attachments all
     * succeeded.
     */
    open suspend fun uploadSelfDealReport(report: InspectReport): Boolean {
        return withContext(Dispatchers.IO) {
            val itemConfig = report.extend?.itemConfig
            val mediaKeyList =
                IssueItemHelper.instance.collectKeysFromConfig(itemConfig, IssueItemViewType.TYPE_MEDIA.type)
            Logger2.e("是否配置了多媒体控件:${mediaKeyList.size > 1},,${mediaKeyList.size}")
            val allSuccess =
                if (mediaKeyList.size <= 1) {
                    val attachmentList = InspectDatabase.database.getAttachmentDao()?.getAttachmentsByRelateId(report.id)
                    if (!attachmentList.isNullOrEmpty()) {
                        uploadAttachmentList(report, attachmentList)
                    } else {
                        true
                    }
                } else {
                    Logger2.e("获取的媒体key列表:$mediaKeyList")
                    // Two or more widgets: each key's attachments are uploaded separately and
                    // stored under that key, and a key with no attachments counts as done.
                    // Example: keys a, b, c where b fails gives completedCount 2, which is not 3,
                    // so the result is false, but c is still attempted.
                    var completedCount = 0
                    mediaKeyList.forEach { key ->
                        val attachmentList = InspectDatabase.database.getAttachmentDao()?.getAttachmentsByRelateIdAndKey(report.id, key)
                        if (!attachmentList.isNullOrEmpty()) {
                            if (uploadAttachmentList(report, attachmentList, key)) {
                                completedCount++
                            }
                        } else {
                            completedCount++
                        }
                    }
                    completedCount == mediaKeyList.size
                }
            allSuccess && (report.uploadType != 2 || uploadAttachments(report))
        }
    }

    /**
     * Returns true when no part is pending, which happens when every attachment is already
     * uploaded or every file is missing.
     */
    suspend fun uploadAttachmentList(report: InspectReport, attachmentList: List<Attachment>, key: String? = null): Boolean {
        Logger2.e("是否允许同时上传多个附件:$isCombineUploadEnabled")
        return if (isCombineUploadEnabled) {
            val partList = buildMultiAttachmentParts(attachmentList)
            // The part count falls short of the attachment count when some attachments were
            // already uploaded or their files are missing; this is only logged.
            if (partList.isNotEmpty() && partList.size != attachmentList.size) {
                Logger2.e("本地图片转换成part索引不对应，本地媒体文件可能丢失")
            }
            if (partList.isEmpty()) {
                Logger2.e("需要上传的partList为空,附件可能已完成上报！")
                return true
            }
            val attachmentIdList = uploadPartList(partList.toPartList())
            // The combined upload is all-or-nothing. Example: 3 parts and 2 returned ids give
            // false, and no attachment or report is updated.
            if (attachmentIdList.isEmpty() || attachmentIdList.size != partList.size) {
                Logger2.e("接口返回附件id有误")
                return false
            }
            partList.forEachIndexed { index, part ->
                part.attachment.isUpload = true
                part.attachment.url = attachmentIdList[index]
                InspectDatabase.database.getAttachmentDao()?.updateAttachment(part.attachment)
            }
            // In combined mode only the ids just returned are written, and JSONObject.put replaces
            // whatever was stored under the key.
            if (key.isNullOrEmpty()) {
                updateSingleAttachmentId(report, attachmentIdList)
            } else {
                updateReportAttachmentIds(report, attachmentIdList, key = key)
            }
            return true
        } else {
            val partList = buildAttachmentParts(attachmentList)
            if (partList.isNotEmpty() && partList.size != attachmentList.size) {
                Logger2.e("本地图片转换成part索引不对应，本地媒体文件可能丢失或者上次上传时部分附件未上报成功！")
            }
            if (partList.isEmpty()) {
                Logger2.e("需要上传的partList为空,附件可能已完成上报！")
                return true
            }
            var successCount = 0
            val completeAttachmentIdList = arrayListOf<String>()
            partList.forEach { partWrapper ->
                val attachmentIdList = uploadMediaPart(partWrapper)
                if (attachmentIdList.isNotEmpty()) {
                    partWrapper.attachment.isUpload = true
                    partWrapper.attachment.url = attachmentIdList.first()
                    InspectDatabase.database.getAttachmentDao()?.updateAttachment(partWrapper.attachment)
                    completeAttachmentIdList.addAll(attachmentIdList)
                    successCount++
                } else {
                    Logger2.e("接口返回附件id有误")
                }
            }
            // Ids from the parts that did succeed, together with ids uploaded earlier, are still
            // written into the report content. The method returns false if any part failed, so a
            // retry only sends attachments not yet marked uploaded.
            if (completeAttachmentIdList.isNotEmpty()) {
                // Example: attachment A uploaded earlier with url x, B uploaded now with y, C
                // failed: the key gets [x, y]. mapNotNull drops any uploaded attachment whose url
                // is null.
                val allAttachmentIdList = attachmentList.filter { it.isUpload }.mapNotNull { it.url }
                if (key.isNullOrEmpty()) {
                    updateSingleAttachmentId(report, allAttachmentIdList)
                } else {
                    updateReportAttachmentIds(report, allAttachmentIdList, key = key)
                }
            }
            return successCount == partList.size
        }
    }

    /**
     * Does nothing when the config has no media key or reportCustom is null. Invalid JSON in
     * reportCustom makes JSONObject throw, and the exception reaches the caller.
     */
    suspend fun updateSingleAttachmentId(report: InspectReport, attachmentIdList: List<String>) {
        val singleKey = IssueItemHelper.instance.collectKeysFromConfig(report.extend?.itemConfig, IssueItemViewType.TYPE_MEDIA.type).firstOrNull()
        if (singleKey != null) {
            val jsonObject = buildAttachmentIdJson(attachmentIdList)
            val content = report.reportCustom
            if (content != null) {
                report.reportCustom = JSONObject(content).put(singleKey, jsonObject).toString()
                Logger2.e("问题单个附件上报后，更新附件id:${report.reportCustom}")
                InspectDatabase.database.getReportDao()?.updateReport(report)
            }
        }
    }

    /**
     * Same write as updateSingleAttachmentId, but under the given widget key.
     */
    suspend fun updateReportAttachmentIds(report: InspectReport, attachmentIdList: List<String>, key: String) {
        val jsonObject = buildAttachmentIdJson(attachmentIdList)
        val content = report.reportCustom
        if (content != null) {
            report.reportCustom = JSONObject(content).put(key, jsonObject).toString()
            Logger2.e("问题附件上报后，更新附件id:${report.reportCustom}")
            InspectDatabase.database.getReportDao()?.updateReport(report)
        }
    }

    /**
     * Keeps the parts in wrapper order, which lets returned ids be paired with attachments by
     * index.
     */
    private fun MutableList<MediaAttachmentPartWrapper>.toPartList(): MutableList<MultipartBody.Part> {
        return mutableListOf<MultipartBody.Part>().also { partList ->
            forEach { partWrapper ->
                partList.add(partWrapper.part)
            }
        }
    }

    /**
     * Skips attachments already flagged isUpload and those whose file is missing, so the result
     * can be shorter than the input; a null list gives an empty list. The file is read from
     * sandboxPath when it is set, but the part's filename always comes from path. Example:
     * "/a/b/img.jpg" gives "img.jpg", and a path with no separator gives "".
     */
    suspend fun buildAttachmentParts(attachmentList: List<Attachment>?): MutableList<MediaAttachmentPartWrapper> {
        return mutableListOf<MediaAttachmentPartWrapper>().also { partList ->
            attachmentList?.forEach { attachment ->
                if (!attachment.isUpload) {
                    var filePath = attachment.path
                    if (!attachment.sandboxPath.isNullOrEmpty()) {
                        filePath = attachment.sandboxPath!!
                    }
                    val file = File(filePath)
                    if (file.exists()) {
                        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                        val part = MultipartBody.Part.createFormData(partName, attachment.path.substringAfterLast(File.separator, ""), requestFile)
                        partList.add(MediaAttachmentPartWrapper(attachment, part))
                    } else {
                        Logger2.e("附件上报时，媒体文件不存在" + file.absolutePath)
                        // Diagnostics only: probe the missing file through Glide and a direct read
                        try {
                            // submit().get() blocks the calling thread until Glide finishes or
                            // fails; any exception is caught below and only logged.
                            val drawable = Glide.with(AppProvider.application).load(file).submit(100, 100).get()
                            Logger2.e("附件不存在时，使用Glide加载获取到的drawable:$drawable,,,${drawable?.bounds}")
                            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
                                try {
                                    reader.read()
                                } catch (e: Exception) {
                                    Logger2.e("附件不存在时，读取内容时抛出的异常:${e.stackTraceToString()}")
                                }
                            }
                        } catch (e: Exception) {
                            e.message
                            Logger2.e("附件不存在时，使用Glide加载抛出的异常:${e.stackTraceToString()}")
                        }
                    }
                } else {
                    Logger2.e("附件已上报")
                }
            }
        }
    }

    /**
     * Same selection and part building as buildAttachmentParts, differing only in its log text;
     * uploadAttachmentList uses it in combined mode.
     */
    suspend fun buildMultiAttachmentParts(attachmentList: List<Attachment>?): MutableList<MediaAttachmentPartWrapper> {
        return mutableListOf<MediaAttachmentPartWrapper>().also { partList ->
            attachmentList?.forEach { attachment ->
                if (!attachment.isUpload) {
                    var filePath = attachment.path
                    if (!attachment.sandboxPath.isNullOrEmpty()) {
                        filePath = attachment.sandboxPath!!
                    }
                    val file = File(filePath)
                    if (file.exists()) {
                        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                        val part = MultipartBody.Part.createFormData(partName, attachment.path.substringAfterLast(File.separator, ""), requestFile)
                        partList.add(MediaAttachmentPartWrapper(attachment, part))
                    } else {
                        Logger2.e("多个附件上报时，媒体文件不存在" + file.absolutePath)
                        // Diagnostics only: probe the missing file through Glide and a direct read
                        try {
                            val drawable = Glide.with(AppProvider.application).load(file).submit(100, 100).get()
                            Logger2.e("多个附件不存在时，使用Glide加载获取到的drawable:$drawable,,,${drawable?.bounds}")
                            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
                                try {
                                    reader.read()
                                } catch (e: Exception) {
                                    Logger2.e("多个附件不存在时，读取内容时抛出的异常:${e.stackTraceToString()}")
                                }
                            }
                        } catch (e: Exception) {
                            e.message
                            Logger2.e("多个附件不存在时，使用Glide加载抛出的异常:${e.stackTraceToString()}")
                        }
                    }
                } else {
                    Logger2.e("附件已上报")
                }
            }
        }
    }

    /**
     * 上传巡查对应的上报记录，返回是否全部上传成功
     */
    private inner class InspectUploadTask(
        private val inspect: InspectRecord,
        private val checkFirst: Boolean
    ) {
        /**
         * An empty report list returns true without posting progress. With checkFirst, the call
         * goes to uploadIssues, which posts no progress. Example for the loop: 4 reports, the
         * second already uploaded, the third fails: progress 1/4, 3/4, then null; uploaded is 2,
         * not 4, so the result is false.
         */
        suspend operator fun invoke(): Boolean {
            val reports = InspectDatabase.database.getReportDao()
                ?.getReportsByInspectId(inspect.id).orEmpty()
            if (reports.isEmpty()) return true
            if (checkFirst) {
                return uploadIssues(inspect, reports.filter { !it.isUploaded })
            } else {
                // One progress object is mutated and reposted, and postValue delivers later on the
                // main thread, so observers may see only the latest index.
                val progress = AttachmentUploadProgress(0, reports.size)
                var uploaded = 0
                for ((index, report) in reports.withIndex()) {
                    if (report.isUploaded) {
                        uploaded++
                        continue
                    }
                    progress.currentUploadIndex = index + 1
                    mutableProgress.postValue(progress)
                    if (!uploadIfNeeded(report)) break
                    uploaded++
                }
                // null tells observers that the loop ended, whether it succeeded or stopped early.
                mutableProgress.postValue(null)
                return uploaded == reports.size
            }
        }
    }
}
