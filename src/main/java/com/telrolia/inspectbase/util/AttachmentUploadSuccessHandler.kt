/*
 * On a successful attachment upload, starts an IO-dispatcher job that passes the returned
 * attachment data to IssueUploadUtil.dealAttachmentId for the issue and key, then bumps a success
 * counter shared with the caller.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData
import com.telrolia.inspectbase.database.entity.Issue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

internal class AttachmentUploadSuccessHandler(
    private val scope: CoroutineScope, private val successCount: Ref.IntRef, private val issue: Issue,
    private val key: String
) :
    (List<UploadAttachmentResponseData>) -> Unit {
    override fun invoke(
        result: List<UploadAttachmentResponseData>
    ) {
        scope.launch(Dispatchers.IO) {
            DealAttachmentIdCoroutine(issue, key, result).invoke()
        }
        // The counter rises without waiting for the launched job, so it counts received responses,
        // not finished id updates.
        successCount.element++
    }
}
