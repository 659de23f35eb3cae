/*
 * Runs a suspend API call that returns a BaseResponse and reports the outcome through callbacks
 * that the listener block sets on a new RetrofitRequestStatus. The function returns the data, or
 * null on any failure. Because onComplete is called in finally, it runs last on every path.
 */
package com.telrolia.inspectbase.extension

import com.telrolia.inspectbase.base.BaseResponse
import com.telrolia.inspectbase.data.api.RetrofitRequestStatus
import logging.LogUtil

/**
 * 执行API请求逻辑
 * @param api 传入的API接口方法
 * @param listener 传入的请求监听器，后续监听使用listener
 * @return T
 */
suspend fun <T> retrofit(
    api: suspend () -> BaseResponse<T>,
    listener: RetrofitRequestStatus<T>.() -> Unit,
): T? {
    val requestStatus = RetrofitRequestStatus<T>()
    // The listener must install its callbacks here, before the call starts; callbacks it leaves
    // unset are skipped by the safe calls.
    listener(requestStatus)
    var isSuccess = false
    try {
        val response = api()
        if (response.success) {
            response.data?.let {
                isSuccess = true
                requestStatus.onSuccess?.invoke(it)
                // Returning from inside try still runs finally, so onComplete(true) fires right
                // after onSuccess.
                return it
            } ?: requestStatus.onFailure?.invoke(
                null,
                "data is null",
                -2
            )
        } else {
            // Error code -1001 is only logged, and onFailure is not called for it.
            val isExpireLogin =
                response.error != null && response.error.errorCode != null && response.error.errorCode == -1001
            if (!isExpireLogin) {
                // A null errorName or errorCode makes the function return null before onFailure is
                // called.
                requestStatus.onFailure?.invoke(
                    null,
                    response.error?.errorName?:return null,
                    response.error.errorCode?.toInt()?:return null
                )
            } else {
                LogUtil.log("登录过期，请重新登录！")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Exceptions from api() or from onSuccess land here with code -2, the same code used for
        // null data.
        requestStatus.onFailure?.invoke(e, e.message ?: "other Exception", -2)
    } finally {
        requestStatus.onComplete?.invoke(isSuccess)
    }
    return null
}
