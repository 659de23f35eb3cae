/*
 * Adapts the issue upload screen for self-handled issues: it gives the DEAL_BY_SELF config its own
 * title, supplies a DealBySelfPresenter and replaces the refresh step. For DEAL_BY_SELF,
 * refreshIssue does not call the parent. Instead it reads the bound issue's relationData JSON into
 * an IssueRelationWrapper and attaches a DealBySelfResult built from the presenter's item bridges,
 * the media keys and the form JSON. It then serialises the wrapper back, marks the issue and saves
 * it through the issue repository. Inserting a new issue works as in the parent.
 */
package com.telrolia.issueupload.view.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.DealBySelfResult
import com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper
import com.telrolia.inspectbase.data.wrapper.IssueServerJsonWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.issueupload.contract.DealBySelfContract
import com.telrolia.issueupload.presenter.DealBySelfPresenter
import com.telrolia.issueupload.presenter.IssueUploadPresenter
import logging.LogUtil
import org.json.JSONObject

/**
 * Registered with ARouter under this path; DealBySelfRecordActivity starts it by class instead.
 */
@Route(path = "/issue/deal")
class DealBySelfActivity : IssueUploadActivity(), DealBySelfContract.IDealBySelfView {

    override fun initData() {
        super.initData()
    }

    override fun getTitleByConfigCode(configCode: IssueReportCode): String {
        return when (configCode) {
            // Only DEAL_BY_SELF gets its own title; every other code keeps the parent's title.
            IssueReportCode.DEAL_BY_SELF -> "自行处理"
            else -> super.getTitleByConfigCode(configCode)
        }
    }

    override fun setPresenter(): IssueUploadPresenter {
        // The presenter created here is the one refreshIssue later asks for item bridges.
        return DealBySelfPresenter(this)
    }

    /**
     * 自行处理插入新问题
     */
    override suspend fun insertNewIssue(
        inspectNotNull: Inspect,
        mediaKeyList: List<String>,
        jsonObject: JSONObject
    ): Issue {
        LogUtil.log("自行处理，插入新问题")
        // Adds only a log line; the stored issue is built exactly as the parent builds it.
        return super.insertNewIssue(inspectNotNull, mediaKeyList, jsonObject)
    }

    /**
     * 自行处理刷新问题
     */
    override suspend fun refreshIssue(
        dataBaseIssue: Issue,
        mediaKeyList: List<String>,
        jsonObject: JSONObject
    ) {
        // Any other config code keeps the parent's refresh behaviour unchanged.
        when (configCode) {
            IssueReportCode.DEAL_BY_SELF -> {
                // This branch updates the inherited bindIssue, not dataBaseIssue; when no issue is
                // bound, nothing is saved.
                bindIssue?.let { issue ->
                    val gson = GenericInspect.getGSONInstance()
                    val relationDataWrapper =
                        gson.fromJson<com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper>(
                            issue.relationData,
                            com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper::class.java
                        )
                    //更新relationData中的自行处理结果，并将本地数据库dealBySelf状态置为-1
                    LogUtil.log("查看当前关联信息:${relationDataWrapper}")
                    // Converts the current adapter rows into the item bridges that are stored with
                    // the result.
                    val itemBridgeList = presenter.getItemBridge(itemAdapterDataWrapperList)
                    val dealBySelfResult =
                        DealBySelfResult(itemBridgeList, IssueServerJsonWrapper(mediaKeyList, jsonObject.toString()))
                    LogUtil.log("查看当前自行处理结果:${dealBySelfResult}")
                    // Overwrites any earlier dealBySelfResult, so saving again keeps only the
                    // latest result.
                    relationDataWrapper.dealBySelfResult = dealBySelfResult
                    issue.relationData =
                        gson.toJson(
                            relationDataWrapper,
                            com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper::class.java
                        )
                    issue.isDealBySelf = -1
                    // Runs after relationData has been re-serialised, so one update stores both
                    // the new result and the flag.
                    InspectDataBaseUtil.getIssueRepository().updateIssue(issue)
                }
            }
            else -> super.refreshIssue(dataBaseIssue, mediaKeyList, jsonObject)
        }
    }
}
