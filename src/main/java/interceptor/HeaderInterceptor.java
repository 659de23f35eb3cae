package interceptor;

import android.text.TextUtils;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.io.IOException;

import app.core2.AppContext;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the signed-in user's token and the device type on every request. A request that already
 * carries an Authorization header keeps it.
 */
public class HeaderInterceptor implements Interceptor {

    public static final String AUTHORIZATION = "Authorization";
    public static final String DEVICE_TYPE = "deviceType";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IAccountProvider provider = AppContext.accountProvider;
        if (provider == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        String token = provider.getToken();
        // An empty token adds nothing. An Authorization set on the request, such as
        // TokenInterceptor's retry token, is kept rather than overwritten.
        if (!TextUtils.isEmpty(token) && request.header(AUTHORIZATION) == null) {
            builder.header(AUTHORIZATION, "Bearer " + token);
        }
        String deviceType = provider.getDeviceType();
        if (!TextUtils.isEmpty(deviceType)) {
            // Unlike Authorization, header() replaces any deviceType the request already carries.
            builder.header(DEVICE_TYPE, deviceType);
        }
        return chain.proceed(builder.build());
    }
}
