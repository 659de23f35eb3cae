package com.telrolia.inspectbase.data.api

/**
 * Each callback is optional and null by default; onSuccess gets the non-null body.
 */
class RetrofitRequestStatus<T> {

    var onSuccess: ((body: T) -> Unit)? = null

    var onFailure: ((e: Throwable?, message: String, code: Int) -> Unit)? = null

    var onComplete: ((isSuccess: Boolean) -> Unit)? = null
}
