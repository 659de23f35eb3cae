/*
 * Deletes an inspection record together with its issues, their attachments and its trajectory,
 * keeping the server and the local database in step. The overload that takes a local id loads the
 * entity and passes it to the entity overload. That overload removes records with no server id
 * only locally; for the others it clears local data only after the server reports success. Local
 * cleanup runs on the IO dispatcher and removes child rows before the inspection row.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.extension.retrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object InspectDeleteUtil {

    /**
     * 删除一条巡检记录
     */
    suspend fun deleteInspectRecord(inspect: Inspect): Boolean {
        //在服务器上删除成功标致
        var deleteServerSuccess = false
        // A null or empty inspectId means the record was never submitted to the server.
        if (inspect.inspectId.isNullOrEmpty()) {
            //未联网提交，直接移除数据库即可
            deleteServerSuccess = deleteLocalInspectRecord(inspect)
        } else {
            retrofit({
                ApiUtil.eCloudApiManager.deleteInspectRecord(inspectId = inspect.inspectId!!)
            }, {
                // This stores the server's boolean result; onFailure only prints the trace, so the
                // flag stays false and local data is kept.
                onSuccess = {
                    deleteServerSuccess = it
                }
                onFailure = { e, _, _ ->
                    e?.printStackTrace()
                }
            })
            //在服务器上删除成功才执行本地数据库删除
            if (deleteServerSuccess) {
                deleteServerSuccess = deleteLocalInspectRecord(inspect)
            }
        }
        return deleteServerSuccess
    }

    /**
     * 删除本地数据库中的 [Inspect] 记录
     */
    suspend fun deleteLocalInspectRecord(inspect: Inspect): Boolean {
        withContext(Dispatchers.IO) {
            val localInspectId = inspect.id
            // 删除巡检记录前，先删除与其相关的问题and附件。
            val issues = InspectDataBaseUtil.issueRepository.getAllTypeIssueByLocalInspectId(localInspectId)
            // Attachments are found through issue ids, so they are deleted before the issues.
            if (!issues.isNullOrEmpty()) {
                for (issue in issues) {
                    InspectDataBaseUtil.attachmentRepository.deleteAttachmentByRelateId(issue.id)
                }
            }
            InspectDataBaseUtil.issueRepository.deleteIssueByLocalInspectId(localInspectId)
            InspectDataBaseUtil.trajectoryRepository.deleteTrajectoryByLocalInspectId(localInspectId)
            InspectDataBaseUtil.inspectRepository.deleteInspectById(localInspectId)
        }
        // Reports true whenever the block finishes; a thrown exception propagates instead of
        // returning false.
        return true
    }

    suspend fun deleteInspectRecord(localInspectId: String): Boolean {
        // No record for this local id gives false without any server call.
        val inspect = InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(localInspectId)
            ?: return false
        return deleteInspectRecord(inspect)
    }
}
