package contacts4;

import com.telrolia.module_contacts.api.bean.ContactGroupResponse;

import account.SelectedOrgInfo;
import app.base.Destroyable;
import app.core2.AppContextHolder;
import io.reactivex.h_2;
import network.ApiManager;
import service.ContactsApiService;

/**
 * Builds the request for the group list of the selected organization.
 */
public class GroupListModel extends Destroyable {
    public h_2<ContactGroupResponse> fetchGroupList() {
        String epAppVersion = AppContextHolder.getAccountProvider().getEpAppVersion() + "";
        String host = SelectedOrgInfo.getApiUrl();
        // The "@" in the path is replaced with the app version; for example, version 3 gives
        // "/ecloud/api/v3/appcontacts/group/list".
        String url = host + "/ecloud/api/v@/appcontacts/group/list".replace("@", epAppVersion);
        return ApiManager.getInstance().getService(ContactsApiService.class).getGroupList(url);
    }
}
