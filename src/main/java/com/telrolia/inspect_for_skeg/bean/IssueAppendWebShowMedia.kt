/*
 * Leaf of the tree: one nullable path paired with a nullable Int type code.
 */
package com.telrolia.inspect_for_skeg.bean

import androidx.annotation.Keep

@Keep
data class IssueAppendWebShowMedia(
    val path: String?,
    val type: Int?
)
