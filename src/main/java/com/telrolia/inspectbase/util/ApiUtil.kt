/*
 * Declares the Retrofit endpoints of the patrol backend and builds one shared client for them.
 * Each endpoint's URL defaults to ECloudConfig.baseUrl, or a fixed fallback host when that is
 * null, followed by a path, so callers pass only query, body or part values. The first read of
 * eCloudApiManager runs the lazy setup, which configures the shared HttpManager with a base URL
 * and two interceptors and then creates the proxy; later reads reuse it. Every response passes
 * through a hook and, in debug builds, is pretty-printed to the log while its body stays readable.
 */
package com.telrolia.inspectbase.util

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.BaseResponse
import com.telrolia.inspectbase.data.api.response.InspectLineAndKeyPointResponse
import com.telrolia.inspectbase.data.api.response.InspectTaskListResponse
import com.telrolia.inspectbase.data.api.response.InspectTaskPointResponse
import com.telrolia.inspectbase.data.api.response.IssueTypeDataResponse
import com.telrolia.inspectbase.data.api.response.IssueUploadContractResponse
import com.telrolia.inspectbase.data.api.response.StartInspectResponseData
import com.telrolia.inspectbase.data.api.response.StopInspectResponseData
import com.telrolia.inspectbase.data.api.response.UploadAttachmentResponseData

import logging.LogUtil

import network.ApiManager as HttpManager

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

import java.io.StringReader
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * 巡检库的接口定义
 */
class ApiUtil {
    interface ServerApis {

        /**
         * 获取首页巡检列表
         */
        @GET
        suspend fun getInspectHomePageTask(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/patroltab",
            @Query("lng") lng: String,
            @Query("lat") lat: String
        ): BaseResponse<List<InspectTaskListResponse>>

        /**
         * 获取巡检具体点位信息
         * * @param requestBody 请求参数
         */
        @POST
        suspend fun getInspectTaskPoint(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/checkpoint",
            @Body requestBody: RequestBody
        ): BaseResponse<List<InspectTaskPointResponse>>

        /**
         * 获取巡检具体路线id以及巡检点位信息
         * * @param id 巡检任务id
         */
        @GET
        suspend fun getInspectLineAndPoint(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/linePoint",
            @Query("id") id: String
        ): BaseResponse<InspectLineAndKeyPointResponse>

        /**
         * 上传轨迹接口
         * * @param requestBody 请求参数
         */
        @POST
        suspend fun uploadTrajectory(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/path",
            @Body requestBody: RequestBody
        ): BaseResponse<Boolean>

        /**
         * 开启巡检
         * * @param requestBody 请求参数
         */
        @POST
        suspend fun startInspect(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/inspects",
            @Body requestBody: RequestBody
        ): BaseResponse<StartInspectResponseData>

        /**
         * 结束巡检
         * * @param requestBody 请求参数
         */
        @POST
        suspend fun stopInspect(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/inspects",
            @Body requestBody: RequestBody
        ): BaseResponse<StopInspectResponseData>

        /**
         * 删除巡检记录
         * * @param inspectId 巡检记录id
         */
        @DELETE
        suspend fun deleteInspectRecord(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/delete",
            @Query("inspectId") inspectId: String
        ): BaseResponse<Boolean>

        /**
         * 上传问题
         * @param requestBody 请求参数
         */
        @POST
        suspend fun uploadIssue(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/report",
            @Body requestBody: RequestBody
        ): BaseResponse<Boolean>

        /**
         * 上传多条问题
         *
         * @param requestBody 请求参数
         */
        @POST
        suspend fun uploadMultiIssue(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/reports",
            @Body requestBody: RequestBody
        ): BaseResponse<Boolean>

        /**
         * 上传附件到文件服务器
         * @param fileList 文件列表
         */
        @Multipart
        @POST
        suspend fun uploadAttachment(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/upload",
            @Part fileList: List<MultipartBody.Part>
        ): BaseResponse<List<UploadAttachmentResponseData>>

        /**
         * 根据上传分组名获取上传合同编号
         * @param groupName 分组名
         * @param projectId 项目ID
         * **/
        @GET
        suspend fun getIssueUploadContract(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/issue/option",
            @Query("groupName") groupName: String,
            @Query("projectId") projectId: String
        ): BaseResponse<List<IssueUploadContractResponse>>

