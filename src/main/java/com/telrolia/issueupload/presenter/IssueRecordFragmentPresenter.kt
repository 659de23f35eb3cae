/*
 * Fetches issue records for an inspection through one model held by the presenter and sends empty
 * and non-empty results to separate view callbacks. It also reads which record marks to show from
 * a bundled JSON asset. Only the record fetch is wrapped in loading dialogs.
 */
package com.telrolia.issueupload.presenter

import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.issueupload.IssueRecordMarkConfig
import com.telrolia.issueupload.contract.IssueRecordFragmentContract
import com.telrolia.issueupload.model.IssueRecordFragmentModel

/**
 * 问题记录Fragment Presenter实现类
 *
 */
class IssueRecordFragmentPresenter(v: IssueRecordFragmentContract.IIssueRecordFragmentView) : IssueRecordFragmentContract.AbsIssueRecordFragmentPresenter(v) {

    private val model = IssueRecordFragmentModel()

    override fun getModel(): IssueRecordFragmentContract.IIssueRecordFragmentModel {
        return model
    }

    /**
     * 获取问题记录
     *
     */
    override suspend fun getIssueRecord(inspect: Inspect, markList: List<String>) {
        view?.showLoadingDialog()
        val itemList = model.getIssueRecord(inspect, markList)
        // A null list and an empty list both take the failed-or-empty path, so the view never gets
        // an empty success.
        if (itemList.isNullOrEmpty()) {
            view?.getIssueRecordFailedOrEmpty()
        } else {
            view?.getIssueRecordSuccess(itemList)
        }
        view?.cancelLoadingDialog()
    }

    override fun getRecordShowKeyConfig(): IssueRecordMarkConfig {
        // Read on every call; use closes the asset stream once the whole text is read, before Gson
        // parses it.
        val config = GenericInspect.application.assets.open("IssueRecordShowMark.json")
            .use {
                it.bufferedReader().readText()
            }
        return GenericInspect.getGSONInstance().fromJson(config, IssueRecordMarkConfig::class.java)
    }
}
