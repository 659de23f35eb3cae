package memberedit;

import com.telrolia.module_contacts.api.bean.CreateAndUpdateGroupResponse;

import org.json.JSONObject;

import account.SelectedOrgInfo;
import app.contacts.mvp.ContactsModel;
import app.core2.AppContext;
import contacts.api.ContactsApi;
import io.reactivex.Flowable;
import network.ApiManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Requests of the group member editor: the departments as the contact choice loads them, and
 * saving a group (a new one, or the members of one).
 */
public class GroupMemberEditModel extends ContactsModel {

    /**
     * @param action "add" creates a group, "update" replaces the members of body's groupId
     */
    public Flowable<CreateAndUpdateGroupResponse> saveGroup(String action, JSONObject body) {
        String epAppVersion = "" + AppContext.getAccountProvider().getEpAppVersion();
        // "@" becomes the app version: version 3 and action "add" give
        // /ecloud/api/v3/appcontacts/group/add on the selected organisation's API URL.
        String url = SelectedOrgInfo.getApiUrl() + ("/ecloud/api/v@/appcontacts/group/" + action).replace("@", epAppVersion);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString());
        // Both actions go through createGroup; only the url tells them apart.
        return ApiManager.getInstance().create(ContactsApi.class).createGroup(url, requestBody);
    }
}
