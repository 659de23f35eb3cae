/*
 * Reads fields of the currently selected organisation for static callers. Each getter asks the
 * account provider inherited from AppContext for the selected organisation as a JSON string,
 * parses it and returns one field.
 */
package account;

import app.core2.AppContext;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three getters repeat the same parse-and-extract steps, so each call re-reads and re-parses
 * the provider's string; nothing is cached between calls.
 */
public class SelectedOrgInfo extends AppContext {
    // 获取当前选择的企业的当前登录用户的apiUrl
    public static String getApiUrl() {
        String api_url = "";

        IAccountProvider accountProvider = getAccountProvider();
        try {
            JSONObject values = new JSONObject(accountProvider.getSelectedOrg()) ;
            // optString yields an empty string when the key is absent, so a missing apiUrl looks
            // the same to the caller as a parse failure.
            api_url = values.optString("apiUrl");
        } catch (JSONException e) {
            // A JSONException is only printed, and the empty default set above is returned instead
            // of passing the exception to the caller.
            e.printStackTrace();
        }
        return api_url;
    }

    // 获取当前选择的企业的当前用户的systemId
    public static String getSysId() {
        String sysId = "";

        IAccountProvider accountProvider = getAccountProvider();
        try {
            JSONObject values = new JSONObject(accountProvider.getSelectedOrg()) ;
            sysId = values.optString("sysId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sysId;
    }

    // 获取当前选择的企业的当前用户的userId
    public static String getUserId() {
        String userId = "";

        IAccountProvider accountProvider = getAccountProvider();
        try {
            JSONObject values = new JSONObject(accountProvider.getSelectedOrg()) ;
            userId = values.optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * 获取空字符串
     * @return 空字符串
     */
    public static String getEmptyValue() {
        return "";
    }
}
