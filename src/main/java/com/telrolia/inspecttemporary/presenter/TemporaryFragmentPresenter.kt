/*
 * Loads temporary inspection tasks for one inspect type. It sends them to the view's success or
 * failure callback, between showing and cancelling the loading dialog.
 */
package com.telrolia.inspecttemporary.presenter

import com.telrolia.inspecttemporary.contract.TemporaryFragmentContract
import com.telrolia.inspecttemporary.model.TemporaryFragmentModel

/**
 * 巡检临时任务Presenter
 */
open class TemporaryFragmentPresenter(view: TemporaryFragmentContract.ITemporaryView) :
    TemporaryFragmentContract.AbstractTemporaryPresenter(view) {

    override suspend fun getTemporaryTask(inspectType: String) {
        getView()?.showLoadingDialog()
        val baseList = getModel().getTemporaryTask(inspectType)
        // A null list and an empty list are treated alike, and both lead to
        // getTemporaryTaskFailed.
        if (null != baseList && !baseList.isEmpty()) {
            getView()?.getTemporaryTaskSuccess(baseList)
        } else {
            getView()?.getTemporaryTaskFailed()
        }
        getView()?.cancelLoadingDialog()
    }

    override fun getModel(): TemporaryFragmentContract.ITemporaryModel {
        // Builds a new model on every call instead of keeping one.
        return TemporaryFragmentModel()
    }
}
