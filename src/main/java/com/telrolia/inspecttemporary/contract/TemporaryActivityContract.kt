/*
 * Pairs an empty view and an empty model through an abstract presenter, so these types add nothing
 * beyond their base types.
 */
package com.telrolia.inspecttemporary.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView

class TemporaryActivityContract {

    interface ITemporaryActivityView : BaseView {
    }

    interface ITemporaryActivityModel : BaseModel{
    }

    abstract class AbsTemporaryActivityPresenter(v: ITemporaryActivityView) : BasePresenter<ITemporaryActivityView, ITemporaryActivityModel>(v) {

    }


}
