package ssl

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 崩溃配置/更新下载客户端使用的SSL设置：系统默认的证书信任和主机名校验
 */
object SslUtils {

    private val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store means the platform's default trusted CAs.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if no X509 trust manager is returned.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private val socketFactory: SSLSocketFactory by lazy {
        val sslContext = SSLContext.getInstance("TLS")
        // The factory uses the same trust manager getX509TrustManager returns, so callers get a
        // matching pair.
        sslContext.init(null, arrayOf(trustManager), null)
        sslContext.socketFactory
    }

    fun getX509TrustManager(): X509TrustManager = trustManager

    fun getSSLSocketFactory(): SSLSocketFactory = socketFactory

    fun getHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
