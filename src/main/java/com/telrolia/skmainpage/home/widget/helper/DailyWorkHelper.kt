/*
 * Helper for daily work data whose flow emits a single true and completes straight away; it never
 * posts to viewData, and local fill and clear do no work.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.skmainpage.bean.DailyWorkBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import io.reactivex.Flowable

/**
 * 描述:
 *
 * @ClassName DailyWorkHelper
 */
class DailyWorkHelper : BaseAdminWidgetHelper<DailyWorkBean>() {

    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        return Flowable.just(true)
    }

    override fun clear() {

    }

    override fun useLocalDataFillView(areaCode: String) {

    }

}
