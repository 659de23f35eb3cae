/*
 * Sends the given multipart file parts through ApiUtil.eCloudApiManager.uploadAttachment and
 * returns the server response holding the uploaded attachments' data.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.base.BaseResponse
import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData

import okhttp3.MultipartBody

internal class SelfUploadAttachmentCoroutine(private val partList: List<MultipartBody.Part>) {
    suspend operator fun invoke(): BaseResponse<List<UploadAttachmentResponseData>> {
        return ApiUtil.eCloudApiManager.uploadAttachment(
            fileList = partList
        )
    }
}
