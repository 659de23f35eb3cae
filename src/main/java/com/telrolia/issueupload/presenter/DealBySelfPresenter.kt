/*
 * Binds the self-fix issue submission view to a DealBySelfModel; everything else comes from the
 * base presenter.
 */
package com.telrolia.issueupload.presenter

import com.telrolia.issueupload.contract.DealBySelfContract
import com.telrolia.issueupload.contract.IssueUploadContract
import com.telrolia.issueupload.model.DealBySelfModel

/**
 * 即改项提交问题实现类
 *
 */
class DealBySelfPresenter(v: DealBySelfContract.IDealBySelfView) : DealBySelfContract.AbsDealBySelfPresenter(v) {

    /**
     * Each call builds a new model instance.
     */
    override fun getModel(): IssueUploadContract.IIssueUploadModel = DealBySelfModel()
}
