/*
 * Presenter for the temporary inspection activity. It creates one TemporaryActivityModel, returns
 * it from getModel and adds no other behaviour of its own.
 */
package com.telrolia.inspecttemporary.presenter

import com.telrolia.inspecttemporary.contract.TemporaryActivityContract
import com.telrolia.inspecttemporary.model.TemporaryActivityModel

/**
 * 临时巡检的的Presenter，用于通过model获取数据传递给view
 */
class TemporaryActivityPresenter(v: TemporaryActivityContract.ITemporaryActivityView) :
    TemporaryActivityContract.AbsTemporaryActivityPresenter(v) {

    private val model = TemporaryActivityModel()

    override fun getModel(): TemporaryActivityContract.ITemporaryActivityModel {
        return model
    }

}
