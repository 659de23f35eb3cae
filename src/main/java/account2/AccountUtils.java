/*
 * Reads fields from the account provider's state. The three getSelectedOrg* methods each parse the
 * selected-organization JSON string and pull one key, returning an empty string when the key is
 * absent or the text does not parse. getWorkbenchConfig pulls the "workbench" object out of the
 * provider's config JSON.
 */
package account2;

import app.core2.AppContext;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUtils {

    /**
     * 获取选中的机构地址
     */
    public static String getSelectedOrgApiUrl() {
        IAccountProvider provider = AppContext.getAccountProvider();
        String selectedOrg = provider.getSelectedOrg();
        String apiUrl = "";
        try {
            JSONObject object = new JSONObject(selectedOrg);
            // optString gives an empty string when apiUrl is missing, so callers cannot tell a
            // missing key from unparseable JSON.
            apiUrl = object.optString("apiUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiUrl;
    }

    /**
     * 获取选中的机构id
     */
    public static String getSelectedOrgSysId() {
        IAccountProvider provider = AppContext.getAccountProvider();
        String selectedOrg = provider.getSelectedOrg();
        String sysId = "";
        try {
            JSONObject object = new JSONObject(selectedOrg);
            sysId = object.optString("sysId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sysId;
    }

    /**
     * 获取选中机构下的用户id
     */
    public static String getSelectedOrgUserId() {
        IAccountProvider provider = AppContext.getAccountProvider();
        String selectedOrg = provider.getSelectedOrg();
        String userId = "";
        try {
            JSONObject object = new JSONObject(selectedOrg);
            userId = object.optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    public static JSONObject getWorkbenchConfig() {
        IAccountProvider provider = AppContext.getAccountProvider();
        JSONObject object;
        try {
            String config = provider.getConfig();
            // optJSONObject returns null when the key is missing or not an object, so the result
            // can be null; only a thrown exception falls back to an empty object.
            object = new JSONObject(config).optJSONObject("workbench");
        } catch (Exception e) {
            e.printStackTrace();
            object = new JSONObject();
        }
        return object;
    }


}
