/*
 * Pairs an IssueAppend with display strings; level, count and date are kept as text.
 */
package com.telrolia.inspect_for_skeg.bean

import skeg.importer.IssueAppend

data class SkegIssueAppendTemporaryDataWrapper(
    val bindIssueAppend: IssueAppend,
    val reservoirName: String,
    val waterLevel: String,
    val checkedImportantPartCount: String,
    val date: String
)
