/*
 * Builds the group-list URL from the selected organization's host and the app version, then
 * returns the service's Flowable for the caller to subscribe.
 */
package contacts4;

import com.telrolia.module_contacts.api.bean.ContactGroupResponse;

import account.SelectedOrgInfo;
import app.base.Destroyable;
import app.core2.AppContext;
import io.reactivex.Flowable;
import network.ApiManager;
import contacts.api.ContactsApi;

public class GroupListModel extends Destroyable {
    public Flowable<ContactGroupResponse> fetchGroupList() {
        String epAppVersion = AppContext.getAccountProvider().getEpAppVersion() + "";
        String host = SelectedOrgInfo.getApiUrl();
        // Only the path's @ is replaced: version 2 gives host +
        // /ecloud/api/v2/appcontacts/group/list.
        String url = host + "/ecloud/api/v@/appcontacts/group/list".replace("@", epAppVersion);
        return ApiManager.getInstance().getService(ContactsApi.class).getContactGroups(url);
    }
}
