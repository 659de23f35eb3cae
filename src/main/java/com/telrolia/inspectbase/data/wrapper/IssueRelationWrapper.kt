package com.telrolia.inspectbase.data.wrapper

/**
 * 用于保存从不同页面进入问题页面时的数据
 *
 * @param taskId 任务id
 * @param [issueState] 进入当前问题页面时的问题所处状态。变量可空
 */
data class IssueRelationWrapper(
    var taskId: String?,
    var issueState: Boolean?,
    var itemDataList: List<ItemBridge>,
    var serverJsonWrapper: IssueServerJsonWrapper,
    var dealBySelfResult: DealBySelfResult? = null
)
