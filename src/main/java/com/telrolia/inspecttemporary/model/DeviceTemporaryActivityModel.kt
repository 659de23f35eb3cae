package com.telrolia.inspecttemporary.model

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspecttemporary.contract.DeviceTemporaryActivityContract
import com.telrolia.inspecttemporary.data.TemporaryInspectDetailWrapper
import com.telrolia.inspecttemporary.data.TemporaryIssueDataWrapper

/**
 * 设备临时任务详情的model：数据与上报、删除同临时任务详情（TemporaryDetailModel）
 */
class DeviceTemporaryActivityModel : DeviceTemporaryActivityContract.IDeviceTemporaryActivityModel {

    /**
     * Every call is handed to this one TemporaryDetailModel. Device tasks therefore load, upload
     * and delete exactly as ordinary temporary task details do, and a change there changes both
     * pages.
     */
    private val temporaryDetailModel = TemporaryDetailModel()

    override suspend fun uploadInsepct(inspect: Inspect): Boolean {
        return temporaryDetailModel.uploadInsepct(inspect)
    }

    override suspend fun getInspectData(inspect: Inspect): TemporaryInspectDetailWrapper {
        return temporaryDetailModel.getInspectData(inspect)
    }

    override suspend fun getIssueListDataWrapper(inspect: Inspect): List<TemporaryIssueDataWrapper> {
        return temporaryDetailModel.getIssueListDataWrapper(inspect)
    }

    override suspend fun deleteInspect(inspect: Inspect): Boolean {
        return temporaryDetailModel.deleteInspect(inspect)
    }
}
