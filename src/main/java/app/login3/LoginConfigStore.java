/*
 * Reads and writes login-related settings through PreferenceUtils and builds the action-menu
 * request. That request depends on getApiUrl, which parses the selected organisation JSON from the
 * account provider, and on the provider's app version. The org-config methods share one preference
 * key, with a "test" suffix when the test flag is set, so getConfigVersion reads what
 * saveOrgConfig wrote.
 */
package app.login3;

import android.text.TextUtils;

import app.base.Destroyable;
import app.core2.AppContext;
import com.telrolia.module_login.api.bean.EPConfigResponseBean;
import prefs.PreferenceUtils;
import io.reactivex.Flowable;
import login.LoginApi;
import org.json.JSONException;
import org.json.JSONObject;
import scheduler.RxSchedulers;
import network.ApiManager;

public class LoginConfigStore extends Destroyable {

    /**
     * Emits an empty response bean instead of making a request when there is no API URL or the
     * version is below 3, so a caller zipping on this stream still gets an item.
     */
    public Flowable<EPConfigResponseBean> fetchActionMenu() {
        String apiUrl = getApiUrl();
        if (!TextUtils.isEmpty(apiUrl)) {
            int version = AppContext.accountProvider.getEpAppVersion();
            if (version >= 3) {
                // replace binds tighter than +, so only the path literal is edited: version 3
                // gives apiUrl + "/ebu/api/v3/getActionMenu".
                String url = apiUrl + "/ebu/api/v@/getActionMenu".replace("@", "" + version);
                return ApiManager.getRetrofit().create(LoginApi.class).getEpConfig(url).subscribeOn(RxSchedulers.getMainScheduler());
            } else {
                return Flowable.just(new EPConfigResponseBean());
            }
        } else {
            return Flowable.just(new EPConfigResponseBean());
        }
    }

    /**
     * Returns an empty string when the field is absent or the stored org is not valid JSON.
     */
    public final String getApiUrl() {
        String apiUrl = "";
        try {
            JSONObject jo = new JSONObject(AppContext.accountProvider.getSelectedOrg());
            apiUrl = jo.optString("apiUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiUrl;
    }

    /**
     * Converts a stored timestamp to a number that is 0 when missing or empty; the returned Long
     * is never null.
     */
    public Long readTimestamp(String key) {
        long timestamp = 0;
        Object token = null;
        try {
            token = PreferenceUtils.get(AppContext.getApplication(), key, "0");
        } catch (Exception e) {
            // the value may have been stored as a long
            token = PreferenceUtils.get(AppContext.getApplication(), key, 0L);
        }
        // A string such as "5000" becomes 5000, while a non-numeric string makes parseLong throw
        // to the caller.
        if (token instanceof String) {
            String ts = (String) token;
            if (!TextUtils.isEmpty(ts)) {
                timestamp = Long.parseLong(ts);
            }
        } else if (token instanceof Long) {
            timestamp = (long) token;
        }
        return timestamp;
    }

    /**
     * Returns null when nothing is stored, when sysId has no entry or when parsing fails.
     */
    public String getConfigVersion(String sysId, boolean isTest) {
        String key = "login_org_config";
        if (isTest) {
            key = key + "test";
        }
        String json = "" + PreferenceUtils.get(AppContext.getApplication(), key, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                JSONObject config = jo.optJSONObject(sysId);
                if (config != null) {
                    return config.optString("configVersion");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void saveOrgConfig(String sysId, String config, boolean isTest) {
        String key = "login_org_config";
        if (isTest) {
            key = key + "test";
        }
        // A fresh object holding only this sysId is written, replacing any other entries under the
        // key; if config fails to parse, an empty object is stored.
        JSONObject jo = new JSONObject();
        try {
            jo.put(sysId, new JSONObject(config));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceUtils.put(AppContext.getApplication(), key, jo.toString());
    }

    public boolean isPolicyAgreed() {
        return (boolean) PreferenceUtils.get(AppContext.getApplication(), "login_is_agree_policy", false);
    }

    public void setPolicyAgreed(boolean agreed) {
        PreferenceUtils.put(AppContext.getApplication(), "login_is_agree_policy", agreed);
    }

    public boolean isTestOpen() {
        return (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false);
    }
}
