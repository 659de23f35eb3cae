/*
 * Drives the temporary inspection detail screen. Each suspend action shows the loading dialog,
 * awaits one call on a single model, reports the outcome to the view, then cancels the dialog.
 * View calls use safe calls on getView(), so they are skipped whenever it returns null.
 */
package com.telrolia.inspecttemporary.presenter

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspecttemporary.contract.TemporaryDetailContract
import com.telrolia.inspecttemporary.model.TemporaryDetailModel

/**
 * 巡检临时任务详情Presenter
 */
class TemporaryDetailPresenter(v: TemporaryDetailContract.ITemporaryDetailView) :
    TemporaryDetailContract.AbsTemporaryDetailPresenter(v) {
    /**
     * Created once per presenter. getModel returns this same instance, so every caller shares it.
     */
    private val model = TemporaryDetailModel()

    override suspend fun getInspectData(inspect: Inspect) {
        getView()?.showLoadingDialog()
        // The wrapper goes to the view as-is, with no null or content check here.
        val inspectDataWrapper = model.getInspectData(inspect)
        getView()?.getInspectDataSuccess(inspectDataWrapper)
        getView()?.cancelLoadingDialog()
    }

    override suspend fun deleteInspect(inspect: Inspect) {
        getView()?.showLoadingDialog()
        // A false result is the only failure path. Both branches still reach the dialog cancel
        // below.
        if (model.deleteInspect(inspect)) {
            getView()?.deleteInspectSuccess()
        } else {
            getView()?.deleteInspectFailed()
        }
        getView()?.cancelLoadingDialog()
    }

    override suspend fun uploadInsepct(inspect: Inspect) {
        getView()?.showLoadingDialog()
        if (model.uploadInsepct(inspect)) {
            getView()?.uploadInspectSuccess()
        } else {
            getView()?.uploadInspectFailed()
        }
        getView()?.cancelLoadingDialog()
    }


    override fun getModel(): TemporaryDetailContract.ITemporaryDetailModel {
        return model
    }

}
