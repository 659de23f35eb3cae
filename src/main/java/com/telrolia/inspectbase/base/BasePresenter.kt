package com.telrolia.inspectbase.base

import java.lang.ref.WeakReference

/**
 * Holds the view weakly so a presenter outliving its screen does not keep it in memory.
 */
abstract class BasePresenter<V : BaseView, M : BaseModel>(v: V) {

    private var view = WeakReference<V>(v)

    fun getView(): V? {
        return view.get()
    }

    /**
     * False after detachView or once the view is collected; check before calling the view from
     * async work.
     */
    fun isAttach(): Boolean {
        return view.get() != null
    }

    protected abstract fun getModel(): M


    fun detachView() {
        view.clear()
    }

}
