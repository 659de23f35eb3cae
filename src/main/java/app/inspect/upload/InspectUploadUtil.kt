/*
 * Runs the final upload of one local inspection. It first checks that every unsent attachment file
 * still exists and waits for the periodic track and problem uploads to go idle. It then makes sure
 * the record has a server id and uploads problems, the track and a finish request in that order,
 * deleting the local record only when all three succeed. Subclasses supply the uploaders, the
 * remover and the server start and finish calls. A shared flag marks an upload in progress, and a
 * main-looper handler arms a numbered delayed message around each stage, so a slow stage is
 * logged.
 */
package app.inspect.upload

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import inspect.data.InspectRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.location.filter.locationToJsonObject
import org.json.JSONObject
import logging.Logger2
import java.io.File
import java.lang.ref.WeakReference

abstract class InspectUploadUtil {

    companion object {
        /**
         * Shared by all instances through the companion object; upload sets it to true on entry
         * and back to false just before each of its returns.
         */
        var uploading = false
    }
    /**
     * Holds the IO coroutine scope of the running upload and is cleared to null before each return
     * of upload.
     */
    var scope: CoroutineScope?=null

    abstract val problemUploader: AttachmentUploader

    abstract val trackUploader: ModuleFactory

    abstract val inspectDao: InspectRemover

    abstract val isAutoUploadEnabled: Boolean

    var listener: SpeedUploadCallback ?= null
    /**
     * Delay in milliseconds before a queued timeout message fires; the log text in TimeoutHandler
     * hard-codes the same five seconds.
     */
    val timeoutMs = 5000L
    /**
     * Created lazily once per instance; the handler holds only a weak reference, so a pending
     * message does not keep this object alive.
     */
    val handler: TimeoutHandler by lazy {
        TimeoutHandler(WeakReference(this))
    }

    suspend fun getInspectRecord(localInspectId: String): InspectRecord? {
        val inspect = InspectDatabase.database.getInspectDao()?.getInspect(localInspectId)
        // A missing record comes back as null, and a record that already has a server id comes
        // back unchanged; only a local record without one goes on to the start request.
        if (inspect == null || !TextUtils.isEmpty(inspect.inspectId)) {
            return inspect
        }
        // 本地数据有，服务端id为空，先请求开始巡查获取服务端id
        val record = startServerInspect(inspect)
        // startServerInspect sets inspectId on the same object, so this log shows the newly
        // assigned id.
        Logger2.e("检查巡查实例时，服务端巡查id为空，请求开始巡查后的服务端巡查id为:${inspect.inspectId}")
        return record
    }

    /**
     * 等待当前问题定时上报停止
     */
    suspend fun waitProblemUploadIdle(): Boolean {
        // A flag value of 0 means idle; both branches return true, so the result never signals
        // failure.
        if (AttachmentUploader.currentUploadFlag() == 0) {
            Logger2.e("定时问题上报未在上报！")
            return true
        } else {
            // 等待当前任务结束
            Logger2.e("定时问题上报正在上报，等待上报结束")
            // Polls every 100 ms with no upper bound, returning only once the flag reads 0.
            while (AttachmentUploader.currentUploadFlag() != 0) {
                delay(100L)
            }
            Logger2.e("定时问题上报上报结束！")
            return true
        }
    }

    /**
     * 等待当前轨迹定时上报停止
     */
    suspend fun waitTrackUploadIdle(): Boolean {
        // Same polling as waitProblemUploadIdle, but on InspectModuleBase.state.
        if (InspectModuleBase.state == 0) {
            Logger2.e("定时轨迹上报未在上报！")
            return true
        } else {
            // 等待当前任务结束
            Logger2.e("定时轨迹上报正在上报，等待上报结束")
            while (InspectModuleBase.state != 0) {
                delay(100L)
            }
            Logger2.e("定时轨迹上报上报结束！")
            return true
        }
    }

