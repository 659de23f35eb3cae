/*
 * Wraps a mutable TypeSelectChildData list as one child entry.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

data class ExpandMultiGroupChildData(
    val childData:MutableList<TypeSelectChildData>
)
