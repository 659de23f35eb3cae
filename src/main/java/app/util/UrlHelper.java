/*
 * Reads the ECloudInspect section of the account provider's config JSON. getInspectConfig returns
 * an empty object when the config cannot be parsed or lacks that key, so getBaseUrl then gives an
 * empty string instead of failing.
 */
package app.util;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import org.json.JSONObject;

import app.core2.AppContext;

public class UrlHelper {

    public static JSONObject getInspectConfig() {
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        JSONObject config = null;
        try {
            config = new JSONObject(accountProvider.getConfig());
            config = config.optJSONObject("ECloudInspect");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config == null) {
            config = new JSONObject();
        }
        return config;
    }

    public static String getBaseUrl() {
        return getInspectConfig().optString("baseUrl");
    }
}
