/*
 * Defines the view, presenter and model types for the self-handling record page, which loads
 * records for one local inspect id. The model's getDealBySelfIssueList returns the list, while the
 * presenter's version returns nothing. The list reaches the view through
 * getDealBySelfIssueListSuccess.
 */
package com.telrolia.issueupload.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView
import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper

class DealBySelfRecordContract {


    // 处理问题记录页面的view相关内容定义  接口 - 实现
    interface IDealBySelfRecordView : BaseView {

        /**
         * 通过id 获取所有处理的问题相关信息，显示在处理问题页面，获取成功调用
         *
         * @param dealBySelfIssueList 相关数据集合
         */
        fun getDealBySelfIssueListSuccess(dealBySelfIssueList: List<IssueRecordDataWrapper>)
    }

    // 页面业务逻辑定义
    abstract class AbsDealBySelfRecordPresenter(v: IDealBySelfRecordView) :
        BasePresenter<IDealBySelfRecordView, IDealBySelfRecordModel>(v) {

        /**
         * 通过id 获取所有处理的问题相关信息，显示在处理问题页面
         *
         * @param localInspectId id
         */
        abstract suspend fun getDealBySelfIssueList(localInspectId: String)
    }

    // 处理问题页面的model相关内容定义
    interface IDealBySelfRecordModel : BaseModel {

        /**
         * 通过id 获取所有处理的问题相关信息，显示在处理问题页面
         *
         * @param localInspectId id
         * @return 相关数据集合
         */
        suspend fun getDealBySelfIssueList(localInspectId: String): List<IssueRecordDataWrapper>
    }
}
