/*
 * Deletes an inspection record on the server when it has a server id, then clears its local
 * reports, attachments, trajectory points and row; subclasses supply the server call through
 * requestRemove.
 */
package app.inspect.upload

import android.text.TextUtils
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import inspect.data.InspectRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import trajectory.FileUtils

/**
 * 指定一个巡查记录，请求接口删除，并且清除本地关联信息
 */
abstract class InspectRemover {
    /**
     * Local data is cleared only after the server confirms deletion, so a false result leaves all
     * local data in place.
     */
    suspend fun removeInspect(inspect: InspectRecord): Boolean {
        // 没有服务端 id 的记录只存在于本地，直接清除本地数据
        if (TextUtils.isEmpty(inspect.inspectId)) {
            return removeLocalRecord(inspect)
        } else {
            val deleteRes = requestRemove(inspect)
            Logger2.e("请求接口删除巡查结果:$deleteRes")
            return if (deleteRes) {
                removeLocalRecord(inspect)
            } else {
                deleteRes
            }
        }
    }

    /**
     * Should return true only when the server deleted the record.
     */
    abstract suspend fun requestRemove(inspect: InspectRecord): Boolean

    suspend fun removeLocalRecord(inspect: InspectRecord): Boolean {
        withContext(Dispatchers.IO) {
            Logger2.e("删除本地巡查记录")
            val inspectDatabase = InspectDatabase.database
            // Reports are read before they are deleted because their ids are needed to find their
            // attachments.
            val reports = inspectDatabase.getReportDao()?.getReportsByInspectId(inspect.id).orEmpty()
            reports.forEach {
                inspectDatabase.getAttachmentDao()?.deleteAttachmentsByRelateId(it.id)
            }
            inspectDatabase.getReportDao()?.deleteReportsByInspectId(inspect.id)
            FileUtils.store.deletePoints(inspect.id)
            inspectDatabase.getInspectDao()?.deleteInspect(inspect.id)
        }
        // Returns true whenever the IO block finishes without throwing.
        return true
    }
}
