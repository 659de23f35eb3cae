/*
 * Holds optional suspend callbacks for a request's success, failure, completion and cancellation.
 * Each starts null, so callers assign only the ones they need.
 */
package com.telrolia.ecloudinspectbase.bean.state

class RetrofitRequestStatus<T> {

    /**
     * 请求成功
     */
    var onSuccess: (suspend (t: T) -> Unit)? = null


    /**
     * 请求失败
     */
    var onFailure: (suspend (error: Throwable?, errorMsg: String, errorCode: Int) -> Unit)? = null


    /**
     * 请求完成
     */
    var onComplete: (suspend (isSuccess: Boolean) -> Unit)? = null


    /**
     * 取消请求
     */
    var onCancel: (suspend (t: Throwable) -> Unit)? = null


}
