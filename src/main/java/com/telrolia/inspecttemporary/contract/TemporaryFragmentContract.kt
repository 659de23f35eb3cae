/*
 * In this contract, the model loads temporary tasks for a given inspection type. The view has one
 * callback for the loaded list and one for failure.
 */
package com.telrolia.inspecttemporary.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView
import com.telrolia.inspecttemporary.data.TemporaryInspectWrapper

class TemporaryFragmentContract {

    interface ITemporaryView : BaseView {
        fun getTemporaryTaskSuccess(dataList: List<TemporaryInspectWrapper>)
        fun getTemporaryTaskFailed()
    }

    interface ITemporaryModel : BaseModel {
        /**
         * An ArrayList is a List, so this result can be passed unchanged to
         * getTemporaryTaskSuccess.
         */
        suspend fun getTemporaryTask(inspectType: String): ArrayList<TemporaryInspectWrapper>
    }

    abstract class AbstractTemporaryPresenter(view: ITemporaryView) : BasePresenter<ITemporaryView, ITemporaryModel>(view) {
        abstract suspend fun getTemporaryTask(inspectType: String)
    }
}
