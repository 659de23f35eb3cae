/*
 * Member info helper whose fetch emits true at once without a request. Its cache fill and clear do
 * nothing, so this class posts no view data.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.skmainpage.bean.MemberInfoBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper

import io.reactivex.Flowable

/**
 *
 * 功能：人员信息 Helper
 */
class MemberInfoHelper : BaseAdminWidgetHelper<MemberInfoBean>() {
    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        return Flowable.just(true)
    }

    override fun useLocalDataFillView(areaCode: String) {
        return
    }

    override fun clear() {

    }
}
