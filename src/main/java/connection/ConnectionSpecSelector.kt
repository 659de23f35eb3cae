package connection

import okhttp3.ConnectionSpec
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.UnknownServiceException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket

class ConnectionSpecSelector(
    private val connectionSpecs: List<ConnectionSpec>
) {
    /**
     * Index of the first untried spec; each selection moves it past the chosen one, so specs are
     * tried in list order and never repeated.
     */
    private var nextIndex = 0
    private var isFallbackPossible = false
    private var isFallback = false

    /**
     * Configures the supplied [sslSocket] with the first compatible TLS configuration in the
     * in-order list, starting after the previously selected one.
     *
     * @throws UnknownServiceException if this method does not find any compatible TLS configurations.
     */
    fun selectConnectionSpec(sslSocket: SSLSocket): ConnectionSpec {
        var connectionSpec: ConnectionSpec? = null
        for (i in nextIndex until connectionSpecs.size) {
            val candidate = connectionSpecs[i]
            if (candidate.isCompatible(sslSocket)) {
                connectionSpec = candidate
                nextIndex = i + 1
                break
            }
        }

        if (connectionSpec != null) {
            // Checked after nextIndex moves, so this tells whether a compatible spec remains after
            // the one just chosen.
            isFallbackPossible = hasCompatibleSpec(sslSocket)

            // Configure the socket with the selected spec.
            connectionSpec.apply(sslSocket, isFallback)

            return connectionSpec
        }
        // Reached when no compatible spec remains from nextIndex, including for an empty list.
        throw UnknownServiceException(
            "Unable to find acceptable protocols. isFallback=$isFallback, modes=$connectionSpecs," +
                    " supported protocols=${sslSocket.enabledProtocols!!.contentToString()}"
        )
    }

    /**
     * Returns true if the socket connection should be attempted again using [selectConnectionSpec].
     *
     * A retry is only possible if there are other compatible configurations left in the list of
     * [connectionSpecs] from the constructor.
     *
     * @param e the exception encountered during the last SSL handshake attempt.
     */
    fun shouldRetry(e: IOException): Boolean {
        // Set even when false is returned, so every later selection applies specs in fallback
        // mode.
        isFallback = true

        // Only SSLException subtypes may retry; certificate-caused handshake failures and peer
        // verification failures never do.
        return isFallbackPossible &&
                // Problem with certificates: don't retry.
                // Hostname verification: don't retry.
                // Protocol error: don't retry.
                // Interrupted: don't retry.
                e !is ProtocolException &&
                e !is InterruptedIOException &&
                (e !is SSLHandshakeException || e.cause !is CertificateException) &&
                e !is SSLPeerUnverifiedException && e is SSLException
    }

    private fun hasCompatibleSpec(socket: SSLSocket): Boolean {
        for (i in nextIndex until connectionSpecs.size) {
            if (connectionSpecs[i].isCompatible(socket)) {
                return true
            }
        }
        return false
    }
}
