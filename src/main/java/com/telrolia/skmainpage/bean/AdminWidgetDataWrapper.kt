/*
 * Ties a view type string to its menu entry and an optional helper whose type argument is left
 * open.
 */
package com.telrolia.skmainpage.bean

import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper

data class AdminWidgetDataWrapper(
    val viewType: String,
    val menuData: SkMenusBean.DataBean.MenusBean,
    val helper: BaseAdminWidgetHelper<*>?
)
