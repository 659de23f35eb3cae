package com.telrolia.skmainpage.contact

import app.core2.AppContext
import transformer.DataTransformer
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter
import com.telrolia.skmainpage.api.bean.CareReservoirBean
import com.telrolia.skmainpage.api.bean.PersonBean
import io.reactivex.h_2
import tg.a_2

class SkPersonPresenter : BasePresenter<SkPersonView, SkPersonModel>() {
    /**
     * 根据管护人员Id获取管护人员及管护水库数据
     */
    fun getPersonAndReservoirData(personId: String) {
        mView.showProgress()
        val personObservable =
            mModel.getPersonInfo(personId).c(DataTransformer.create(AppContext.application))
        val reservoirObservable =
            mModel.getReservoirList(personId).c(DataTransformer.create(AppContext.application))
        // Combines both requests into one result, so the view is filled only after both the person
        // and the reservoir list arrive; if either fails, nothing is set.
        val disposable = h_2.c0(
            personObservable,
            reservoirObservable,
            { t1: PersonBean, t2: CareReservoirBean -> PersonAndReservoir(t1, t2) }
        )
            .J()
            .S(nh.a_2.b())
            .z(a_2.a())
            .N({
                // Progress is hidden on both the success and the error path, so a failed request
                // never leaves the spinner showing.
                mView.hideProgress()
                mView.setReservoirList(it.reservoir.data)
                mView.setPersonInfo(it.person.data)
            }, {
                it.printStackTrace()
                mView.hideProgress()
            })
        // Registered with the presenter's composite so the request can be disposed together with
        // the presenter's other subscriptions.
        mCompositeDisposable.b(disposable)
    }

    override fun getModel(): SkPersonModel {
        return SkPersonModel()
    }

    /**
     * Holder for the pair of results produced by the combining function.
     */
    class PersonAndReservoir(
        val person: PersonBean,
        val reservoir: CareReservoirBean
    )
}
