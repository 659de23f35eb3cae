/*
 * Builds a JSON body from an inspection's path array and id, posts it through ApiService2 and
 * returns whether the server answered true. It also supplies a suspend lookup that turns an
 * inspection id into its record through InspectUploadManager. Both functions override
 * ModuleFactory members.
 */
package app.inspect2

import api.ApiService2
import app.inspect.upload.ModuleFactory
import app.inspect.upload.ServiceLocator
import app.support2.RequestExecutor.executeRequest
import inspect.data.InspectRecord
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import com.telrolia.ecloudinspectbase.base.BaseResponse
import retrofit2.Call
import retrofit2.await

object InspectUploader: ModuleFactory() {
    override suspend fun postInspectData(inspect: InspectRecord, pathJsonArray: JSONArray): Boolean {
        val json = JSONObject()
        // This only becomes true when the onSuccess callback below receives true; a failure or a
        // false result leaves it false.
        var success = false
        // A failing put is only printed, so the request is still sent with whichever fields were
        // added.
        try {
            json.put("path", pathJsonArray)
            json.put("inspectId", inspect.inspectId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val requestBody =
            json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeRequest({
            val call: Call<BaseResponse<Boolean>> = ServiceLocator.createService(ApiService2::class.java).postJson(requestBody)
            call.await()
        }) {
            onSuccess = {
                if (it) {
                    //上报成功
                    success = true
                }
            }
            // Failures are logged and printed, not rethrown, so the caller sees false.
            onFailure = { e, msg, status_ ->
                Logger2.log("轨迹上报失败" + e?.message)
                e?.printStackTrace()
            }
        }
        return success
    }

    /**
     * Returns a suspend lambda that yields the record for an id, or null.
     */
    override fun getUploadApi(): suspend (String) -> InspectRecord? {
        return { inspectId ->
            InspectUploadManager.getInspectRecord(inspectId)
        }
    }
}
