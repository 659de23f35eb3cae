/*
 * Gives the rectification record presenter one IssueRecordModel, created with the presenter and
 * returned by every getModel call.
 */
package com.telrolia.issueupload.presenter

import com.telrolia.issueupload.contract.IssueRecordContract
import com.telrolia.issueupload.model.IssueRecordModel

/**
 * 问题整改记录Presenter实现类
 *
 */
class IssueRecordPresenter(v: IssueRecordContract.IIssueRecordView) : IssueRecordContract.AbsIssueRecordPresenter(v) {

    private val model = IssueRecordModel()

    override fun getModel(): IssueRecordContract.IIssueRecordModel {
        return model
    }
}
