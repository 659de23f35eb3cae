/*
 * Presenter for a device temporary inspection screen. It passes load, upload and delete calls to a
 * DeviceTemporaryActivityModel it owns and reports the results to the view. Each suspend method
 * shows a loading dialog, waits for the model, calls the matching success or failure callback,
 * then closes the dialog.
 */
package com.telrolia.inspecttemporary.presenter

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspecttemporary.contract.DeviceTemporaryActivityContract
import com.telrolia.inspecttemporary.model.DeviceTemporaryActivityModel

/**
 * 临时巡检的的Presenter，用于通过model获取数据传递给view
 */
class DeviceTemporaryActivityPresenter(v: DeviceTemporaryActivityContract.IDeviceTemporaryActivityView) :
    DeviceTemporaryActivityContract.AbsTemporaryActivityPresenter(v) {

    private val model = DeviceTemporaryActivityModel()

    override fun getModel(): DeviceTemporaryActivityContract.IDeviceTemporaryActivityModel {
        return model
    }

    override suspend fun getInspectData(inspect: Inspect) {
        // The view is null-checked on each call, so a detached view skips that callback while the
        // model call still runs.
        view?.showLoadingDialog()
        val data = model.getInspectData(inspect)
        view?.getInspectDataSuccess(data)
        view?.cancelLoadingDialog()
    }

    override suspend fun uploadInsepct(inspect: Inspect) {
        view?.showLoadingDialog()
        val result = model.uploadInsepct(inspect)
        // A false result from the model is the only path to the failure callback.
        if (result) {
            view?.uploadInspectSuccess()
        } else {
            view?.uploadInspectFailed()
        }
        view?.cancelLoadingDialog()
    }

    override suspend fun deleteInspect(inspect: Inspect) {
        view?.showLoadingDialog()
        val result = model.deleteInspect(inspect)
        if (result) {
            view?.deleteInspectSuccess()
        } else {
            view?.deleteInspectFailed()
        }
        view?.cancelLoadingDialog()
    }
}
