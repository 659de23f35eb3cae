/*
 * Wraps IssueUploadUtil.dealDealBySelfAttachmentId as a suspend call, so
 * SelfAttachmentUploadSuccessHandler can launch it with the issue, key and returned attachment
 * data.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData
import com.telrolia.inspectbase.database.entity.Issue

internal class DealSelfAttachmentIdCoroutine(
    private val issue: Issue,
    private val key: String,
    val attachmentResponseData: List<UploadAttachmentResponseData>
) {
    suspend operator fun invoke() {
        IssueUploadUtil.dealDealBySelfAttachmentId(issue, key, attachmentResponseData)
    }
}
