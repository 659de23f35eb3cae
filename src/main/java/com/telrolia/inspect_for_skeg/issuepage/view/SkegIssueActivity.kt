/*
 * Standard issue-feedback screen on BaseIssueActivity, using the shared ecloud inspect layout
 * rather than a module-specific binding. Actor selection, self-deal detail and the assign intents
 * are disabled, empty or null, as on the quick-snap screen. The suspend loaders forward to
 * SkegIssueViewModel, and the watermark depends on the view model's check against the loaded
 * inspection.
 */
package com.telrolia.inspect_for_skeg.issuepage.view

import android.content.Intent
import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.ecloudinspectbase.base.issue.bean.BehindCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectDataWrapper
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupTypeData
import com.telrolia.ecloudinspectbase.base.issue.bean.FrontCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.databinding.ActivityEcloudInspectIssueBinding
import com.telrolia.inspect_for_skeg.issuepage.viewmodel.SkegIssueViewModel
import inspect.data.InspectReport

/**
 * 问题反馈activity
 */
class SkegIssueActivity : BaseIssueActivity<ActivityEcloudInspectIssueBinding, SkegIssueViewModel>() {

    /**
     * Same rule as the quick-snap screen: the base watermark is used only when the view model
     * enables it for inspectData, otherwise null.
     */
    override fun createWatermark(mode: String?): WatermarkBean? =
        if (viewModel.isWaterMarkEnable(inspectData)) super.createWatermark(mode) else null

    override fun applyActorData(actorJsonString: String) {
        //没有责任人选择器
    }

    override fun createSelfDealIntent(report: InspectReport): Intent? = null

    override fun createAssignIntent(assignData: String): Intent? = null

    override fun openSelfDealDetail(report: InspectReport) {
        //不处理
    }

    override fun needActorData(): Boolean = false

    override fun needUploadTypeCheck(): Boolean = false

    override fun openActorSelector() {

    }

    /**
     * Contract options are requested for the inspection's project, which is null when no
     * inspection is loaded.
     */
    override suspend fun loadDialogItems(): List<DialogItemSelectDataWrapper> =
        viewModel.getContractData(inspectData?.project)

    override suspend fun loadFrontCheckItems(): List<FrontCheckSelectorItemData> =
        viewModel.getMultiSelectIssueTypeData()

    /**
     * Self-deal types here take no arguments, so they are not narrowed by the task or the
     * inspection.
     */
    override suspend fun loadSelfDealItems(): List<BehindCheckSelectorItemData> =
        viewModel.getBehindCheckSelectorIssueTypeData()

    /**
     * Expand groups are still narrowed by the inspection's relation, which is null when no
     * inspection is loaded.
     */
    override suspend fun loadExpandGroupTypes(configGroupName: String): List<ExpandMultiGroupTypeData> =
        viewModel.getTypeSelectData(
            parentIssueName = configGroupName, enterpriseName = inspectData?.project
        )

}
