/*
 * Plain reservoir record whose code may be null, unlike id and name.
 */
package com.telrolia.inspect_for_skeg.bean

data class SkegIssueAppendReservoirWrapper(
    val reservoirCode: String?,
    val reservoirProjectId: String,
    val reservoirName: String
)
