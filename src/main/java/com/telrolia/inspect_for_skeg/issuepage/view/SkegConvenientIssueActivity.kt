/*
 * Quick-snap issue screen built on BaseIssueActivity with its own binding, filling in the base's
 * hooks for this module. The responsible-person (actor), self-deal and assign hooks are empty or
 * return null or false. That leaves the watermark choice and the suspend loaders doing the real
 * work. Each loader forwards to SkegConvenientIssueViewModel, passing the loaded inspectData's
 * project and the task id where the view model needs them.
 */
package com.telrolia.inspect_for_skeg.issuepage.view

import android.content.Intent
import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.ecloudinspectbase.base.issue.bean.BehindCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectDataWrapper
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupTypeData
import com.telrolia.ecloudinspectbase.base.issue.bean.FrontCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegConvenientIssueBinding
import com.telrolia.inspect_for_skeg.issuepage.viewmodel.SkegConvenientIssueViewModel
import inspect.data.InspectReport

/**
 * 快拍的issue界面
 */
class SkegConvenientIssueActivity :
    BaseIssueActivity<ActivitySkegConvenientIssueBinding, SkegConvenientIssueViewModel>() {

    /**
     * The base watermark is used only when the view model enables it for the current inspectData.
     * Otherwise this returns null and no watermark is applied.
     */
    override fun createWatermark(mode: String?): WatermarkBean? =
        if (viewModel.isWaterMarkEnable(inspectData)) super.createWatermark(mode) else null

    override fun applyActorData(actorJsonString: String) {
        //没有责任人选择器
    }

    override fun openSelfDealDetail(report: InspectReport) {

    }

    override fun needActorData(): Boolean = false

    override fun needUploadTypeCheck(): Boolean = false

    override fun openActorSelector() {

    }

    override fun createSelfDealIntent(report: InspectReport): Intent? = null
    override fun createAssignIntent(assignData: String): Intent? = null

    override suspend fun loadDialogItems(): List<DialogItemSelectDataWrapper> =
        viewModel.getContractData(inspectData?.project)

    /**
     * Unlike SkegIssueActivity, self-deal types here are narrowed by the task id, the inspection
     * itself and its project. The project is null when no inspection is loaded.
     */
    override suspend fun loadSelfDealItems(): List<BehindCheckSelectorItemData> =
        viewModel.getBehindCheckSelectorIssueTypeData(
            projectTaskId = taskId,
            bindInspect = inspectData,
            relation = inspectData?.project
        )

    /**
     * The config group name is sent as the check task name, and the inspection's project as
     * projectTaskId.
     */
    override suspend fun loadExpandGroupTypes(configGroupName: String): List<ExpandMultiGroupTypeData> =
        viewModel.getTypeSelectData(
            checkTaskName = configGroupName, projectTaskId = inspectData?.project
        )

    override suspend fun loadFrontCheckItems(): List<FrontCheckSelectorItemData> =
        viewModel.getMultiSelectIssueTypeData()

}
