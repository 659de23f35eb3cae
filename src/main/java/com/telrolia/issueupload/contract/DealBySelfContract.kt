/*
 * Declares the self-handling issue page's view, presenter and model as thin extensions of the
 * issue upload ones, adding no members of their own.
 */
package com.telrolia.issueupload.contract

import com.telrolia.issueupload.model.IssueUploadModel
import com.telrolia.issueupload.presenter.IssueUploadPresenter

class DealBySelfContract {

    // 处理问题页面的view相关内容定义  接口 - 实现
    interface IDealBySelfView : IssueUploadContract.IIssueUploadView {
    }

    // 页面业务逻辑定义
    abstract class AbsDealBySelfPresenter(v: IDealBySelfView) :
        IssueUploadPresenter(v)

    // 处理问题页面的model相关内容定义
    abstract class AbsDealBySelfModel : IssueUploadModel() {
    }
}
