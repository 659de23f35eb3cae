/*
 * Reads the local inspection records flagged as deleted for the current system id and user, and
 * removes each one through InspectDeleteUtil. onHandleIntent only launches a coroutine on the IO
 * dispatcher. It therefore returns before the deletion work finishes, and the IntentService may
 * stop while that work is still running.
 */
package com.telrolia.inspectbase.service

import android.app.IntentService
import android.content.Intent
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.InspectDeleteUtil
import logging.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * description： 删除巡查Service
 */
class InspectDeleteService : IntentService("InspectDeleteService"), CoroutineScope by CoroutineScope(
    Dispatchers.IO
) {

    override fun onCreate() {
        super.onCreate()
        LogUtil.log("轨迹删除服务创建")
    }

    override fun onHandleIntent(intent: Intent?) {
        LogUtil.log("开启了删除巡查任务的服务")
        launch(Dispatchers.IO) {
            //从本地查找被删除的巡查记录，并逐条删除
            val deletedInspectList = InspectDataBaseUtil.inspectRepository.getDeletedInspect(
                ECloudConfig.sysId, ECloudConfig.userInfo
            )
            // A null or empty list ends the coroutine with only a log line.
            if (deletedInspectList.isNullOrEmpty()) {
                LogUtil.log("暂时没有本地被删除的巡查任务")
                return@launch
            }
            // Records are deleted one at a time. A failed record is logged and the loop moves on,
            // with no retry.
            deletedInspectList.forEach { deletedInspect ->
                val isDeleted = InspectDeleteUtil.deleteInspectRecord(deletedInspect)
                if (!isDeleted) {
                    LogUtil.log("删除巡查记录失败!")
                }
            }
        }
    }

}
