/*
 * Connects the result of a deal-media upload to its handlers. Invoking this callback with a
 * request status sets onSuccess to a handler that carries the shared counter, the issue and the
 * media key. It sets onFailure to a shared failure handler.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.data.api.RetrofitRequestStatus
import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData
import com.telrolia.inspectbase.database.entity.Issue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal class UploadMediaDealCallback(
    private val scope: CoroutineScope,
    private val successCount: Ref.IntRef,
    private val issue: Issue,
    private val key: String
) : (RetrofitRequestStatus<List<UploadAttachmentResponseData>>) -> Unit {
    override fun invoke(retrofit: RetrofitRequestStatus<List<UploadAttachmentResponseData>>) {
        retrofit.onSuccess = SelfAttachmentUploadSuccessHandler(scope, successCount, issue, key)
        retrofit.onFailure = SelfAttachmentUploadFailureHandler
    }
}
