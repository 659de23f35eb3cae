/*
 * Top of a nullable three-level tree: date, reservoirName, waterLevel and a list of
 * IssueAppendWebShowImportPart.
 */
package com.telrolia.inspect_for_skeg.bean

import androidx.annotation.Keep

@Keep
data class IssueAppendWebShowBean(
    val date: String?,
    val importPart: List<IssueAppendWebShowImportPart>?,
    val reservoirName: String?,
    val waterLevel: String?
)
