/*
 * Builds request signatures. encodeBodyMd5 turns the body into Base64 of its MD5 hex, and
 * parseQueryParams splits the URL query into an ordered map. signRequest joins the method, path,
 * parameters, body digest, nonce and timestamp into one lowercase string, which hmacSignature
 * hashes. The hashing helpers catch every exception and yield an empty string instead.
 */
package app.core2

import cn.hutool.core.codec.Base64
import cn.hutool.crypto.digest.DigestUtil
import cn.hutool.crypto.digest.HmacAlgorithm
import okhttp3.HttpUrl
import java.net.URL
import java.util.LinkedHashMap

object RequestSigner {
    /**
     * 该方法用于将请求体字符串使用MD5加密并使用Base64对加密结果进行编码
     * @param bodyString 待加密的请求体字符串
     * @return 返回加密后的MD5字符串
     */
    fun encodeBodyMd5(bodyString: String): String {
        if (bodyString.isNotEmpty()) {
            // 使用runCatching来兜底
            val bodyStringMd5: String? = runCatching {
                DigestUtil.md5Hex(bodyString)?.lowercase()
            }.getOrNull()
            if (!bodyStringMd5.isNullOrEmpty()) {
                // 同样为防止上述中间过程失败，兜底返回空字符串
                return runCatching {
                    // Encodes the 32-character hex text, not the raw digest bytes, so a success is
                    // always 44 Base64 characters.
                    Base64.encode(bodyStringMd5, Charsets.UTF_8)
                }.getOrNull() ?: ""
            }
        }
        // An empty body or any failure gives "", which signRequest reads as no body and leaves the
        // Content-MD5 part out.
        return ""
    }

    /**
     * 获取请求凭证，用于HTTP请求签名
     * @param bodyMd5Result 经过MD5和Base64处理后的内容
     * @param timestamp 时间戳
     * @param nonce 随机数
     * @param urlParamMap URL查询参数
     * @param requestMethod 请求方法
     * @param requestUrl 请求路径
     * @return 获取到的请求凭证
     */
    fun signRequest(
        bodyMd5Result: String,
        timestamp: Long,
        nonce: String,
        urlParamMap: Map<String, String>,
        requestMethod: String,
        requestUrl: URL,
        secretKey: String,
    ): String {
        var requestString: String = requestMethod
        requestString += requestUrl.path
        // Each key is appended directly before its value in the map's iteration order, so ?b=2&a=1
        // parsed by parseQueryParams adds b2a1.
        urlParamMap.forEach { (urlParamKey, urlParamValue) ->
            requestString += urlParamKey + urlParamValue
        }
        if (bodyMd5Result.isNotEmpty()) {
            requestString += "X-TelroLia-WebApi-Content-MD5$bodyMd5Result"
        }
        requestString += "X-TelroLia-WebApi-Nonce$nonce"
        requestString += "X-TelroLia-WebApi-Timestamp$timestamp"
        // 必须小写计算SHA1以及MD5值
        requestString = requestString.lowercase()
        return hmacSignature(requestString, secretKey)
    }

    /**
     * 用于解析url请求中的查询参数并吧转换为键值对 map映射;
     * @param httpUrl Url
     * @return 转换为有序映射 LinkedHashMap<String, String>
     */
    fun parseQueryParams(httpUrl: HttpUrl): Map<String, String> {
        val queryParam = LinkedHashMap<String, String>()
        val queryParams = httpUrl.query?.split("&") ?: listOf()
        queryParams.forEach { queryParamString ->
            val params: List<String> = queryParamString.split("=")
            // A pair without "=" maps to an empty value. A repeated key keeps its last value but
            // stays in the position where it first appeared.
            queryParam[(if (params.isNotEmpty()) params[0] else "")] = if (params.size > 1) params[1] else ""
        }
        return queryParam
    }

    /**
     * HMAC-SHA1签名计算;
     * @param requestString 待签名发送的请求字符串
     * @return 返回签名后结果
     */
    fun hmacSignature(requestString: String, secretKey: String): String {
        // Base64 of the request string, then HMAC-SHA1 hex keyed with secretKey's UTF-8 bytes,
        // then lowercase MD5 hex of that; if any stage fails, "" is returned.
        var signatureResult = ""
        val base64Result: String? = runCatching {
            Base64.encode(requestString)
        }.getOrNull()
        if (!base64Result.isNullOrEmpty()) {
            val hmacSha1Result: String? = runCatching {
                DigestUtil.hmac(HmacAlgorithm.HmacSHA1, secretKey.toByteArray(Charsets.UTF_8))
                    .digestHex(base64Result)
            }.getOrNull()
            if (!hmacSha1Result.isNullOrEmpty()) {
                val md5Result: String? = runCatching {
                    DigestUtil.md5Hex(hmacSha1Result).lowercase()
                }.getOrNull()
                if (md5Result != null) {
                    signatureResult = md5Result
                }
            }
        }
        return signatureResult
    }
}
