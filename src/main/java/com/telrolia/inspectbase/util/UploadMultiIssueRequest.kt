/*
 * Sends the multi-issue request body through the shared API manager and returns its response
 * unchanged.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.base.BaseResponse
import okhttp3.RequestBody

internal suspend fun uploadMultiIssueRequest(requestBody: RequestBody): BaseResponse<Boolean> =
    ApiUtil.eCloudApiManager.uploadMultiIssue(requestBody = requestBody)
