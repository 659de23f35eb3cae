package com.telrolia.issueupload.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView
import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.issueupload.IssueRecordMarkConfig

/**
 * Contract for the fragment that lists reported issues for one inspection, split into a success
 * path and a failed-or-empty path.
 */
class IssueRecordFragmentContract {

    // 上报问题记录页面的view相关内容定义  接口 - 实现
    interface IIssueRecordFragmentView : BaseView {

        /**
         *  通过 检测 id 获取相应 上报（问题类型）内容，显示在上报问题页面，获取成功调用
         *
         * @param issueReportFragmentAdapterDataWrapperList 相关数据集合
         */
        fun getIssueRecordSuccess(issueReportFragmentAdapterDataWrapperList: List<IssueRecordDataWrapper>)

        /**
         * 通过 检测 id 获取相应 上报（问题类型）内容，显示在上报问题页面，
         *  获取失败、集合为空时调用， 让页面更新数据
         */
        fun getIssueRecordFailedOrEmpty()
    }

    // 页面业务逻辑定义
    abstract class AbsIssueRecordFragmentPresenter(v: IIssueRecordFragmentView) :
        BasePresenter<IIssueRecordFragmentView, IIssueRecordFragmentModel>(v) {

        /**
         * 显示相应内容的页面配置，传到检测记录页面
         *
         * @return 配置内容
         */
        abstract fun getRecordShowKeyConfig(): IssueRecordMarkConfig

        /**
         * 通过 检测 id 获取相应 上报（问题类型）内容，显示在上报问题页面
         *
         * @param inspect  检测实体类
         * @param markList 具体非基础item的整体集合
         */
        abstract suspend fun getIssueRecord(inspect: Inspect, markList: List<String>)
    }

    // 上报问题记录页面的model相关内容定义
    interface IIssueRecordFragmentModel : BaseModel {

        /**
         * 通过 检测 id 获取相应 上报（问题类型）内容，显示在上报问题页面
         *
         * @param inspect 检测实体类
         * @param markList 具体非基础item的整体集合
         * @return 数据集合
         */
        suspend fun getIssueRecord(
            inspect: Inspect,
            markList: List<String>
        ): List<IssueRecordDataWrapper>
    }
}
