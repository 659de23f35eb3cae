/*
 * Builds the department contacts request and returns it as a Flowable from the shared API service.
 */
package contacts2;

import com.telrolia.module_contacts.api.bean.Contacts;

import account.SelectedOrgInfo;

import app.base.Destroyable;
import app.core2.AppContext;

import io.reactivex.Flowable;

import contacts.api.ContactsApi;

import network.ApiManager;

public class ContactsModel extends Destroyable {

    public Flowable<Contacts> requestDepartment(String epai_dep_url, String depId) {
        String url = epai_dep_url;
        // With no URL given, the path starts from the selected organization's API URL and puts the
        // account's app version in place of '@'. Version 3, for example, gives
        // .../ecloud/api/v3/appcontacts/department.
        if (url == null) {
            String epai_app_version = "" + AppContext.getAccountProvider().getEpAppVersion();
            url = SelectedOrgInfo.getApiUrl() + "/ecloud/api/v@/appcontacts/department".replace("@", epai_app_version);
        }
        return ApiManager.getInstance().getService(ContactsApi.class)
                .getDepContacts(url, depId,
                        SelectedOrgInfo.getUserId(), SelectedOrgInfo.getSysId());
    }
}
