/*
 * Builds the department contacts request and reads the current user's ids. The request uses the
 * selected organisation's API base URL, the app version, the user id and the system id. The
 * department and user ids come from the selected organisation's JSON, which the account provider
 * holds. The presenter uses it for network data and for those ids.
 */
package app.contacts.mvp;

import account.SelectedOrgInfo;
import network.ApiManager;
import app.base.Destroyable;
import contacts.api.ContactsApi;
import app.core2.AppContext;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_contacts.api.bean.Contacts;

import io.reactivex.Flowable;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsModel extends Destroyable {

    /**
     * 获取部门通讯录
     *
     * @param contactName 请求参数
     * @return 通讯录数据流
     */
    public Flowable<Contacts> fetchContacts(String contactName) {
        // Concatenating with an empty string turns whatever getEpAppVersion returns into text for
        // the URL placeholder below.
        String epAppVersion = "" + AppContext.getAccountProvider().getEpAppVersion();
        // The "@" in the path is replaced by the version, so version 2 yields
        // "/ecloud/api/v2/appcontacts/department" appended to the selected organisation's API URL.
        String url = SelectedOrgInfo.getApiUrl() + "/ecloud/api/v@/appcontacts/department".replace("@", epAppVersion);
        return ApiManager.getInstance().create(ContactsApi.class)
                .getDepContacts(url,
                        contactName,
                        SelectedOrgInfo.getUserId(),
                        SelectedOrgInfo.getSysId());
    }

    /**
     * 当前登录用户所在的部门id
     *
     * @return 在线用户的部门id
     */
    public String getSelectedDepId() {
        String depid = "";
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        try {
            JSONObject js = new JSONObject(accountProvider.getSelectedOrg());
            // optString gives an empty string when depId is absent, and a parse failure is only
            // printed, so callers get "" in both cases.
            depid = js.optString("depId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return depid;
    }

    /**
     * 当前登陆用户的 userid
     *
     * @return 在线用户的userid
     */
    public String getSelectedUserId() {
        String userid = "";
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        try {
            JSONObject js = new JSONObject(accountProvider.getSelectedOrg());
            userid = js.optString("userId");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return userid;
    }
}
