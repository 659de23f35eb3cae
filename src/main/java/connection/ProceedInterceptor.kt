/*
 * Opens an exchange for the call and forwards the unchanged request down a chain copy that carries
 * it.
 */
package connection

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

object ProceedInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws ClassCastException for any other chain implementation.
        val realInterceptorChain = chain as RealInterceptorChain
        // Call the next interceptor in the chain.
        return realInterceptorChain.copy(
            exchange = realInterceptorChain.call.initExchange(realInterceptorChain)
        ).proceed(
            realInterceptorChain.request
        )
    }
}