        /**
         * 根据巡线信号编号（20210223001）获取对应的问题类别
         * **/
        @POST
        suspend fun getIssueTypeData(
            @Url url: String = (ECloudConfig.baseUrl
                ?: "http://192.168.118.147:19091") + "/api/patrol/app/v1/listSuggestionTypeBySignId?signId=20210223001",
            @Body requestBody: RequestBody
        ): BaseResponse<IssueTypeDataResponse>
    }

    /**
     * Holds the one shared service instance together with the request and response hooks that the
     * first interceptor calls.
     */
    companion object {

        /**
         * 获取接口管理的实例对象
         */
        val eCloudApiManager: ServerApis
            get() = apiService!!
        /**
         * By default the lazy block runs once, under a lock, on first access. It registers both
         * interceptors on the HttpManager singleton before apply() and create() are called, and
         * the created proxy becomes the cached value.
         */
        private val apiService: ServerApis? by lazy {
            val httpManager = HttpManager.getInstance()
            // This URL only sets the client's base; each endpoint sends its own full address
            // through @Url.
            httpManager.setBaseUrl(ECloudConfig.baseUrl ?: "http://192.168.118.147:19091/")
            // First interceptor: the request goes out through setRequestData, and the response is
            // handed to saveResponseData and, in debug mode only, logged.
            HttpManager.getInstance().addInterceptor(Interceptor { chain: Interceptor.Chain ->
                val response = chain.proceed(setRequestData(chain.request()))
                saveResponseData(response)
                if (GenericInspect.isDebug) {
                    try {
                        val responseBody = response.body
                        val source = responseBody?.source()
                        source?.request(Long.MAX_VALUE) // Buffer the entire body.
                        // The source has already loaded the whole body, so this buffer holds every
                        // byte of it.
                        val buffer = source?.buffer()
                        val contentType = responseBody?.contentType()
                        // If the content type names no charset, UTF-8 is used. If there is no
                        // content type at all, charset stays null and bodyString stays empty.
                        val charset: Charset? = contentType?.charset(Charset.forName("utf-8"))
                        var bodyString: String? = ""
                        if (charset != null) {
                            // Reading from a clone leaves the original buffer's bytes in place, so
                            // the downstream converter can still parse the body after it has been
                            // logged.
                            bodyString = buffer?.clone()?.readString(charset)
                        }
                        bodyString?.let {
                            val reader = StringReader(it)
                            val jsonReader = JsonReader(reader)
                            // Lenient mode lets Gson accept loosely formed JSON. A body that still
                            // fails to parse throws, and the catch below handles it, leaving the
                            // response as it was.
                            jsonReader.isLenient = true
                            val jsonElement = JsonParser.parseReader(jsonReader)
                            LogUtil.logWithTag(
                                "接口", "接口请求返回数据--->\n" + GenericInspect.prettyPrintingGSonInstance.toJson(
                                    jsonElement
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Logging failures are only printed, so they never replace or interrupt
                        // the response.
                        e.printStackTrace()
                    }
                }
                // The original response is returned unchanged to the caller.
                response
            })
            // Second interceptor sets per-call timeouts by URL. Calls whose address contains the
            // upload or path endpoint get 120 seconds each for connect, read and write, and all
            // others get 20. For example, uploadTrajectory posting to .../v1/path gets 120 s,
            // while getInspectLineAndPoint gets 20 s.
            HttpManager.getInstance().addInterceptor { chain ->
                val method = chain.request().url.toString()
                // This is a substring match on the full URL string, so it also matches these paths
                // when a query string follows them.
                if (method.contains("/api/patrol/app/v1/upload") || method.contains("/api/patrol/app/v1/path")) {
                    chain.withConnectTimeout(120, TimeUnit.SECONDS)
                        .withReadTimeout(120, TimeUnit.SECONDS)
                        .withWriteTimeout(120, TimeUnit.SECONDS)
                        .proceed(chain.request())
                } else {
                    chain.withConnectTimeout(20, TimeUnit.SECONDS)
                        .withReadTimeout(20, TimeUnit.SECONDS)
                        .withWriteTimeout(20, TimeUnit.SECONDS)
                        .proceed(chain.request())
                }
            }
            HttpManager.getInstance().apply()
            HttpManager.getInstance().create(ServerApis::class.java)
        }

        /**
         * 请求数据的处理入口,目前原样返回请求
         */
        private fun setRequestData(request: Request): Request {
            return request
        }

        /**
         * 响应数据的处理入口,目前不做处理
         */
        private fun saveResponseData(response: Response) {
        }

    }
}
