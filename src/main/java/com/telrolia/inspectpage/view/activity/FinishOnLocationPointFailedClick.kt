/*
 * Click handler that closes the ProjectInspectActivity by calling finish().
 */
package com.telrolia.inspectpage.view.activity

import android.view.View

/**
 * 定位获取失败，关闭页面
 */
fun ProjectInspectActivity.finishOnLocationPointFailedClick(view: View) {
    finish()
}
