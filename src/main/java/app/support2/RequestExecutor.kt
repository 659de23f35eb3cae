/*
 * Runs a suspending API call and routes its outcome to callbacks that the listener block sets on a
 * RetrofitRequestStatus before the call starts. Data is returned only for a successful response;
 * other paths return null, except cancellation, which is rethrown. onComplete runs in finally on
 * every path.
 */
package app.support2

import logging.Logger2
import com.telrolia.ecloudinspectbase.base.BaseResponse
import com.telrolia.ecloudinspectbase.bean.state.RetrofitRequestStatus
import java.util.concurrent.CancellationException

object RequestExecutor {
    @JvmStatic
    suspend fun <T> executeRequest(
        api: suspend () -> BaseResponse<T>,
        listener: RetrofitRequestStatus<T>.() -> Unit
    ): T? {
        val result = RetrofitRequestStatus<T>()
        listener.invoke(result)
        var isSuccess = false

        try {
            val response = api.invoke()
            if (!response.success) {
                // 返回操作失败，开始处理错误
                if (response.error?.errorCode == -1001) {
                    Logger2.e("登录过期，请重新登录！")
                } else {
                    isSuccess = false
                    result.onFailure?.invoke(
                        null,
                        response.error?.errorName ?: return null,
                        response.error?.errorCode ?: return null
                    )
                    return null
                }
            } else {
                // onComplete receives true even when data turns out null and onFailure fires with
                // code -111.
                isSuccess = true
                val data = response.data
                if (data != null) {
                    result.onSuccess?.invoke(data)
                } else {
                    result.onFailure?.invoke(Throwable("response的data为null"), "response的data为null", -111)
                }

                return data
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CancellationException) {
                Logger2.e("接口请求被取消:${e.message}")
                if (result.onCancel != null) {
                    result.onCancel!!.invoke(e)
                }
                // Rethrowing keeps coroutine cancellation propagating; onComplete still runs with
                // false.
                throw e
            } else {
                // catch到异常
                isSuccess = false
                if (result.onFailure == null) return null
                val message = if (e.message != null) e.message else "other Exception"
                result.onFailure?.invoke(e, message.toString(), -2)
            }
        } finally {
            result.onComplete?.invoke(isSuccess)
        }
        return null
    }
}
