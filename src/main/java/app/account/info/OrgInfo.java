/*
 * Reads the selected organisation from the account provider as a JSON object and returns one
 * string field from it: the API URL, the user id or the system id. Each getter parses the JSON
 * again on every call and shares no state with the others.
 */
package app.account.info;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.AppContext;

public class OrgInfo extends AppContext {

    /**
     * 获取 Api 环境地址
     */
    public static String getApiUrl() {
        IAccountProvider iAccountProvider = AppContext.getAccountProvider();
        try {
            // A missing key gives an empty string through optString. Text that is not valid JSON
            // throws JSONException, which is printed and also turns into an empty string, so
            // callers cannot tell a failure from an absent field.
            JSONObject orgJson = new JSONObject(iAccountProvider.getSelectedOrg());
            return orgJson.optString("apiUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 获取用户Id
     */
    public static String getUserId() {
        IAccountProvider iAccountProvider = AppContext.getAccountProvider();
        try {
            JSONObject orgJson = new JSONObject(iAccountProvider.getSelectedOrg());
            return orgJson.optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 获取系统Id
     */
    public static String getSysId() {
        IAccountProvider iAccountProvider = AppContext.getAccountProvider();
        try {
            JSONObject orgJson = new JSONObject(iAccountProvider.getSelectedOrg());
            return orgJson.optString("sysId");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
