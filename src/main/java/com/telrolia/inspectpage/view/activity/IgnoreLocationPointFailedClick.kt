package com.telrolia.inspectpage.view.activity

import android.view.View

/**
 * 忽略定位获取失败
 */
fun ignoreLocationPointFailedClick(view: View) {
}
