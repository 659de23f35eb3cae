/*
 * Fetches the app's module configuration from a config endpoint and caches it in SpUtil storage.
 * getAllConfig delegates to getModuleGatherConfig, which reads the cached config to get its
 * version and calls ConfigApis through the lazily built serverApis client. On success it stores
 * the full config plus one entry per module, each keyed by a code with ECloudConfig.sysId
 * appended. GenericInitializer.moduleConfigAlreadyGet is the shared flag that records whether this
 * step finished. It is set on the skip path, on success and from the result passed to onComplete.
 * The string constants name module codes and routes.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.BaseResponse
import com.telrolia.inspectbase.base.ModuleConfigBaseData
import com.telrolia.inspectbase.data.config.GatherModuleConfig
import com.telrolia.inspectbase.extension.retrofit
import com.telrolia.inspectbase.initializer.GenericInitializer
import storage.SpUtil
import logging.LogUtil
import okhttp3.logging.HttpLoggingInterceptor
import app.core2.AppConstants as UpdateConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

object ModuleConfigUtil {

    /**
     * Prefix of the storage key for the whole config; getModuleGatherConfig appends
     * ECloudConfig.sysId, so each sysId keeps its own cached copy.
     */
    const val MODULE_GATHER_CONFIG = "moduleGatherConfig"

    const val MODULE_HOME_PAGE = "inspectHome" //首页路由

    const val MODULE_SNAPSHOT_PAGE = "snapshot" //具体巡查界面

    const val MODULE_INSPECT_PAGE = "startInspect" //开始巡查模块路由

    const val MODULE_TASK_POINT_REPORT = "pointReport" //普通任务点上报

    const val MODULE_DEAL_BY_SELF = "selfDeal" //自行处置

    const val MODULE_DAILY_CLEAN_PAGE = "dailyClean" //日常保洁页面路由

    const val MODULE_ISSUE_UPLOAD_PAGE = "issueUpload" //问题上传页面

    const val MODULE_SAFE_REPORT_PAGE = "safeReport" //上报当前位置页面

    interface ConfigApis {

        /**
         * Both query values have defaults: sysId is read from ECloudConfig at each call, and
         * version "0" is sent when the caller has no cached config.
         */
        @GET("mobile/api/app/v1/work/appConfig")
        suspend fun getModuleGatherConfig(@Query("sysId") sysId: String = ECloudConfig.sysId,
                                          @Query("version") version: String = "0"): BaseResponse<GatherModuleConfig>


    }

    /**
     * Built once, on first access; the base URL is read from ECloudConfig at that moment, so a
     * later change to it does not reach this client.
     */
    private val serverApis: ConfigApis by lazy {
        val httpLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                LogUtil.log("模块配置网络请求日志:$message")
            }
        })
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // The header step runs as a network interceptor, after the application-level logging
        // interceptor has seen the request, so the logged request does not show the Content-Type
        // header set there.
        val client = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .addNetworkInterceptor { chain ->

                val oldRequest = chain.request()
                //step 设置请求头
                val request = setRequestData(oldRequest)
                val response = chain.proceed(request)
                saveResponseData(response)
                response
            }
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl((ECloudConfig.baseUrl.takeUnless { it.isNullOrEmpty() } ?: "https://appconfig.inspect.example") + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(ConfigApis::class.java)
    }

    private fun setRequestData(oldRequest: Request): Request {
        //step  header
        val builder = oldRequest.newBuilder()
            .header("Content-Type", "application/json; charset=utf-8")
        return builder.build()
    }

    private fun saveResponseData(response: Response) {
    }

    suspend fun getAllConfig() {
        getModuleGatherConfig()
    }

    suspend fun getModuleGatherConfig() {

        //特定应用直接跳过模块配置获取
        if (UpdateConfig.appKey == "YOUR_APP_KEY") {
            GenericInitializer.moduleConfigAlreadyGet = true
            return
        }

        // The cached JSON may be absent; Gson returns null for null input, so the version falls
        // back to "0", as it also does whenever parsing yields null.
        val gatherConfigJsonData = SpUtil.get(MODULE_GATHER_CONFIG + ECloudConfig.sysId)
        val version = GenericInspect.GSONInstance.fromJson(
            gatherConfigJsonData as String?,
            GatherModuleConfig::class.java
        )?.let { it.version.toString() } ?: "0"
        // A successful response overwrites the cached config, so the next call sends the newer
        // version.
        retrofit({
            serverApis.getModuleGatherConfig(
                version = version
            )
        }) {
            onSuccess = { gatherModuleConfig ->

                LogUtil.log("获取app配置成功！$gatherModuleConfig")

                val configJsonData = GenericInspect.GSONInstance.toJson(
                    gatherModuleConfig,
                    GatherModuleConfig::class.java
                )
                SpUtil.put(MODULE_GATHER_CONFIG + ECloudConfig.sysId, configJsonData)

                gatherModuleConfig.module.forEach { module ->
                    val configJsonData = GenericInspect.GSONInstance.toJson(
                        module,
                        ModuleConfigBaseData::class.java
                    )
                    LogUtil.log("存储module数据:$configJsonData")
                    // Each module is also stored on its own under its code plus sysId, so one
                    // module's entry can be read without parsing the whole config.
                    SpUtil.put(module.code + ECloudConfig.sysId, configJsonData)
                }

                GenericInitializer.moduleConfigAlreadyGet = true
            }

            onFailure = { e, msg, code ->
                e?.printStackTrace()
            }

            // Sets the flag from isSuccess, so a failed request leaves it false and a successful
            // one leaves it true.
            onComplete = { isSuccess ->
                GenericInitializer.moduleConfigAlreadyGet = isSuccess
            }
        }
    }
}
