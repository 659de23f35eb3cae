/*
 * Serves account and session data to other modules through IAccountProvider, registered as a
 * router service and backed mostly by preference keys. Tokens, the selected org, the org list and
 * per-org config are read from preferences; the selected-org and config keys gain a "test" suffix
 * when isOpenTest is true, so test and production state are kept side by side. refreshTokenSync
 * and refreshToken post the stored refresh token with the selected org's userId and sysId to that
 * org's apiUrl and store the answer through saveToken. logout and clearOrgRelateConfig wipe those
 * keys and several caches, and toggleLogin switches the selected org and restarts at the splash
 * route.
 */
package com.telrolia.module_login.providerimpl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.drouter.annotation.Service;
import com.google.gson.Gson;
import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.ecloudbase.common.EPConfigManager;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_pritedor.bean.Org;
import com.telrolia.module_pritedor.bean.Token;

import prefs.PreferenceUtils;

import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import tokencheck.TokenExpiredCallback;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.session2.AuthSession;

import app.web.TabBadgeCounter;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.BadgeUpdater;
import app.core2.DeveloperMode;
import app.core2.KeepAliveController;
import app.core2.LogUploader2;
import app.core2.MainTabConfig;

import app.callback.TokenRefreshCallback;

import login.LoginApi;

import network.ApiManager;

import logging.Logger2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.executor.ThreadPool;

import policy.PolicyManager;

import request.cache.RecordRepository;

import router.Router2;

import interceptor.HeaderInterceptor;
import interceptor.TokenInterceptor;

@Keep
@Service(alias = "/login/accountservice", function = IAccountProvider.class, cache = 2)
public class AccountProviderImpl implements IAccountProvider {
    /**
     * getInterceptorList hands out this same instance every time, so anything a caller adds is
     * seen by later callers; this class adds nothing itself.
     */
    private List<Interceptor> interceptorList = new ArrayList<>();

    @Override
    public String getLoginPhone() {
        // The stored login_user value goes through AppContext.decodeNumber; appending an empty
        // string turns the preference value into text before decoding.
        return AppContext.decodeNumber( PreferenceUtils.get(AppContext.getApplication(), "login_user", "") + "");
    }

    @Override
    @Keep
    public String getToken() {
        return PreferenceUtils.get(AppContext.getApplication(), "login_token", "") + "";
    }

    @Override
    public String getTokenV() {
        return PreferenceUtils.get(AppContext.getApplication(), "tokenV", "") + "";
    }