    /**
     * Returns false at the first unsent attachment whose file is missing or whose check throws;
     * sent attachments are skipped, and an inspection with no reports or attachments passes.
     */
    open suspend fun checkAttachments(inspect: InspectRecord): Boolean {
        val reportDao = InspectDatabase.database.getReportDao()
        val inspectID = inspect.id
        val reports = reportDao?.getReportsByInspectId(inspectID).orEmpty()
        for (report in reports) {
            val dao = InspectDatabase.database.getAttachmentDao()
            val relateId = report.id
            val attachmentList = dao?.getAttachmentsByRelateId(relateId)
            if (attachmentList != null) {
                for (attachment in attachmentList) {
                    if (!attachment.isUpload) {
                        try {
                            var file = attachment.path
                            // When sandboxPath is non-empty, that copy is checked instead of path.
                            val compressFilePath = attachment.sandboxPath
                            if (!compressFilePath.isNullOrEmpty()) {
                                file = compressFilePath
                            }
                            if (!File(file).exists()) {
                                return false
                            }
                        } catch (e: Exception) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * 上报
     */
    open suspend fun upload(inspect: InspectRecord, notCheckAttachment: Boolean): Int = withContext(Dispatchers.IO) {
        // Result codes: 0 when problems, track and finish all succeed; 1 when the record is
        // missing, has no server id, or any stage fails; 2 when the attachment check fails.
        uploading = true
        scope = this
        UploadTracker.instance.reset()
        // Each message's what value names the stage being timed: 5 for the check and idle wait, 1
        // for fetching the record, 4 for the track upload and 6 for finishing.
        handler.sendEmptyMessageDelayed(5, timeoutMs)
        var checkResult = false
        if (!notCheckAttachment) {
            // 上传前检测附件是否丢失
            checkResult = checkAttachments(inspect)
            if (!checkResult) {
                Logger2.e("巡查上报前检测到附件丢失")
            }
        }
        if (notCheckAttachment || checkResult) {
            waitTrackUploadIdle()
            waitProblemUploadIdle()
            Logger2.e("上报巡查时，检查并等待轨迹和问题定时上报结束！")
            handler.removeMessages(5)
            UploadTracker.instance.reset()
            handler.sendEmptyMessageDelayed(1, timeoutMs)
            // 检测当前巡查信息是否存在或有效
            val record = getInspectRecord(inspect.id)
            handler.removeMessages(1)
            if (record == null) {
                scope = null
                uploading = false
                return@withContext 1
            } else {
                val serverId = record.inspectId
                if (!serverId.isNullOrEmpty()) {
                    // The problem uploader is handed this same handler before its stage starts.
                    problemUploader.handler = handler
                    val problemResult = problemUploader.uploadInspectCombined(record, isAutoUploadEnabled)
                    var tackResult = false
                    var finishResult = false
                    // The stages are chained: a failed problem upload leaves tackResult false,
                    // which in turn leaves finishResult false, so the call returns 1.
                    if (!problemResult) {
                        Logger2.e("问题上报失败")
                    } else {
                        Logger2.e("问题上报成功，准备轨迹上报")
                        UploadTracker.instance.reset()
                        handler.sendEmptyMessageDelayed(4, timeoutMs)
                        tackResult = trackUploader.uploadInspect(record)
                        handler.removeMessages(4)
                    }
                    if (!tackResult) {
                        Logger2.e("轨迹上报失败")
                    } else {
                        UploadTracker.instance.reset()
                        handler.sendEmptyMessageDelayed(6, timeoutMs)
                        Logger2.e("轨迹上报成功，准备结束巡查")
                        finishResult = finishInspect(record)
                        handler.removeMessages(6)
                    }
                    if (finishResult) {
                        Logger2.e("巡查结束成功，准备删除记录")
                        // The local record is removed only after finishInspect reports success.
                        inspectDao.removeLocalRecord(record)
                    } else {
                        Logger2.e("巡查结束失败！")
                    }
                    if (!problemResult || !tackResult || !finishResult) {
                        scope = null
                        uploading = false
                        return@withContext 1
                    }
                    scope = null
                    uploading = false
                    return@withContext 0
                } else {
                    scope = null
                    uploading = false
                    return@withContext 1
                }
            }
        } else {
            scope = null
            uploading = false
            return@withContext 2
        }
    }

    /**
     * 开启巡查
     */
    suspend fun startServerInspect(inspect: InspectRecord): InspectRecord {
        return withContext(Dispatchers.IO) {
            val locationWrapper = inspect.beginLoc
            val aMapLocation = locationWrapper?.point
            // The JSON is null when either beginLoc or its point is missing, and startInspect
            // receives that null.
            val locationJSON: JSONObject? = if (locationWrapper == null || aMapLocation == null) {
                // 定位数据无效
                null
            } else {
                // 定位数据有效
                aMapLocation.locationToJsonObject()
            }
            var id = startInspect(inspect, locationJSON)
            Logger2.e("请求开始巡查接口后，获取到的巡查id:$id")
            // Both the in-memory record and its database row get the returned id, so a later
            // getInspectRecord returns the record without starting again.
            inspect.inspectId = id
            InspectDatabase.database.getInspectDao()?.linkInspectId(inspect.id, id)
            inspect
        }
    }

    /**
     * 开启巡查
     */
    abstract suspend fun startInspect(inspect: InspectRecord, startInspectLocation: JSONObject?): String

    /**
     * 结束巡查
     */
    abstract suspend fun finishInspect(inspect: InspectRecord): Boolean

    class TimeoutHandler(private val inspectUploadUtilWeakReference: WeakReference<InspectUploadUtil>) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // If the owner has already been collected, the message is dropped.
            val owner = inspectUploadUtilWeakReference.get() ?: return
            val uploadedBytes = UploadTracker.instance.uploadedBytes
            val text = "类型:${msg.what},超过5s了,上传的字节数:${uploadedBytes},配置需要的最小字节数：0"
            Logger2.e(text)
            // The listener receives the stage number and log text only when the byte count, reset
            // before each stage, is below the stated minimum of 0.
            if(uploadedBytes < 0){
                owner.listener?.uploadSpeedSlowly(msg.what, text)
            }
        }
    }
}
