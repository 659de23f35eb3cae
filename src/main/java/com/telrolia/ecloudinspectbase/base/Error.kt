/*
 * Error details carried in BaseResponse.error: codes, texts, HTTP method, status and trace id, all
 * nullable.
 */
package com.telrolia.ecloudinspectbase.base

import androidx.annotation.Keep

@Keep
data class Error(
    val errorCode: Int?,
    val errorName: String?,
    val errorText: String?,
    val httpMethod: String?,
    val httpStatusCode: Int?,
    val httpTraceId: String?,
    val message: Any?,
    val stack: Any?
)
