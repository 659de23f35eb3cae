/*
 * Asks the presenter again for the page config, keyed by the activity's inspectTypeCode.
 */
package com.telrolia.inspectpage.view.activity

/**
 * 重新获取巡检页面配置
 */
suspend fun ProjectInspectActivity.retryInspectPageConfig() {
    presenter.getInspectPageConfig(inspectTypeCode)
}
