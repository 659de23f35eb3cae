/*
 * Gives the presenter its data sources: three network requests built through ApiManager as
 * Flowables, plus a copy of the user info kept in preferences as Gson JSON. The user info and
 * manage data urls are built from ApiConfig's base url at call time. The update check uses a fixed
 * url from AppConstants.
 */
package app.usercenter;

import api.UserCenterApi;

import app.base.Destroyable;

import config.ApiConfig;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.usercenter.api.bean.ManageBean;
import com.telrolia.usercenter.api.bean.UserInfoBean;

import constants.PrefKeys;

import app.core2.AppConstants;
import app.core2.AppContext;

import io.reactivex.Flowable;

import network.ApiManager;
import api.ApiService2;

import prefs.PreferenceUtils;

public class UserCenterModel extends Destroyable {

    public Flowable<UpdateInfo> fetchUpdateInfo() {
        return ApiManager.getInstance().create(ApiService2.class).checkUpdate(AppConstants.updateInfoUrl);
    }

    public Flowable<UserInfoBean> fetchUserInfo() {
        String url = ApiConfig.getBaseUrl() + "/api/app/v1/system/user/getSysUserInfoJurisdiction";
        return ApiManager.getInstance().create(UserCenterApi.class).getUserInfo(url);
    }

    public Flowable<ManageBean> fetchManageData() {
        String url = ApiConfig.getBaseUrl() + "/api/v1/patrol/suggestion/getJurisdiction";
        return ApiManager.getInstance().create(UserCenterApi.class).getManageData(url);
    }

    /**
     * A missing cache and an unparsable one both fall back to a new UserInfoBean instead of
     * throwing, so callers such as loadUserInfo check getData rather than the bean itself.
     */
    public UserInfoBean loadCachedUserInfo() {
        String usercenterDataJson = (String) PreferenceUtils.get(AppContext.get(),
                PrefKeys.USER_INFO, "");
        if ("".equals(usercenterDataJson)) {
            return new UserInfoBean();
        }
        UserInfoBean userInfoBean;
        try {
            userInfoBean = new Gson().fromJson(usercenterDataJson, UserInfoBean.class);
            return userInfoBean;
        } catch (Exception e) {
            userInfoBean = new UserInfoBean();
            return userInfoBean;
        }
    }

    public void cacheUserInfo(UserInfoBean info) {
        // Overwrites the stored JSON under PrefKeys.USER_INFO on every call.
        PreferenceUtils.put(AppContext.get(), PrefKeys.USER_INFO, new Gson().toJson(info));
    }
}
