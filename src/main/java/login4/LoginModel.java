/*
 * Sends an auth code and app id as a JSON POST body to a third-party auth endpoint under
 * AppConstants.baseUrl and returns the response as a Flowable; the other methods store login
 * results in app preferences under fixed string keys.
 */
package login4;

import login.LoginApi;

import app.base.Destroyable;

import com.telrolia.module_login.api.bean.WeChatLogin;

import app.core2.AppConstants;
import app.core2.AppContext;

import constants.Constants;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.Flowable;

import org.json.JSONObject;

import policy.PolicyManager;

import prefs.PreferenceUtils;

public class LoginModel extends Destroyable {

    public Flowable<WeChatLogin> requestWeChatLogin(String code, String appId) {
        String url = AppConstants.baseUrl + "/thirdAuth/mobile/api/app/v1/weChatAuth";
        JSONObject jsonObject = new JSONObject();
        // A null code or appId makes org.json drop that key rather than write a null value.
        try {
            jsonObject.put("code", code);
            jsonObject.put("appId", appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Returns the Flowable without choosing threads; the presenter adds the schedulers.
        return network.ApiManager.getInstance().create(LoginApi.class).loginWithWeChat(url, requestBody);
    }

    public void saveUser(String phone) {
        PreferenceUtils.put(AppContext.getApplication(), "login_user", phone);
    }

    public void saveUserOrgList(String orgJson) {
        PreferenceUtils.put(AppContext.getApplication(), "login_user_org_list", orgJson);
    }

    public void saveLoginType() {
        PreferenceUtils.put(AppContext.getApplication(), "login_type", Constants.LOGIN_TYPE);
    }

    /**
     * Records agreement twice: in PolicyManager and as a persisted true flag.
     */
    public void agreePolicy() {
        PolicyManager.INSTANCE.agree();
        PreferenceUtils.put(AppContext.getApplication(), "login_is_login_agree_policy", true);
    }
}
