package interceptor;

import android.text.TextUtils;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.io.IOException;

import app.core2.AppContext;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the server answers 401 (token expired), refreshes the token through the account service
 * and sends the request once more with the new token. The refresh request itself, and requests
 * seen as a network interceptor (which may be sent only once), are passed through.
 */
public class TokenInterceptor implements Interceptor {

    public static final int UNAUTHORIZED = 401;

    /**
     * Set while this thread refreshes, so the refresh request does not refresh again.
     */
    public static final ThreadLocal<Boolean> refreshing = new ThreadLocal<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        IAccountProvider provider = AppContext.accountProvider;
        // connection() is non-null only for a network interceptor, where proceed may be called
        // just once. The refreshing check lets the refresh request's own 401 through on this
        // thread.
        if (response.code() != UNAUTHORIZED || provider == null || chain.connection() != null
                || Boolean.TRUE.equals(refreshing.get())) {
            return response;
        }
        String token;
        refreshing.set(Boolean.TRUE);
        try {
            token = provider.refreshTokenSync();
        } finally {
            // remove() rather than set(false), so no value is left behind on a pooled thread.
            refreshing.remove();
        }
        // Without a new token, the caller gets the original 401.
        if (TextUtils.isEmpty(token)) {
            return response;
        }
        // The 401 response is closed before the retry so that its connection is released.
        response.close();
        Request retry = request.newBuilder()
                .header(HeaderInterceptor.AUTHORIZATION, "Bearer " + token)
                .build();
        return chain.proceed(retry);
    }
}
