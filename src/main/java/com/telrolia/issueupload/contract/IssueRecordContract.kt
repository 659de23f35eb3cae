/*
 * Declares the issue record page's view, presenter and model as bare markers over the base MVP
 * types, tying the presenter to that view and model.
 */
package com.telrolia.issueupload.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView

class IssueRecordContract {

    // 上报问题记录页面的view相关内容定义  接口 - 实现
    interface IIssueRecordView : BaseView

    // 页面业务逻辑定义
    abstract class AbsIssueRecordPresenter(v: IIssueRecordView) :
        BasePresenter<IIssueRecordView, IIssueRecordModel>(v)

    // 上报问题页面的model相关内容定义
    interface IIssueRecordModel : BaseModel
}
