/*
 * Generic response envelope whose payload has type T, with failure details in Error.
 */
package com.telrolia.inspectbase.base

data class BaseResponse<T>(
    val `data`: T,
    val error: Error?,
    val message: Any?,
    val paging: Any?,
    val schema: Any?,
    val success: Boolean
) {

}
