/*
 * Screen contract filled by SkPersonPresenter after both requests succeed; the person data may be
 * null.
 */
package com.telrolia.skmainpage.contact

import com.telrolia.skmainpage.api.bean.CareReservoirBean
import com.telrolia.skmainpage.api.bean.PersonBean
import ui.ProgressView

interface SkPersonView : ProgressView {
    fun setReservoirList(data: List<CareReservoirBean.DataBean>)

    fun setPersonInfo(dataBean: PersonBean.Data?)
}
