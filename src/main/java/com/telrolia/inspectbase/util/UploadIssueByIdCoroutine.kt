/*
 * Looks up an inspection by its local id and returns the result of IssueUploadUtil.uploadIssue for
 * it, or false if none exists.
 */
package com.telrolia.inspectbase.util

internal class UploadIssueByIdCoroutine(private val localInspectId: String) {
    suspend operator fun invoke(): Boolean {
        val inspect =
            InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(localInspectId)
        return if (inspect != null) {
            IssueUploadUtil.uploadIssue(inspect)
        } else {
            false
        }
    }
}
