/*
 * Deletes an inspection record on the server and reports whether it succeeded. requestRemove
 * builds a DeleteRequestLambda that calls ApiService2.deleteInspect, and a DeleteStatusBinder that
 * attaches success and failure callbacks to the request status, then hands both to
 * RequestExecutor. The two sides share one Ref.BooleanRef, which starts false. Only the success
 * callback writes to it, so the method returns true only when the server data says so.
 */
package app.inspect2

import api.ApiService2
import inspect.data.InspectRecord
import app.inspect.upload.InspectRemover
import app.inspect.upload.ServiceLocator
import app.support2.RequestExecutor
import logging.Logger2
import com.telrolia.ecloudinspectbase.base.BaseResponse
import com.telrolia.ecloudinspectbase.bean.state.RetrofitRequestStatus
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.await

/**
 * ### 删除巡查任务（通过 RequestExecutor 实现）
 */
object InspectDeleteUseCase : InspectRemover() {

    /**
     * 删除巡查任务
     */
    override suspend fun requestRemove(inspect: InspectRecord): Boolean {
        // 1. 接收结果的容器
        val result = Ref.BooleanRef()

        // 2. 请求并处理
        val inspectId = inspect.inspectId
        // A null or empty id sends no request and returns the holder's initial false.
        if (inspectId.isNullOrEmpty()) return result.element

        val request = DeleteRequestLambda(inspectId) // 准备请求的 Lambda
        val binder = DeleteStatusBinder(result)      // 准备处理结果的 Lambda
        // The returned value is whatever the success callback wrote before executeRequest
        // returned; otherwise it stays false.
        RequestExecutor.executeRequest(request::invoke, binder::bindCallbacks)
        return result.element
    }

    /**
     * 请求删除巡查任务的 Lambda
     *
     * @property id 巡查任务 ID
     */
    private class DeleteRequestLambda(private val id: String) {
        suspend operator fun invoke(): BaseResponse<Boolean> {
            val apiService = ServiceLocator.createService(ApiService2::class.java)
            val call: Call<BaseResponse<Boolean>> = apiService.deleteInspect(id)
            // Retrofit's await extension suspends until the HTTP call completes and yields the
            // body.
            return call.await()
        }
    }

    /**
     * 处理删除巡查任务结果的 Lambda
     *
     * @property result 删除结果
     */
    private class DeleteStatusBinder(private val result: Ref.BooleanRef) {
        fun bindCallbacks(status: RetrofitRequestStatus<Boolean>) {
            // Copies the server's Boolean into the shared holder.
            status.onSuccess = OnDeleteSuccess(result)::invoke
            // Failure only logs, leaving the holder at false.
            status.onFailure = OnDeleteFailure()::invoke
        }

        private class OnDeleteSuccess(private val result: Ref.BooleanRef) {
            suspend operator fun invoke(data: Boolean) {
                result.element = data
                Logger2.e("删除巡查接口请求成功！")
            }
        }

        private class OnDeleteFailure {
            suspend operator fun invoke(t: Throwable?, message: String, code: Int) {
                t?.printStackTrace()
                Logger2.e("删除巡查接口请求失败")
            }
        }
    }
}
