/*
 * Weather widget helper that makes no request: its load reports success at once, and cache filling
 * and cleanup do nothing.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.module_shuikumainpage.api.bean.WeatherBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import io.reactivex.Flowable

/**
 * 天气 Helper
 */
class WeatherHelper : BaseAdminWidgetHelper<WeatherBean>() {
    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        // Emits true immediately without any request.
        return Flowable.just(true)
    }

    override fun clear() {

    }

    override fun useLocalDataFillView(areaCode: String) {

    }
}
