/*
 * Wraps one list of options, so a group can hold several lists.
 */
package com.telrolia.issueupload.item.data

data class TypeSelectGroupChildData(
    val childData:List<TypeSelectChildData>
)
