/*
 * Middle level of the tree: a nullable itemName and Int state, plus a list of
 * IssueAppendWebShowMedia.
 */
package com.telrolia.inspect_for_skeg.bean

import androidx.annotation.Keep

@Keep
data class IssueAppendWebShowImportPart(
    val itemName: String?,
    val media: List<IssueAppendWebShowMedia>?,
    val state: Int?
)
