/*
 * Work summary widget helper that fetches and caches nothing; its load always reports success and
 * its other hooks do nothing.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.skmainpage.bean.WorkSummaryBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import io.reactivex.Flowable

/**
 * 工作汇总Helper
 */
class WorkSummaryHelper : BaseAdminWidgetHelper<WorkSummaryBean>() {
    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        // Emits true immediately without any request.
        return Flowable.just(true)
    }

    override fun clear() {

    }

    override fun useLocalDataFillView(areaCode: String) {

    }
}
