/*
 * Wraps two group endpoints of the contacts API as RxJava Flowables: deleting a group and fetching
 * its members. Each call builds an absolute URL from the selected organisation's API base plus a
 * path whose "@" is replaced by the account's EP app version. The member query reduces the
 * response to a plain list that is never null.
 */
package app.contacts.group;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_contacts.api.bean.ContactGroupMember;
import com.telrolia.module_contacts.api.bean.Contacts;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import network.ApiManager;
import app.base.Destroyable;
import app.core2.AppContext;
import account.SelectedOrgInfo;
import contacts.api.ContactsApi;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ContactGroupModel extends Destroyable {
    public Flowable<BaseHttpBean> deleteGroup(String groupId) {
        // Concatenating with "" turns the version into text, so a version of 3 makes the path
        // below "/ecloud/api/v3/appcontacts/group/delete".
        String epVersion = "" + AppContext.getAccountProvider().getEpAppVersion();
        String baseUrl = SelectedOrgInfo.getApiUrl();
        String url = "/ecloud/api/v@/appcontacts/group/delete";
        String urlNew = baseUrl + url.replace("@", epVersion);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonObject.toString());
        // The groupId goes straight to removeGroup, and the server's BaseHttpBean is passed on to
        // the presenter unchanged.
        return ApiManager.getInstance().create(ContactsApi.class).removeGroup(urlNew, groupId);


    }

    public Flowable<List<Contacts.DataBean.UserBean>> checkGroupMembers(String groupId) {
        String epVersion = "" + AppContext.getAccountProvider().getEpAppVersion();
        String baseUrl = SelectedOrgInfo.getApiUrl();
        String url = "/ecloud/api/v@/appcontacts/group/check";
        String urlNew = baseUrl + url.replace("@", epVersion);

        // This subscribeOn(computation) sits nearest the source, so it decides the subscription
        // thread even though the presenter later adds subscribeOn(io).
        return ApiManager.getInstance().create(ContactsApi.class).getGroupMembers(urlNew, groupId)
                .subscribeOn(Schedulers.computation())
                .map(new Function<ContactGroupMember, List<Contacts.DataBean.UserBean>>() {
                    @Override
                    public List<Contacts.DataBean.UserBean> apply(ContactGroupMember contactGroupMember) throws Exception {
                        // RxJava 2 rejects a null return from map, so a null response and a null
                        // or empty data list all become an empty list instead of an error.
                        if (contactGroupMember != null) {
                            List<Contacts.DataBean.UserBean> data = contactGroupMember.getData();
                            if (data != null && !data.isEmpty()) {
                                return data;
                            }
                        }

                        return Collections.emptyList();
                    }
                });
    }
}
