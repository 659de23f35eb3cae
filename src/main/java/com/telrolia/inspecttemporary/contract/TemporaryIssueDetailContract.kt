/*
 * Declares empty view and model interfaces for the issue detail screen and an abstract presenter
 * binding them, so behaviour comes only from the base types.
 */
package com.telrolia.inspecttemporary.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView

/**
 * @describe：临时任务-问题详情界面 Contract
 */

class TemporaryIssueDetailContract {
    interface ITemporaryIssueDetailView : BaseView {
    }

    interface ITemporaryIssueDetailModel : BaseModel {
    }

    abstract class AbsTemporaryIssueDetailPresenter(v: ITemporaryIssueDetailView) : BasePresenter<ITemporaryIssueDetailView, ITemporaryIssueDetailModel>(v) {
    }

}
