/*
 * Pairs the user info and area tree responses in one value, and either may be null.
 */
package com.telrolia.skmainpage.bean

import com.telrolia.skmainpage.api.bean.AreaTreeBean
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean

data class AdminMainPageDataWrapper(
    val userInfo: UserInfoBean?,
    val areaTree: AreaTreeBean?
)
