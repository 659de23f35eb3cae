package app.core2;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import org.json.JSONObject;

/**
 * Reads the signed-in account: the selected organisation (IAccountProvider.getSelectedOrg, a JSON
 * object with apiUrl, sysId, sysName, userId, realName, phone) and the organisation's app config
 * (IAccountProvider.getConfig, a JSON object holding the switches below). Without an account or a
 * value, a getter gives "" or the switch's default.
 */
public class AccountConfigHelper {

    public static JSONObject selectedOrg() {
        IAccountProvider provider = AppContext.getAccountProvider();
        return parse(provider == null ? null : provider.getSelectedOrg());
    }

    public static JSONObject config() {
        IAccountProvider provider = AppContext.getAccountProvider();
        return parse(provider == null ? null : provider.getConfig());
    }

    public static JSONObject parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public static String getApiUrl() {
        return selectedOrg().optString("apiUrl");
    }

    /**
     * The organisation's server: the same address as getApiUrl, without a trailing '/'.
     */
    public static String getBaseUrl() {
        String url = getApiUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getSysId() {
        return selectedOrg().optString("sysId");
    }

    public static String getSysName() {
        return selectedOrg().optString("sysName");
    }

    public static String getUserId() {
        return selectedOrg().optString("userId");
    }

    public static String getRealName() {
        return selectedOrg().optString("realName");
    }

    public static String getPhone() {
        return selectedOrg().optString("phone");
    }

    /**
     * The phone the user logged in with.
     */
    public static String getLoginPhone2() {
        IAccountProvider provider = AppContext.getAccountProvider();
        String phone = provider == null ? null : provider.getLoginPhone();
        return phone == null ? "" : phone;
    }

    public static String getDeviceType() {
        IAccountProvider provider = AppContext.getAccountProvider();
        String type = provider == null ? null : provider.getDeviceType();
        return type == null ? "" : type;
    }

    /**
     * WebView cache mode of the web pages (WebSettings.LOAD_*), LOAD_DEFAULT unless configured.
     */
    public static int getWebCacheMode() {
        return config().optInt("webCacheMode", WebSettings.LOAD_DEFAULT);
    }

    public static boolean isVideoEnabled() {
        return config().optBoolean("videoEnabled", false);
    }

    public static boolean isSipCallEnabled() {
        return config().optBoolean("sipCallEnabled", false);
    }

    public static boolean isSilenceEnabled() {
        return config().optBoolean("silenceEnabled", false);
    }

    public static boolean isModuleLogEnabled() {
        return config().optBoolean("moduleLogEnabled", false);
    }

    /**
     * A path on the organisation's server made absolute; an absolute URL or an empty one comes
     * back as it is, and so does a path when no organisation is selected.
     */
    public static String toAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = getBaseUrl();
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        return base + (url.startsWith("/") ? url : "/" + url);
    }
}
