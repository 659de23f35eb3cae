/*
 * One group with id, name and its mutable child entries.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

data class ExpandMultiGroupTypeData(
    val groupId:String,
    val groupName:String,
    val childList:MutableList<ExpandMultiGroupChildData>
)
