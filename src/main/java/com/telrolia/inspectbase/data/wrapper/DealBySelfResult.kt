/*
 * Bundles a list of ItemBridge with an IssueServerJsonWrapper; both fields are var, so either can
 * be reassigned.
 */
package com.telrolia.inspectbase.data.wrapper

data class DealBySelfResult(
    var itemDataList: List<ItemBridge>,
    var serverJsonWrapper: IssueServerJsonWrapper
)
