package com.telrolia.inspectbase.base

import java.lang.ref.WeakReference

/**
 * Holds the view weakly so a presenter outliving its screen does not keep it in memory.
 */
abstract class BasePresenter<V : BaseView, M : BaseModel>(v: V) {

    private var viewReference = WeakReference<V>(v)

    fun getView(): V? {
        return viewReference.get()
    }

    /**
     * The same view, for the presenters that read it as a property.
     */
    @get:JvmName("currentView")
    protected val view: V? get() = getView()

    /**
     * False after detachView or once the view is collected; check before calling the view from
     * async work.
     */
    fun isAttach(): Boolean {
        return viewReference.get() != null
    }

    protected abstract fun getModel(): M


    fun detachView() {
        viewReference.clear()
    }

}
