package com.telrolia.issueupload.presenter

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.ItemBridge
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.issueupload.contract.IssueUploadContract
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.model.IssueUploadModel

/**
 * 问题上报Presenter实现类：页面配置取自model，其余查询都交给model
 */
open class IssueUploadPresenter(v: IssueUploadContract.IIssueUploadView) :
    IssueUploadContract.AbsIssueUploadPresenter(v) {

    /**
     * The presenter creates its own model. The methods below all go through getModel, so a
     * subclass overriding getModel redirects every query.
     */
    private val model = IssueUploadModel()

    override fun getModel(): IssueUploadContract.IIssueUploadModel = model

    override suspend fun getConfigData(
        localInspectId: String,
        inspectTypeCode: String,
        configCode: IssueReportCode,
        bindIssue: Issue?
    ) {
        // The dialog closes whether or not a config arrives. A null config only skips
        // getConfigSuccess.
        view?.showLoadingDialog()
        // The model takes its parameters in a different order from this method: bindIssue comes
        // second.
        val config = getModel().getConfigData(localInspectId, bindIssue, inspectTypeCode, configCode)
        config?.let { view?.getConfigSuccess(it) }
        view?.cancelLoadingDialog()
    }

    override fun getItemBridge(itemAdapterDataWrapperList: List<ItemData>): List<ItemBridge> =
        getModel().getItemBridge(itemAdapterDataWrapperList)

    override fun getMediaChild(recyclerView: RecyclerView) = getModel().getMediaChild(recyclerView)

    override fun getLocationAddressItem(recyclerView: RecyclerView) =
        getModel().getLocationAddressItem(recyclerView)

    override fun getIssueState(recyclerView: RecyclerView, itemAdapterDataWrapperList: List<ItemData>): Boolean? =
        getModel().getIssueState(recyclerView, itemAdapterDataWrapperList)

    override fun getTabSelectChildItem(recyclerView: RecyclerView) =
        getModel().getTabSelectChildItem(recyclerView)

    override fun findEditTextView(view: View): List<EditText> = getModel().findEditTextView(view)
}
