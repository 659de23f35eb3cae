/*
 * Groups the user info, the area tree data and the reservoir value entries into one value, and
 * none of the three fields may be null.
 */
package com.telrolia.skmainpage.bean

import com.telrolia.skmainpage.api.bean.AreaTreeBean
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean

data class AdminHeadBean(
    val userInfo: UserInfoBean.DataBean,
    val areaTreeBean: AreaTreeBean.DataBean,
    val subItemList: List<ReservoirValueBean.DataBean>
)
