/*
 * Declares the view, model and presenter roles for the device inspection detail screen. The
 * abstract presenter is typed to pair this view with this model. Loading, deleting and uploading
 * an Inspect each have a matching view callback.
 */
package com.telrolia.inspecttemporary.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspecttemporary.data.TemporaryInspectDetailWrapper
import com.telrolia.inspecttemporary.data.TemporaryIssueDataWrapper

/**
 * @describe：巡检上报详情界面 Contract
 */
class DeviceTemporaryActivityContract {

    interface IDeviceTemporaryActivityView : BaseView {
        fun getInspectDataSuccess(temporaryInspectDetailWrapper: TemporaryInspectDetailWrapper)
        fun deleteInspectSuccess()
        fun deleteInspectFailed()
        fun uploadInspectSuccess()
        fun uploadInspectFailed()
    }

    /**
     * Every model method is a suspend function, so it must be called from a coroutine. Upload and
     * delete report their outcome as a Boolean, while loading returns the detail or issue list
     * directly.
     */
    interface IDeviceTemporaryActivityModel : BaseModel {
        suspend fun uploadInsepct(inspect: Inspect): Boolean
        suspend fun getInspectData(inspect: Inspect): TemporaryInspectDetailWrapper
        suspend fun getIssueListDataWrapper(inspect: Inspect): List<TemporaryIssueDataWrapper>
        suspend fun deleteInspect(inspect: Inspect): Boolean
    }

    /**
     * These methods return nothing, so a caller cannot read an outcome from them; the view's
     * success and failed callbacks are the declared outlet.
     */
    abstract class AbsTemporaryActivityPresenter(v: IDeviceTemporaryActivityView) : BasePresenter<IDeviceTemporaryActivityView, IDeviceTemporaryActivityModel>(v) {
        abstract suspend fun uploadInsepct(inspect: Inspect)
        abstract suspend fun getInspectData(inspect: Inspect)
        abstract suspend fun deleteInspect(inspect: Inspect)
    }


}
