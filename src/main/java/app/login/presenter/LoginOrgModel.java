/*
 * Supplies org data for login: fetchOrg asks the server for the orgs tied to the saved login user,
 * and the other two methods parse org JSON held in preferences.
 */
package app.login.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.module_pritedor.bean.Org;

import app.base.Destroyable;

import prefs.PreferenceUtils;

import app.core2.AppConstants;
import app.core2.AppContext;

import io.reactivex.Flowable;

import java.util.List;

import login.LoginApi;

import network.ApiManager;

/**
 * 数据模型层
 *
 */

public class LoginOrgModel extends Destroyable {

    @SuppressWarnings("unchecked")
    public Flowable<Org> fetchOrg() {
        String username = (String) PreferenceUtils.get(AppContext.getApplication(), "login_user", "");
        return ApiManager.getInstance().createService(LoginApi.class)
                .getOrgsByPhone(AppConstants.appId, AppContext.encodeNumber(username));
    }

    @SuppressWarnings("unchecked")
    public List<Org.DataBean> getCachedOrgList() {
        // With nothing cached, the "[]" default parses to an empty list, not null.
        return new Gson().fromJson(PreferenceUtils.get(AppContext.getApplication(), "login_user_org_list", "[]").toString(),
                new TypeToken<List<Org.DataBean>>() {
                }.getType());
    }

    public Org.DataBean getSelectedOrg() {
        boolean openTest = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false);
        String orgKey = "login_user_selected_org";
        // When isOpenTest is set, the selection is read from the key with "test" appended, which
        // is a separate entry.
        if (openTest) {
            orgKey += "test";
        }
        // With nothing saved, the "{}" default yields a DataBean with unset fields rather than
        // null.
        return new Gson()
                .fromJson(PreferenceUtils.get(AppContext.getApplication(), orgKey, "{}").toString(),
                        new TypeToken<Org.DataBean>() {
                        }.getType());
    }
}
