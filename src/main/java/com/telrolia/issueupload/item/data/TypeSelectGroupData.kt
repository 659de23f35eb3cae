/*
 * A named group of options, identified by groupId, that holds its option lists in order.
 */
package com.telrolia.issueupload.item.data

data class TypeSelectGroupData(
    val groupId:String,
    val groupName:String,
    val childList:List<TypeSelectGroupChildData>
)
