package interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tries a GET again, up to MAX_RETRY more times, when the connection fails (IOException). Other
 * methods are sent once: repeating them could apply a change twice.
 */
public class RetryInterceptor implements Interceptor {

    public static final int MAX_RETRY = 2;

    public final int maxRetry;

    public RetryInterceptor() {
        this(MAX_RETRY);
    }

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retries = "GET".equals(request.method()) ? maxRetry : 0;
        IOException failure = null;
        // attempt runs from 0 to retries, so a GET is sent at most maxRetry + 1 times, which is 3
        // by default.
        for (int attempt = 0; attempt <= retries; attempt++) {
            if (chain.call().isCanceled()) {
                break;
            }
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                failure = e;
            }
        }
        // The last failure is rethrown. A call cancelled before any attempt gets a plain
        // IOException("Canceled").
        throw failure != null ? failure : new IOException("Canceled");
    }
}
