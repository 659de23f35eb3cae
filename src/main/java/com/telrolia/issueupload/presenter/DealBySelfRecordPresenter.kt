/*
 * Loads the self-fix issues recorded for one local inspection and hands them to the view, reusing
 * one model instance held by the presenter.
 */
package com.telrolia.issueupload.presenter

import com.telrolia.issueupload.contract.DealBySelfRecordContract
import com.telrolia.issueupload.model.DealBySelfRecordModel

/**
 * 即改项记录实现类
 *
 */
class DealBySelfRecordPresenter(v: DealBySelfRecordContract.IDealBySelfRecordView) : DealBySelfRecordContract.AbsDealBySelfRecordPresenter(v) {

    private val model = DealBySelfRecordModel()

    override fun getModel(): DealBySelfRecordContract.IDealBySelfRecordModel {
        return model
    }

    override suspend fun getDealBySelfIssueList(localInspectId: String) {
        // The loading dialog is shown before the suspend query and cancelled only after the list
        // has reached the view.
        view?.showLoadingDialog()
        val issueList = getModel().getDealBySelfIssueList(localInspectId)
        view?.getDealBySelfIssueListSuccess(issueList)
        view?.cancelLoadingDialog()
    }
}
