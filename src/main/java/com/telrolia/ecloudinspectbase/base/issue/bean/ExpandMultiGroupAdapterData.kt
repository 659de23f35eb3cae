/*
 * Group list for an expandable multi-group adapter; must defaults to true.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

data class ExpandMultiGroupAdapterData(
    val expandMultiGroupTypeDataList: MutableList<ExpandMultiGroupTypeData>,
    val must:Boolean = true
)
