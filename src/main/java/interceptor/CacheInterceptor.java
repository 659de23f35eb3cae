package interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets a request decide how its response is cached: a Cache-Control header set on the request
 * (e.g. by a service's @Headers) is written onto the response in place of the server's, and
 * Pragma is dropped so that it cannot forbid it.
 */
public class CacheInterceptor implements Interceptor {

    public static final String CACHE_CONTROL = "Cache-Control";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String cacheControl = request.header(CACHE_CONTROL);
        // Only GETs are rewritten, since OkHttp's cache stores only GET responses. With no
        // Cache-Control on the request, the server's caching stands.
        if (TextUtils.isEmpty(cacheControl) || !"GET".equals(request.method())) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header(CACHE_CONTROL, cacheControl)
                .build();
    }
}
