package config;

import android.text.TextUtils;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import app.core2.AccountConfigHelper;
import app.core2.AppContext;

/**
 * The signed-in organisation's server and the credentials its requests carry, read from the
 * account service (IAccountProvider). Without an account every value is "".
 */
public class ApiConfig {

    /**
     * The selected organisation's apiUrl, without a trailing '/'.
     */
    public static String getBaseUrl() {
        return AccountConfigHelper.getBaseUrl();
    }

    public static String getToken() {
        IAccountProvider provider = AppContext.getAccountProvider();
        String token = provider == null ? null : provider.getToken();
        return token == null ? "" : token;
    }

    public static String getUserId() {
        return AccountConfigHelper.getUserId();
    }

    /**
     * Authorization header value: "Bearer " and the token, as HeaderInterceptor sends it; "" when
     * there is no token.
     */
    public static String getAuthHeader() {
        String token = getToken();
        return TextUtils.isEmpty(token) ? "" : "Bearer " + token;
    }

    /**
     * Tenant header value: the selected organisation's sysId.
     */
    public static String getSignHeader() {
        return AccountConfigHelper.getSysId();
    }
}
