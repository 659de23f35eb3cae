/*
 * Sets up a Retrofit request status for an issue attachment upload: success goes to an
 * AttachmentUploadSuccessHandler built from the caller's scope, counter, issue and key, and
 * failure goes to AttachmentUploadFailureHandler.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.data.api.RetrofitRequestStatus
import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData
import com.telrolia.inspectbase.database.entity.Issue

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

internal class RetrofitAttachmentCallback(
    private val scope: CoroutineScope, private val successCount: Ref.IntRef, private val issue: Issue,
    private val key: String
) :
    (RetrofitRequestStatus<List<UploadAttachmentResponseData>>) -> Unit {
    override fun invoke(retrofit: RetrofitRequestStatus<List<UploadAttachmentResponseData>>) {
        with(retrofit) {
            // A new handler per call ties each request to its own issue and key, while the counter
            // stays shared.
            onSuccess = AttachmentUploadSuccessHandler(scope, successCount, issue, key)
            onFailure = AttachmentUploadFailureHandler
            return
        }
    }
}
