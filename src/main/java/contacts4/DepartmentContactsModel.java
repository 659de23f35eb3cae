/*
 * Builds the department-contacts request for the currently selected organization, and reads the
 * selected department and user ids from the account provider's selected-org JSON. fetchDepartments
 * returns the service's h_2 result without subscribing, so the caller chooses threading and
 * disposal. Each getter parses the JSON again on every call, and a missing key gives an empty
 * string through optString.
 */
package contacts4;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_contacts.api.bean.Contacts;

import org.json.JSONException;
import org.json.JSONObject;

import account.SelectedOrgInfo;
import app.base.Destroyable;
import app.core2.AppContextHolder;
import io.reactivex.h_2;
import network.ApiManager;
import service.ContactsApiService;

public class DepartmentContactsModel extends Destroyable {
    public h_2<Contacts> fetchDepartments(String depId) {
        String epAppVersion = AppContextHolder.getAccountProvider().getEpAppVersion() + "";
        String apiHost = SelectedOrgInfo.getApiUrl();
        // replace runs on the path literal before the concatenation, so only the path's @ becomes
        // the version: version 3 gives host + /ecloud/api/v3/appcontacts/department.
        String url = apiHost + "/ecloud/api/v@/appcontacts/department".replace("@", epAppVersion);
        String orgUserId = SelectedOrgInfo.getUserId();
        String orgId = SelectedOrgInfo.getSysId();
        return ApiManager.getInstance().getService(ContactsApiService.class).getDepartmentContacts(
                url,
                depId,
                orgUserId,
                orgId
        );
    }

    public String getSelectedDepId() {
        IAccountProvider accountProvider = AppContextHolder.getAccountProvider();
        String depId;
        try {
            depId = new JSONObject(accountProvider.getSelectedOrg()).optString("depId");
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed org string gives an empty id instead of an exception.
            depId = "";
        }
        return depId;
    }

    public String getSelectedUserId() {
        IAccountProvider accountProvider = AppContextHolder.getAccountProvider();
        String userId;
        try {
            userId = new JSONObject(accountProvider.getSelectedOrg()).optString("userId");
        } catch (Exception e) {
            e.printStackTrace();
            userId = "";
        }
        return userId;
    }
}
