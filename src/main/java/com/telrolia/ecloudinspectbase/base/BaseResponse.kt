/*
 * Generic response envelope: payload in data, a success flag, and optional Error details.
 */
package com.telrolia.ecloudinspectbase.base

import androidx.annotation.Keep

@Keep
data class BaseResponse<T>(
    val data: T,
    val error: Error?,
    val message: Any?,
    val paging: Any?,
    val schema: Any?,
    val success: Boolean
)
