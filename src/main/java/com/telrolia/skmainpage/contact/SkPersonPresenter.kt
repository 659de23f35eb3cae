/*
 * Loads a care person's details and the list of reservoirs they look after by running both
 * requests at once and joining the results. It then hands both to SkPersonView on the main thread.
 * The progress indicator is shown before the requests start and is hidden on both success and
 * failure. The subscription is kept in mCompositeDisposable with the presenter's other
 * subscriptions.
 */
package com.telrolia.skmainpage.contact

import app.core2.AppContext
import app.retry.DataTransformer
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter
import com.telrolia.skmainpage.api.bean.CareReservoirBean
import com.telrolia.skmainpage.api.bean.PersonBean
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SkPersonPresenter : BasePresenter<SkPersonView, SkPersonModel>() {
    /**
     * 根据管护人员Id获取管护人员及管护水库数据
     */
    fun getPersonAndReservoirData(personId: String) {
        mView.showProgress()
        val personObservable =
            mModel.getPersonInfo(personId).compose(DataTransformer.create(AppContext.getApplication()))
        val reservoirObservable =
            mModel.getReservoirList(personId).compose(DataTransformer.create(AppContext.getApplication()))
        // zip emits only after both sources have emitted, pairing them in order; if either source
        // errors, the joined stream errors and nothing is delivered.
        val disposable = Flowable.zip(
            personObservable,
            reservoirObservable,
            { t1: PersonBean, t2: CareReservoirBean -> PersonAndReservoir(t1, t2) }
        )
            .onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mView.hideProgress()
                // The reservoir list is pushed before the person info; setPersonInfo accepts null
                // data.
                mView.setReservoirList(it.reservoir.data)
                mView.setPersonInfo(it.person.data)
            }, {
                // On failure the error is only logged, so the view keeps whatever it showed
                // before.
                it.printStackTrace()
                mView.hideProgress()
            })
        mCompositeDisposable.add(disposable)
    }

    override fun getModel(): SkPersonModel {
        // Each call builds a new SkPersonModel.
        return SkPersonModel()
    }

    /**
     * Holds one zipped pair so the success callback receives both results together.
     */
    class PersonAndReservoir(
        val person: PersonBean,
        val reservoir: CareReservoirBean
    )
}
