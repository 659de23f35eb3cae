/*
 * Loads every issue of any type stored for one local inspection and passes them to
 * IssueUploadUtil.combineUploadIssue, returning its result.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.database.entity.Inspect

internal class CombineUploadIssueCoroutine(private val inspect: Inspect) {
    suspend operator fun invoke(): Boolean {
        val issues =
            InspectDataBaseUtil.issueRepository.getAllTypeIssueByLocalInspectId(inspect.id)
        // With no issues there is nothing to send, so the call counts as a success.
        return if (issues.isEmpty()) {
            true
        } else {
            IssueUploadUtil.combineUploadIssue(inspect, issues)
        }
    }
}
