/*
 * Helper for the admin head widget that fetches nothing: local fill and clear do no work, and the
 * flow reports success at once.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.skmainpage.bean.AdminHeadBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import io.reactivex.Flowable

/**
 * 描述:
 *
 * @ClassName AdminHeadHelper
 */
class AdminHeadHelper : BaseAdminWidgetHelper<AdminHeadBean>() {

    /**
     * 这种数据暂时不需要获取，里面的数据都是死的，这里就用空实现了
     *
     * @param areaCode String
     */
    override fun useLocalDataFillView(areaCode: String) {

    }

    /**
     * 不请求数据，直接返回给对应的地方就可以了
     *
     * @param areaCode String
     */
    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        // Emits a single true and completes, without viewData ever being set.
        return Flowable.just(true)
    }

    /**
     * 空实现
     *
     */
    override fun clear() {

    }

}
