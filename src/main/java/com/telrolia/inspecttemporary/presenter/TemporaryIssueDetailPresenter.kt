/*
 * Ties the temporary issue detail view to one TemporaryIssueDetailModel created with the
 * presenter. getModel hands back that same instance, and no actions are defined here.
 */
package com.telrolia.inspecttemporary.presenter

import com.telrolia.inspecttemporary.contract.TemporaryIssueDetailContract
import com.telrolia.inspecttemporary.model.TemporaryIssueDetailModel

class TemporaryIssueDetailPresenter(v: TemporaryIssueDetailContract.ITemporaryIssueDetailView) :
    TemporaryIssueDetailContract.AbsTemporaryIssueDetailPresenter(v) {
    private val model = TemporaryIssueDetailModel()

    override fun getModel(): TemporaryIssueDetailContract.ITemporaryIssueDetailModel {
        return model
    }
}
