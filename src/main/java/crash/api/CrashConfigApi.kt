package crash.api

import com.telrolia.ecloudbase.api.bean.BaseHttpBean
import com.telrolia.module_crash.backend.RecoveryConfigBean
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * APP崩溃配置相关的Api
 */
interface CrashConfigApi {

    /**
     * 获取APP回收配置
     */
    @GET
    suspend fun getRecoveryConfig(
        @Url url: String
    ): RecoveryConfigBean

    /**
     * 上传错误日志
     */
    @Multipart
    @POST
    suspend fun uploadLogFile(
        @Url url: String,
        @Part loggerFile: MultipartBody.Part
    ): BaseHttpBean

}
