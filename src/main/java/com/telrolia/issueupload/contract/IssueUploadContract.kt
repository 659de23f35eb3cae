package com.telrolia.issueupload.contract

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.ItemBridge
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.issueupload.item.data.IssuePageConfig
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.widget.MediaIssueItem
import com.telrolia.issueupload.item.widget.ShowInfoIssueItem
import com.telrolia.issueupload.item.widget.TabButtonIssueItem

/**
 * Contract for the issue upload page, which builds its form from a page config and reads the
 * entered values back out of the RecyclerView's items.
 */
class IssueUploadContract {

    // 上报问题页面的view相关内容定义  接口 - 实现
    interface IIssueUploadView : BaseView {

        /**
         * 获取页面默认内容成功，显示页面
         *
         * @param issuePageConfig 页面配置
         */
        fun getConfigSuccess(issuePageConfig: IssuePageConfig)
    }

    // 页面业务逻辑定义
    abstract class AbsIssueUploadPresenter(v: IIssueUploadView) :
        BasePresenter<IIssueUploadView, IIssueUploadModel>(v) {
        /**
         * 获取页面默认内容
         *
         * @param inspectTypeCode 检测类型id
         * @param configCode 页面是检测还是问题
         * @param bindIssue 选择的问题 用来回显成上报页面
         */
        abstract suspend fun getConfigData(
            localInspectId: String,
            inspectTypeCode: String,
            configCode: IssueReportCode,
            bindIssue: Issue? = null
        )

        /**
         * 获取itemBridge子项
         *
         * @param itemAdapterDataWrapperList 子项集合
         * @return 相应的子项中的itemBridge内容
         */
        abstract fun getItemBridge(itemAdapterDataWrapperList: List<ItemData>): List<ItemBridge>

        /**
         * 获取未上传媒体文件的item
         *
         * @param recyclerView 对应的recyclerview
         * @return 返回媒体文件单元格
         */
        abstract fun getMediaChild(recyclerView: RecyclerView): MediaIssueItem?

        /**
         * 获取定位地址信息
         *
         * @param recyclerView 对应的recyclerview
         * @return 返回的基础路径item
         */
        abstract fun getLocationAddressItem(recyclerView: RecyclerView): ShowInfoIssueItem?

        /**
         * 获取隐患是否存在的item状态
         *
         * @param recyclerView 对应的recyclerview
         * @return 返回隐患是否存在的item的boolean值
         */
        abstract fun getIssueState(
            recyclerView: RecyclerView,
            itemAdapterDataWrapperList: List<ItemData>
        ): Boolean?

        /**
         * 获取tab按钮的选择item项（包括检测内容与问题）
         *
         * @param recyclerView 对应的recyclerview
         * @return 对应的item项
         */
        abstract fun getTabSelectChildItem(recyclerView: RecyclerView): TabButtonIssueItem?

        /**
         * 查找recyclerview 中editText 的view数据
         *
         * @param view
         */
        abstract fun findEditTextView(view: View): List<EditText>
    }

    // 上报问题页面的model相关内容定义
    interface IIssueUploadModel : BaseModel {

        /**
         * 获取页面默认内容
         *
         * @param bindIssue 选择的问题 用来回显成上报页面
         * @param inspectTypeCode 检测类型id
         * @param configCode 页面是检测还是问题
         * @return 页面默认内容
         */
        suspend fun getConfigData(
            localInspectId: String,
            bindIssue: Issue? = null,
            inspectTypeCode: String,
            configCode: IssueReportCode
        ): IssuePageConfig?

        /**
         * 根据配置编码获取页面配置内容
         *
         * @param inspectTypeCode 检测类型id
         * @param configCode 页面是检测还是问题
         * @param useLocal 是否使用本地配置
         * @return 配置内容
         */
        suspend fun getConfigByConfigCode(
            inspectTypeCode: String,
            configCode: IssueReportCode,
            useLocal: Boolean
        ): String

        /**
         * 获取itemBridge子项
         *
         * @param itemAdapterDataWrapperList 子项集合
         * @return 相应的子项中的itemBridge内容
         */
        fun getItemBridge(itemAdapterDataWrapperList: List<ItemData>): List<ItemBridge>

        /**
         * 获取未上传媒体文件的item
         *
         * @param recyclerView 对应的recyclerview
         * @return 返回媒体文件单元格
         */
        fun getMediaChild(recyclerView: RecyclerView): MediaIssueItem?

        /**
         * 获取定位地址信息
         *
         * @param recyclerView 对应的recyclerview
         * @return 返回的基础路径item
         */
        fun getLocationAddressItem(recyclerView: RecyclerView): ShowInfoIssueItem?

        /**
         * 获取隐患是否存在的item状态
         *
         * @param recyclerView 对应的recyclerview
         * @return 返回隐患是否存在的item的boolean值
         */
        fun getIssueState(
            recyclerView: RecyclerView,
            itemAdapterDataWrapperList: List<ItemData>
        ): Boolean?

        /**
         * 获取tab按钮的选择item项（包括检测内容与问题）
         *
         * @param recyclerView 对应的recyclerview
         * @return 对应的item项
         */
        fun getTabSelectChildItem(recyclerView: RecyclerView): TabButtonIssueItem?

        /**
         * 处理最后相关信息的转换，并且传到需要上传的ItemData 中，或者需要显示在检测记录页面的itemData中
         *
         * @param lastItemDataList 最后的相关数据获取收归集合
         * @param itemAdapterDataWrapperList 需要处理各个子项集合
         * @return 处理返回的集合
         */
        fun dealLastItemData(
            lastItemDataList: List<ItemBridge>?,
            itemAdapterDataWrapperList: List<ItemData>
        ): List<ItemData>

        /**
         * 设置最后收集内容的信息到对应的配置信息中
         *
         * @param lastItemData 最后收集的信息内容
         * @param itemData 需要设置内容的itemData
         */
        fun setLastItemDataToConfig(lastItemData: ItemBridge, itemData: ItemData): ItemData

        /**
         * 查找recyclerview 中editText 的view数据
         *
         * @param view
         */
        fun findEditTextView(view: View): List<EditText>
    }
}
