/*
 * Retrofit API that fetches update information as a raw streamed body from a full URL.
 */
package crash.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CrashUpdateApi {

    /**
     * 获取更新信息
     */
    @Streaming
    @GET
    suspend fun getUpdateInfo(
        @Url url: String
    ): ResponseBody

}
