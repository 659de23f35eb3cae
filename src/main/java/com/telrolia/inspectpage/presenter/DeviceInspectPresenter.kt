package com.telrolia.inspectpage.presenter

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.IssueRelationUtil
import com.telrolia.inspectpage.contract.DeviceInspectContract
import com.telrolia.inspectpage.model.DeviceInspectModel
import logging.LogUtil

/**
 * 设备巡查页面的presenter
 */
class DeviceInspectPresenter(view: DeviceInspectContract.IDeviceInspectView) :
    DeviceInspectContract.AbsDeviceInspectPresenter(view) {

    private val deviceInspectModel = DeviceInspectModel()

    override fun getModel(): DeviceInspectContract.IDeviceInspectModel {
        return deviceInspectModel
    }

    override suspend fun getInspectTaskPoint(inspect: Inspect?, relationData: String) {
        val taskPointWrapper = getModel().getInspectTaskPoint(inspect, relationData)
        // A null wrapper and an empty taskPointShow both count as failure, so success always
        // carries points to show.
        if (taskPointWrapper == null || taskPointWrapper.taskPointShow.isNullOrEmpty()) {
            getView()?.getInspectTaskPointFailed()
        } else {
            getView()?.getInspectTaskPointSuccess(taskPointWrapper)
        }
    }

    override suspend fun requestStartNewInspect(inspectType: String?, taskName: String?, relationData: String?) {
        val newInspect = getModel().requestStartNewInspect(inspectType, taskName, relationData)
        LogUtil.log("请求开始新的设备巡查:$newInspect")
        getView()?.requestStartInspectSuccess(newInspect)
    }

    override fun getLastInspectDuration(inspect: Inspect) {
        getView()?.updateInspectDuration(getModel().getLastInspectDuration(inspect))
    }

    override fun startInspectTimer(nowDuration: String) {
        getModel().startInspectTimer(nowDuration) {
            getView()?.updateInspectDuration(it)
        }
    }

    override fun stopInspectTimer() {
        getModel().stopInspectTimer()
    }

    /**
     * 未处理完成的问题数量
     */
    override suspend fun getIssueCount(inspect: Inspect) {
        // Only issues whose relation wrapper parses and whose issueState is not true are counted.
        // Issues without a wrapper are left out, and a null state counts as unfinished.
        val issueCount = getModel().getIssueCount(inspect).count { issue ->
            val issueRelationWrapper = IssueRelationUtil.getIssueRelationWrapper(issue)
            issueRelationWrapper != null && issueRelationWrapper.issueState != true
        }
        getView()?.updateIssueCount(issueCount.toString())
    }
}