    @Override
    public String refreshTokenSync() {
        // Blocks on the network call, so it must run off the main thread. Stored tokens are
        // overwritten only when the response carries data; on failure, an empty body or an
        // IOException, it returns the access token of a fresh empty DataBean.
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("refreshToken", getRefreshToken());
            reqData.put("userId", getSelectOrgObj().optString("userId"));
            reqData.put("tenantId", getSelectOrgObj().optString("sysId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(reqData.toString(), MediaType.get("application/json; charset=utf-8"));
        Token.DataBean dataBean = new Token.DataBean();
        try {
            String tokenV = AppContext.accountProvider.getTokenV();
            // replace applies to the path literal before concatenation: with tokenV "V2" and
            // apiUrl X the URL is X/ebu/api/v2/refreshToken.
            String url = getSelectOrgObj().optString("apiUrl") + "/ebu/api/@/refreshToken".replace("@", tokenV.toLowerCase(Locale.ROOT));
            Token token = ApiManager.getInstance().create(LoginApi.class).refreshTokenSync(url, body).execute().body();
            if (token != null && token.getData() != null) {
                dataBean = token.getData();
                saveToken(dataBean);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataBean.getAccessToken();
    }

    @Override
    @Keep
    public String getSelectedOrg() {
        // While AuthSession reports that login is needed, the AuthSession domain config text is
        // returned instead of the stored org.
        if (AuthSession.needsLogin()) {
            return AuthSession.loadDomainConfig().toString();
        }
        // Example: isOpenTest true reads login_user_selected_orgtest, false reads
        // login_user_selected_org.
        String selectedOrgKey = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false) ? "login_user_selected_org" + "test" : "login_user_selected_org";
        String selectedOrgStr = PreferenceUtils.get(AppContext.getApplication(), selectedOrgKey, "{}").toString();
        JSONObject jSONObject;
        if (!TextUtils.isEmpty(selectedOrgStr)) {
            try {
                jSONObject = new JSONObject(selectedOrgStr);
            } catch (JSONException e) {
                e.printStackTrace();
                jSONObject = new JSONObject();
            }
        } else {
            jSONObject = new JSONObject();
        }
        // Past the AuthSession branch the result is always JSON object text: empty or unparsable
        // stored text yields "{}".
        return jSONObject.toString();
    }

    @Override
    public String getDepName(String sysId) {
        String depName = "";
        String userOrgListStr = "" + PreferenceUtils.get(AppContext.getApplication(), "login_user_org_list", "");
        if (TextUtils.isEmpty(userOrgListStr)) {
            return depName;
        }
        try {
            JSONArray orgArray = new JSONArray(userOrgListStr);
            int length = orgArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject orgObj = orgArray.optJSONObject(i);
                // There is no break, so when several entries share the sysId the last depName
                // wins; a non-object entry makes optJSONObject return null, and the resulting
                // exception is caught with depName kept as found so far.
                if (sysId.equals(orgObj.optString("sysId"))) {
                    depName = orgObj.optString("depName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return depName;
    }

    @Override
    public String getDeviceType() {
        String osVersion = "";
        try {
            // HarmonyOS reports "true" for this system property
            Class class1 = Class.forName("android.os.SystemProperties");
            Method getMethod = class1.getDeclaredMethod("get", String.class);
            // Reflection reaches the hidden SystemProperties.get; any failure leaves osVersion
            // empty, so the method answers "Android".
            osVersion = String.valueOf(getMethod.invoke(class1, "hw_sc.build.os.enable"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("true".equals(osVersion)) {
            return "HarmonyOS";
        } else {
            return "Android";
        }
    }

    @Override
    @Keep
    public String getConfig() {
        // Same AuthSession short-circuit as getSelectedOrg.
        if (AuthSession.needsLogin()) {
            return AuthSession.getConfigText();
        }
        String configKey = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false) ? "login_org_config" + "test" : "login_org_config";
        String orgConfigStr = PreferenceUtils.get(AppContext.getApplication(), configKey, "").toString();
        // The result is the appConfig of the selected org's entry in the stored config map keyed
        // by sysId, after main-page tabs are injected. Empty stored config, no sysId, or no entry
        // for that sysId returns ""; any parse failure, including a missing appConfig, returns
        // "{}".
        JSONObject resObj = null;
        if (!TextUtils.isEmpty(orgConfigStr)) {
            try {
                JSONObject orgConfigObj = new JSONObject(orgConfigStr);
                String selectedOrg = getSelectedOrg();
                if (!TextUtils.isEmpty(selectedOrg)) {
                    String sysId = new JSONObject(selectedOrg).optString("sysId");
                    if (!TextUtils.isEmpty(sysId)) {
                        JSONObject configObj = orgConfigObj.optJSONObject(sysId);
                        if (configObj != null) {
                            String configStr = EPConfigManager.INSTANCE.injectMainPageTabs(configObj).optString("appConfig");
                            resObj =  new JSONObject(configStr);
                        }
                    }
                }

            } catch (Exception e) {
                resObj = new JSONObject();
            }
        }
        if (resObj != null) {
            return resObj.toString();
        }
        return "";
    }

    @Override
    public boolean isLogin() {
        // Logged in means the selected-org key for the current test flag holds non-empty text;
        // logout writes "" there.
        String loginDataKey = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false) ? "login_user_selected_org" + "test" : "login_user_selected_org";
        String loginData = PreferenceUtils.get(AppContext.getApplication(), loginDataKey, "").toString();
        return !TextUtils.isEmpty(loginData);
    }

    @Override
    public String getUserOrgList() {
        return "" + PreferenceUtils.get(AppContext.getApplication(), "login_user_org_list", "");
    }

    @Override
    public void clearOrgRelateConfig() {
        // Drops state tied to one organization: log upload timestamp, tab config, badge counts,
        // theme, cached API services, developer mode and request records; logout calls this too.
        PreferenceUtils.remove(AppContext.getApplication(), "uploadLoggerTimestamp");
        MainTabConfig.instance.clearCache();
        TabBadgeCounter.INSTANCE.clearStoredCounts();
        BadgeUpdater.INSTANCE.clearAll();
        AppContext.resetTheme();
        ApiManager.getInstance().getServiceCache().clear();
        DeveloperMode.disable();
        RecordRepository.getInstance().clear();
    }

    @Override
    public void logout() {
        PolicyManager.INSTANCE.reset();
        boolean isOpenTest = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false);
        // The key is chosen before isOpenTest is reset below, so only the current environment's
        // selected org is emptied and the other environment's entry stays stored.
        String orgKey = isOpenTest ? "login_user_selected_org" + "test" : "login_user_selected_org";
        PreferenceUtils.put(AppContext.getApplication(), orgKey, "");
        PreferenceUtils.put(AppContext.getApplication(), "login_token", "");
        PreferenceUtils.put(AppContext.getApplication(), "refreshToken", "");
        PreferenceUtils.put(AppContext.getApplication(), "login_token_timestamp", 0L);
        PreferenceUtils.put(AppContext.getApplication(), "refreshToken_timestamp", 0L);
        PreferenceUtils.put(AppContext.getApplication(), "epAppVersion", "");
        PreferenceUtils.put(AppContext.getApplication(), "tokenV", "");
        PreferenceUtils.put(AppContext.getApplication(), "isOpenTest", false);
        PreferenceUtils.put(AppContext.getApplication(), "isDeveloper", false);
        DWebView.setWebContentsDebuggingEnabled(false);
        if (!TextUtils.isEmpty(AppConstants.presetAccount)) {
            String phoneNum = AppContext.decodeNumber( "" + PreferenceUtils.get(AppContext.getApplication(), "login_user", ""));
            // A preset account holds the phone before the first "_"; login_user is cleared only
            // when it decodes to that phone, so other users' numbers are kept.
            String brandPhone = AppConstants.presetAccount.split("_")[0];
            if (brandPhone.equals(phoneNum)) {
                PreferenceUtils.put(AppContext.getApplication(), "login_user", "");
            }
        }
        EPConfigManager configManager = EPConfigManager.INSTANCE;
        configManager.clearConfig();
        configManager.clearConfig();
        // After the config is cleared, org caches are dropped and keep-alive stopped; local logs
        // are deleted on the thread pool so logout does not wait on that work.
        clearOrgRelateConfig();
        KeepAliveController.stopAlive();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUploader2.getInstance().clearLocalLogs();
            }
        });
    }

    @Override
    public List<Interceptor> getInterceptorList() {
        return interceptorList;
    }

    @Override
    public List<Interceptor> getNetWorkInterceptor() {
        // Builds a new list on each call, TokenInterceptor first and HeaderInterceptor second, so
        // callers never share it.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new TokenInterceptor());
        interceptors.add(new HeaderInterceptor());
        return interceptors;
    }

    @Override
    public int getEpAppVersion() {
        // Only the major part counts: "3.2.1" gives 3, a missing value defaults to "1.0.0" and
        // gives 1, and a non-numeric major part falls back to 1.
        String epAppVersionStr = "" + PreferenceUtils.get(AppContext.getApplication(), "epAppVersion", "1.0.0");
        String[] split = epAppVersionStr.split("\\.");
        if (split.length > 0) {
            int version = 1;
            try {
                version = Integer.parseInt(split[0]);
            } catch (Exception ignore) {
            }
            return version;
        }
        return 1;
    }

    @Override
    public int getLoginType() {
        // The cast expects login_type to be stored as an int; 0 is returned when the key is
        // absent.
        return (int) PreferenceUtils.get(AppContext.getApplication(), "login_type", 0);
    }

    @Override
    public void checkTokenExpired(TokenExpiredCallback callback) {

    }

    @Override
    public String refreshOrgListSync() {
        try {
            // Blocking call that fetches the org list for the encoded login phone, stores it and
            // refreshes the selected org from it; returns the list as Gson JSON, or null on any
            // exception, including a null body.
            String phoneNum = getLoginPhone();
            Org org = ApiManager.getInstance().create(LoginApi.class).getOrgList(AppConstants.orgListUrl, AppContext.encodeNumber(phoneNum)).execute().body();
            List<Org.DataBean> orgList = org.getData();
            Gson gson = new Gson();
            String orgListStr = gson.toJson(orgList);
            updateOrgData(orgList, orgListStr);
            return orgListStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void refreshToken(TokenRefreshCallback callback) {
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("refreshToken", getRefreshToken());
            reqData.put("userId", getSelectOrgObj().optString("userId"));
            reqData.put("tenantId", getSelectOrgObj().optString("sysId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(reqData.toString(), MediaType.get("application/json; charset=utf-8"));
        String tokenV = AppContext.accountProvider.getTokenV();
        String url = getSelectOrgObj().optString("apiUrl") + "/ebu/api/@/refreshToken".replace("@", tokenV.toLowerCase(Locale.ROOT));
        // Asynchronous form of refreshTokenSync: the request and the map step that saves the token
        // run on the io scheduler, and errors are only printed.
        ApiManager.getInstance().create(LoginApi.class).refreshToken(url, body).subscribeOn(Schedulers.io()).map(new Function<Token, String>() {
            @Override
            public String apply(Token token) throws Exception {
                Logger2.info("保存刷新token的结果");
                saveToken(token.getData());
                return token.getData().getAccessToken();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String userToken) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    private JSONObject getSelectOrgObj() {
        // Same key choice and parse fallback as getSelectedOrg, without the AuthSession branch,
        // returning the parsed object.
        String selectedOrgKey = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false) ? "login_user_selected_org" + "test" : "login_user_selected_org";
        String selectedOrgStr = PreferenceUtils.get(AppContext.getApplication(), selectedOrgKey, "{}").toString();
        JSONObject jSONObject;
        if (!TextUtils.isEmpty(selectedOrgStr)) {
            try {
                jSONObject = new JSONObject(selectedOrgStr);
            } catch (JSONException e) {
                e.printStackTrace();
                jSONObject = new JSONObject();
            }
        } else {
            jSONObject = new JSONObject();
        }
        return jSONObject;
    }

    private String getRefreshToken() {
        return (String) PreferenceUtils.get(AppContext.getApplication(), "refreshToken", "");
    }

    private void saveToken(Token.DataBean dataBean) {
        // Null tokens are stored as "" so later reads get text; the two expiry values are stored
        // as given.
        PreferenceUtils.put(AppContext.getApplication(), "login_token", dataBean.getAccessToken() == null ? "" : dataBean.getAccessToken());
        PreferenceUtils.put(AppContext.getApplication(), "refreshToken", dataBean.getRefreshToken() == null ? "" : dataBean.getRefreshToken());
        PreferenceUtils.put(AppContext.getApplication(), "login_token_timestamp", dataBean.getTokenExp());
        PreferenceUtils.put(AppContext.getApplication(), "refreshToken_timestamp", dataBean.getRefreshTokenExp());
    }

    @Override
    public void toggleLogin(String sysId, Bundle bundle) {
        // Returns without change for an empty sysId, an unreadable current selection, an org that
        // is already selected, or an empty stored org list.
        if (TextUtils.isEmpty(sysId)) {
            return;
        }
        String selectedOrgStr = getSelectedOrg();
        boolean isSame = false;
        try {
            String selectedSysId = new JSONObject(selectedOrgStr).optString("sysId");
            isSame = sysId.equals(selectedSysId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isSame) {
            return;
        }
        String userOrgListStr = "" + PreferenceUtils.get(AppContext.getApplication(), "login_user_org_list", "");
        if (TextUtils.isEmpty(userOrgListStr)) {
            return;
        }
        try {
            JSONArray orgArray = new JSONArray(userOrgListStr);
            int length = orgArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject orgObj = orgArray.optJSONObject(i);
                if (sysId.equals(orgObj.optString("sysId"))) {
                    // This writes the key chosen by the current isOpenTest value, the same key
                    // that getSelectedOrg reads.
                    String selectedOrgKey = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false) ? "login_user_selected_org" + "test" : "login_user_selected_org";
                    PreferenceUtils.put(AppContext.getApplication(), selectedOrgKey, orgObj.toString());
                    // The splash route is started in a cleared task with the caller's bundle; only
                    // the first matching entry is used.
                    Router2.build("/main/splash").putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtras(bundle).start();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateOrgData(List<Org.DataBean> orgList, String orgListStr) {
        // The full list is saved first; then the entry matching the current selection by sysId and
        // test flag refreshes login_user and the selected org with server data. Any failure in
        // that pass is swallowed, but the list is already saved.
        PreferenceUtils.put(AppContext.getApplication(), "login_user_org_list", orgListStr);
        try {
            String selectedOrg = getSelectedOrg();
            JSONObject selectedOrgObj = new JSONObject(selectedOrg);
            boolean isOpenTest = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isOpenTest", false);
            String sysId = selectedOrgObj.optString("sysId");
            for (Org.DataBean org : orgList) {
                if (org.getSysId().equals(sysId) && isOpenTest == org.isOpenTest()) {
                    String selectedOrgKey = org.isOpenTest() ? "login_user_selected_org" + "test" : "login_user_selected_org";
                    PreferenceUtils.put(AppContext.getApplication(), "login_user", org.getPhone());
                    PreferenceUtils.put(AppContext.getApplication(), "isOpenTest", org.isOpenTest());
                    PreferenceUtils.put(AppContext.getApplication(), selectedOrgKey, new Gson().toJson(org));
                    break;
                }
            }
        } catch (Exception e) {
        }
    }
}
