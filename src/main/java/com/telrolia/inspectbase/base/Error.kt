/*
 * Error details carried in BaseResponse.error, with every field nullable.
 */
package com.telrolia.inspectbase.base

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
