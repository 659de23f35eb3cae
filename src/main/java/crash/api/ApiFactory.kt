/*
 * Builds Retrofit APIs for crash configuration and crash update calls. Each API gets its own
 * OkHttp client that uses the SslUtils socket factory, trust manager and hostname verifier. Each
 * client has 120-second connect, read and write timeouts and uses Gson conversion.
 */
package crash.api

import app.download2.ProgressInterceptor
import app.download2.ProgressListener
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ssl.SslUtils
import java.util.concurrent.TimeUnit

object ApiFactory {

    /**
     * Every call builds a new Retrofit and OkHttp client, and nothing is cached between calls.
     */
    fun createConfigApi(): CrashConfigApi {

        val configRetrofit = Retrofit.Builder()
            .baseUrl("https://service.example/")
            .client(
                OkHttpClient.Builder()
                    .sslSocketFactory(SslUtils.getSSLSocketFactory(), SslUtils.getX509TrustManager())
                    .hostnameVerifier(SslUtils.getHostnameVerifier())
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return configRetrofit.create(CrashConfigApi::class.java)
    }

    /**
     * Uses the same setup as the config API, plus a ProgressInterceptor fed with downloadListener.
     * Each returned API therefore reports progress for all of its requests to that one listener.
     */
    fun createUpdateApi(downloadListener: ProgressListener): CrashUpdateApi {
        val updateRetrofit = Retrofit.Builder()
            .baseUrl("https://service.example/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(ProgressInterceptor(downloadListener))
                    .sslSocketFactory(SslUtils.getSSLSocketFactory(), SslUtils.getX509TrustManager())
                    .hostnameVerifier(SslUtils.getHostnameVerifier())
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return updateRetrofit.create(CrashUpdateApi::class.java)
    }
}
