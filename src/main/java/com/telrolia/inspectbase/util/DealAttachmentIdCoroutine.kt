/*
 * Wraps IssueUploadUtil.dealAttachmentId as a suspend call, so an upload success handler can
 * launch it with the issue, key and server response data.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData
import com.telrolia.inspectbase.database.entity.Issue

internal class DealAttachmentIdCoroutine(
    private val issue: Issue,
    private val key: String,
    val attachmentResponseData: List<UploadAttachmentResponseData>
) {
    suspend operator fun invoke() {
        IssueUploadUtil.dealAttachmentId(issue, key, attachmentResponseData)
    }
}
