/*
 * On a successful self-handled attachment upload, starts an IO-dispatcher job that passes the
 * returned data to DealSelfAttachmentIdCoroutine for the issue and key, and bumps a shared success
 * counter.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData
import com.telrolia.inspectbase.database.entity.Issue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

internal class SelfAttachmentUploadSuccessHandler(
    private val scope: CoroutineScope, private val successCount: Ref.IntRef, private val issue: Issue,
    private val key: String
) :
    (List<UploadAttachmentResponseData>) -> Unit {
    override fun invoke(
        result: List<UploadAttachmentResponseData>
    ) {
        // An empty response launches nothing and leaves the counter unchanged, so it is not
        // counted as a success.
        if (result.isNotEmpty()) {
            scope.launch(Dispatchers.IO) {
                DealSelfAttachmentIdCoroutine(issue, key, result).invoke()
            }
            successCount.element++
        }
    }
}
