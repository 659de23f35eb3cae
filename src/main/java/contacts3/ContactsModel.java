/*
 * Builds and sends the contacts request: when no url is given it assembles the department endpoint
 * from the selected organisation's API base and the account's app version, then calls ContactsApi
 * with the organisation's user and system ids.
 */
package contacts3;

import account.SelectedOrgInfo;

import contacts.api.ContactsApi;

import app.base.Destroyable;

import com.telrolia.module_contacts.api.bean.Contacts;

import app.core2.AppContext;

import io.reactivex.Single;

import network.ApiManager;

public class ContactsModel extends Destroyable {
    public Single<Contacts> requestContacts(String url, String search,
                                         String searchFiled, int showSearch) {
        if (url == null) {
            String version = AppContext.getAccountProvider().getEpAppVersion() + "";
            // The replace binds to the path literal only, so version 3 gives
            // "/ecloud/api/v3/appcontacts/department" and an '@' in the base URL is left alone.
            url = SelectedOrgInfo.getApiUrl() + "/ecloud/api/v@/appcontacts/department"
                .replace("@", version);
        }
        ContactsApi service = ApiManager.getInstance().create(ContactsApi.class);
        return service.searchContacts(url, SelectedOrgInfo.getEmptyValue(), SelectedOrgInfo.getUserId(), search,
            searchFiled, SelectedOrgInfo.getSysId(), showSearch);
    }
}
