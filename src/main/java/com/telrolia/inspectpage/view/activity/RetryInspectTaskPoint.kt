/*
 * Asks the presenter again for task points, using currentInspect and relationData.
 */
package com.telrolia.inspectpage.view.activity

/**
 * 重新获取巡检任务点
 */
suspend fun ProjectInspectActivity.retryInspectTaskPoint() {
    presenter.getInspectTaskPoint(currentInspect, relationData)
}
