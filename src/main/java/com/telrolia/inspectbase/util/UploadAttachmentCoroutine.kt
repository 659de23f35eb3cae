/*
 * Posts the given multipart file parts to eCloudApiManager.uploadAttachment and returns the
 * wrapped list of upload results from the server.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.base.BaseResponse
import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData

import okhttp3.MultipartBody

internal class UploadAttachmentCoroutine(private val partList: List<MultipartBody.Part>) {
    suspend operator fun invoke(): BaseResponse<List<UploadAttachmentResponseData>> {
        return ApiUtil.eCloudApiManager.uploadAttachment(
            fileList = partList
        )
    }
}
