package app.contacts.group;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_contacts.api.bean.ContactGroupMember;
import com.telrolia.module_contacts.api.bean.Contacts;

import hi.c0_2;
import hi.x_2;

import api.ApiManager;
import app.base.Destroyable;
import app.core2.AppContext;
import account.SelectedOrgInfo;
import contactsapi.ContactGroupService;

import io.reactivex.h_2;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ContactGroupModel extends Destroyable {
    public h_2<BaseHttpBean> deleteGroup(String groupId) {
        // The app version replaces the "@" placeholder, e.g. version 3 gives
        // "/ecloud/api/v3/appcontacts/group/delete".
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
        // This JSON body is built but never used; the request passes groupId directly.
        c0_2 body = c0_2.d(x_2.g("application/json; charset=utf-8"), jsonObject.toString());
        return ApiManager.getInstance().create(ContactGroupService.class).deleteGroup(urlNew, groupId);


    }

    public h_2<List<Contacts.DataBean.UserBean>> checkGroupMembers(String groupId) {
        String epVersion = "" + AppContext.getAccountProvider().getEpAppVersion();
        String baseUrl = SelectedOrgInfo.getApiUrl();
        String url = "/ecloud/api/v@/appcontacts/group/check";
        String urlNew = baseUrl + url.replace("@", epVersion);

        // Downstream always gets a non-null list: a null response or null data maps to an empty
        // list.
        return ApiManager.getInstance().create(ContactGroupService.class).checkGroupMembers(urlNew, groupId)
                .S(nh.a_2.a())
                .y(new wg.h_2<ContactGroupMember, List<Contacts.DataBean.UserBean>>() {
                    @Override
                    public List<Contacts.DataBean.UserBean> apply(ContactGroupMember contactGroupMember) throws Exception {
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
