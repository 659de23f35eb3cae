/*
 * Creates service instances through the shared ApiManager after making sure two interceptors are
 * registered. One adds JSON and token headers, logs request and response bodies as pretty JSON and
 * counts uploaded bytes; the other sets per-call timeouts. Call addLongTimeoutApi before requests
 * go out, because the timeout interceptor reads that plain mutable list on each request.
 * createService can be called repeatedly, since an interceptor that is already present is not
 * added again.
 */
package app.inspect.upload

import android.text.TextUtils
import app.core.AppConfig
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import logging.Logger2
import network.ApiManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.StringReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

object ServiceLocator {

    /**
     * URL substrings whose calls get 120-second timeouts; matching uses contains, so a short entry
     * can match many URLs.
     */
    private val longTimeoutApis = mutableListOf<String>()

    fun addLongTimeoutApi(api: String) {
        longTimeoutApis.add(api)
    }

    fun <T> createService(clazz: Class<T>): T {
        // The base URL is set on every call, with a fixed address used when InspectConfig.baseUrl
        // is null.
        ApiManager.instance().setBaseUrl(InspectConfig.baseUrl ?: "http://192.168.118.147:19091/")
        var changed = false
        if (!ApiManager.instance().hasInterceptor(loggingInterceptor)) {
            ApiManager.instance().addInterceptor(loggingInterceptor)
            changed = true
        }
        if (!ApiManager.instance().hasInterceptor(timeoutInterceptor)) {
            ApiManager.instance().addInterceptor(timeoutInterceptor)
            changed = true
        }
        // Rebuild only when a new interceptor was registered
        if (changed) {
            ApiManager.instance().rebuild()
        }
        return ApiManager.instance().create(clazz)
    }

    //添加请求头
    fun Request.addHeaders(): Request {
        val builder = newBuilder()
        builder.addHeader("Content-Type", "application/json; charset=utf-8")
        //添加token
        val token = InspectConfig.accountProvider?.getToken()
        // A null or empty token leaves the headers unchanged; otherwise any existing Authorization
        // is removed first so the token replaces it rather than adding a second header.
        if (!TextUtils.isEmpty(token)) {
            builder.removeHeader("Authorization")
            builder.addHeader("Authorization", token.toString())
        }
        //打印请求数据
        val requestBody = body
        // Duplex and one-shot bodies are skipped because writing them here would consume them
        // before the real send; encoded bodies are skipped because they are not readable text.
        if (requestBody != null && !headers.isEncoded() && !requestBody.isDuplex() && !requestBody.isOneShot()) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // The charset comes from the body's content type, falling back to UTF-8.
            var charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8)
            charset = charset ?: StandardCharsets.UTF_8
            StringReader(buffer.readString(charset)).use { reader ->
                JsonReader(reader).use { jsonReader ->
                    jsonReader.isLenient = true
                    // Lenient parsing accepts loosely formed JSON, but a body that is not JSON
                    // throws here, and that exception leaves the interceptor because this call
                    // sits outside its try.
                    val parseReader = JsonParser.parseReader(jsonReader)
                    Logger2.log("接口", "request方法$method,请求体--->\n${AppConfig.prettyPrintingGSonInstance.toJson(parseReader)}")
                }
            }
            buffer.clear()
            return builder.build()
        }
        return builder.build()
    }

    //解码
    fun Headers.isEncoded(): Boolean {
        // Returns true only for a Content-Encoding other than identity or gzip, so a missing
        // header or gzip counts as not encoded.
        val contentEncoding = get("Content-Encoding")
        return  contentEncoding != null
                && !contentEncoding.equals("identity", true)
                && !contentEncoding.equals("gzip", true)
    }

    fun onResponse(response: Response) {
        // Adds the request body's declared length to the running upload total. For example, a
        // 2048-byte body adds 2048, while an unknown length of -1 or a missing body adds 0.
        UploadTracker.instance.uploadedBytes += response.request.body?.contentLength()?.coerceAtLeast(0L) ?: 0L
    }

    private val loggingInterceptor = Interceptor { chain ->
        val request = chain.request()
        // Headers are added before the request is sent. Bytes are counted only after a response
        // arrives, so a call that throws in proceed is not counted.
        val requestNew = request.addHeaders()
        val response = chain.proceed(requestNew)
        onResponse(response)

        try {
            val body = response.body
            var content: String? = ""
            val source = body?.source()
            // The clone is read so the buffered body stays unread for the caller; content stays
            // empty when the response declares no charset.
            source?.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source?.buffer
            var charset = body?.contentType()?.charset(Charset.forName("utf-8"))
            if (charset != null) content = buffer?.clone()?.readString(charset)
            if (content == null) {
                return@Interceptor response
            }
            StringReader(content).use { reader ->
                JsonReader(reader).use { jsonReader ->
                    jsonReader.isLenient = true
                    val parseReader = JsonParser.parseReader(jsonReader)
                    Logger2.log("接口", "接口请求返回数据--->\n${AppConfig.prettyPrintingGSonInstance.toJson(parseReader)}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        response
    }

    private val timeoutInterceptor = Interceptor { chain ->
        val currentApi = chain.request().url.toString()
        // Long timeouts apply when any registered substring occurs anywhere in the full request
        // URL; otherwise all three timeouts are 20 seconds.
        val isLongTimeoutApi = longTimeoutApis.any { currentApi.contains(it) }
        val newChain = if (isLongTimeoutApi) {
            chain
                .withConnectTimeout(120, TimeUnit.SECONDS)
                .withReadTimeout(120, TimeUnit.SECONDS)
                .withWriteTimeout(120, TimeUnit.SECONDS)
        } else {
            chain
                .withConnectTimeout(20, TimeUnit.SECONDS)
                .withReadTimeout(20, TimeUnit.SECONDS)
                .withWriteTimeout(20, TimeUnit.SECONDS)
        }
        newChain.proceed(chain.request())
    }

}
