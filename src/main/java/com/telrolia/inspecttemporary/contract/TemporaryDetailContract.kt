/*
 * Declares the view, model and presenter roles for the temporary task report detail screen. Its
 * members match DeviceTemporaryActivityContract's. They are still separate types, so an
 * implementation of one does not satisfy the other.
 */
package com.telrolia.inspecttemporary.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspecttemporary.data.TemporaryInspectDetailWrapper
import com.telrolia.inspecttemporary.data.TemporaryIssueDataWrapper

/**
 * @describe：临时任务上报详情界面Contract
 */
class TemporaryDetailContract {
    interface ITemporaryDetailView : BaseView {
        fun getInspectDataSuccess(temporaryInspectDetailWrapper: TemporaryInspectDetailWrapper)
        fun deleteInspectSuccess()
        fun deleteInspectFailed()
        fun uploadInspectSuccess()
        fun uploadInspectFailed()
    }

    /**
     * All members are suspend functions and need a coroutine. Upload and delete give a Boolean
     * result, while the getters return the detail wrapper or the issue list.
     */
    interface ITemporaryDetailModel : BaseModel {
        suspend fun uploadInsepct(inspect: Inspect): Boolean
        suspend fun getInspectData(inspect: Inspect): TemporaryInspectDetailWrapper
        suspend fun getIssueListDataWrapper(inspect: Inspect): List<TemporaryIssueDataWrapper>
        suspend fun deleteInspect(inspect: Inspect): Boolean
    }

    /**
     * These return Unit, so results can only reach the screen through the view's callbacks.
     */
    abstract class AbsTemporaryDetailPresenter(v: ITemporaryDetailView) : BasePresenter<ITemporaryDetailView, ITemporaryDetailModel>(v) {
        abstract suspend fun uploadInsepct(inspect: Inspect)
        abstract suspend fun getInspectData(inspect: Inspect)
        abstract suspend fun deleteInspect(inspect: Inspect)
    }

}
