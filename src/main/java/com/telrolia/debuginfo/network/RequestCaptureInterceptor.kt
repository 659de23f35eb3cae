package com.telrolia.debuginfo.network

import app.core2.AppContext
import app.support.ParcelHelper
import com.telrolia.debuginfo.data.RequestStatisticsData
import com.telrolia.debuginfo.initializer.RequestCaptureInitializer
import com.telrolia.debuginfo.wrapper.GeneralInfoWrapper
import com.telrolia.debuginfo.wrapper.RequestEventDurationWrapper
import contentvalues.pairsToContentValues
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import okio.buffer
import prefs.PreferenceUtils
import request.cache.RecordRepository
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/**
 * 网络请求抓取（开发者模式）
 *
 * Records the requests of the app's HTTP client (ApiManager) for the debug-info dialog's network
 * tab. As the client's event listener factory it gives each call an id and times its phases
 * (RequestEventDurationWrapper), stored with the record when the call ends; as a network
 * interceptor it stores the request and its response (RequestStatisticsData) in RecordRepository
 * under that id. Only while developer mode ("isDeveloper") is on; a capture that fails never fails
 * the request.
 */
object RequestCaptureInterceptor : EventListener.Factory, Interceptor {

    /** Response bodies are kept up to 1 MiB. */
    private const val MAX_BODY = 1024L * 1024L

    private val durations = Collections.synchronizedMap(WeakHashMap<Call, RequestEventDurationWrapper>())

    /** The record store needs RequestCaptureInitializer to have run (at start). */
    private fun capturing(): Boolean = runCatching {
        RequestCaptureInitializer.applicationContext
        PreferenceUtils.get(AppContext.getApplication(), "isDeveloper", false) as Boolean
    }.getOrDefault(false)

    override fun create(call: Call): EventListener {
        if (!capturing()) return EventListener.NONE
        val duration = RequestEventDurationWrapper(UUID.randomUUID().toString(), call.request().url.toString())
        durations[call] = duration
        return CallTimer(duration)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val duration = durations[chain.call()] ?: return chain.proceed(request)
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        runCatching { store(duration, request, response, start) }.onFailure { it.printStackTrace() }
        return response
    }

    private fun store(duration: RequestEventDurationWrapper, request: Request, response: Response, start: Long) {
        val body = request.body
        // a multipart body (a file upload, its progress counted as it is written) is not written again
        val requestBody = if (body == null || body.isDuplex() || body.isOneShot() || body.contentType()?.type == "multipart") null
        else Buffer().also { body.writeTo(it) }.readUtf8()
        // a network interceptor sees the body as sent: a gzip one (OkHttp asked for it) is read unzipped, as OkHttp gives it to the app
        val gzip = "gzip".equals(response.header("Content-Encoding"), ignoreCase = true) && response.promisesBody()
        val responseBody = (if (!gzip) response else response.newBuilder().body(GzipSource(response.body!!.source().peek()).buffer().asResponseBody(response.body!!.contentType())).build()).peekBody(MAX_BODY)
        val generalInfo = GeneralInfoWrapper(
            url = request.url.toString(),
            contentType = response.header("Content-Type") ?: "",
            statusCode = response.code,
            requestMethod = request.method,
            parserDuration = response.receivedResponseAtMillis - response.sentRequestAtMillis,
            bodySize = responseBody.contentLength(),
            requestDate = start
        )
        val data = RequestStatisticsData(
            generalInfo = generalInfo,
            requestDuration = duration.copy(),
            requestHeader = request.headers.toMultimap(),
            requestBody = requestBody,
            responseHeader = response.headers.toMultimap(),
            responseBody = responseBody.string()
        )
        val repository = RecordRepository.getInstance()
        // A call sent again (token refresh, retry) keeps the record of its last attempt.
        repository.deleteById(duration.requestId)
        repository.insert(pairsToContentValues("id" to duration.requestId, "time" to start, "data" to ParcelHelper.marshall(data)))
    }

    private class CallTimer(private val d: RequestEventDurationWrapper) : EventListener() {
        private fun now() = System.currentTimeMillis()

        override fun callStart(call: Call) { d.callStartTime = now() }
        override fun dnsStart(call: Call, domainName: String) { d.dnsStartTime = now() }
        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) { d.dnsEndTime = now() }
        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) { d.connectStartTime = now() }
        override fun secureConnectStart(call: Call) { d.secureConnectionStartTime = now() }
        override fun secureConnectEnd(call: Call, handshake: okhttp3.Handshake?) { d.secureConnectionEndTime = now() }
        override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: okhttp3.Protocol?) { d.connectionEndTime = now() }
        override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: okhttp3.Protocol?, ioe: IOException) { d.connectionFailedTime = now() }
        override fun requestHeadersStart(call: Call) { d.requestHeaderStartTime = now() }
        override fun requestHeadersEnd(call: Call, request: Request) { d.requestHeaderEndTime = now() }
        override fun requestBodyStart(call: Call) { d.requestBodyStartTime = now() }
        override fun requestBodyEnd(call: Call, byteCount: Long) { d.requestBodyEndTime = now() }
        override fun requestFailed(call: Call, ioe: IOException) { d.requestFailedTime = now() }
        override fun responseHeadersStart(call: Call) { d.responseHeaderStartTime = now() }
        override fun responseHeadersEnd(call: Call, response: Response) { d.responseHeaderEndTime = now() }
        override fun responseBodyStart(call: Call) { d.responseBodyStartTime = now() }
        override fun responseBodyEnd(call: Call, byteCount: Long) { d.responseBodyEndTime = now() }
        override fun responseFailed(call: Call, ioe: IOException) { d.responseFailedTime = now() }

        override fun callEnd(call: Call) {
            d.callEndTime = now()
            save(call)
        }

        override fun callFailed(call: Call, ioe: IOException) {
            d.callFailedTime = now()
            save(call)
        }

        private fun save(call: Call) {
            durations.remove(call)
            runCatching { RecordRepository.getInstance().updateDurationData(d.requestId, d) }
        }
    }
}
