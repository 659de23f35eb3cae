/*
 * Makes login-related network calls and keeps login state in preferences. bindWeChat and
 * postLoginRequest return Flowables from the LoginApi client. The save methods write the user, the
 * login type and the organization list, and getLoginOrgList reads that list back under the same
 * key.
 */
package login3;

import app.base.Destroyable;
import app.core2.AppConstants;
import app.core2.AppContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_login.api.bean.WeChatLogin;
import constants.Constants;
import io.reactivex.Flowable;
import java.util.List;
import login.LoginApi;
import network.ApiManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;
import policy.PolicyManager;
import prefs.PreferenceUtils;

public class LoginModel extends Destroyable {


    /**
     * 绑定微信
     *
     * @param phone  手机号
     * @param code   验证码
     * @param openId 微信的openId
     */
    public Flowable<WeChatLogin> bindWeChat(String phone, String code, String openId, String appId) {
        String url = AppConstants.baseUrl + "/thirdAuth/mobile/api/app/v1/weChatBinding";
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone goes through AppContext.encodeNumber before sending; a failing put is only
            // logged, so the request still goes out with whatever fields were set.
            jsonObject.put("phone", AppContext.encodeNumber(phone));
            jsonObject.put("openId", openId);
            jsonObject.put("code", code);
            jsonObject.put("appId", appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return ApiManager.getInstance()
                .create(LoginApi.class)
                .bindWeChatLogin(url, requestBody);
    }



    /**
     * 获取组织机构列表
     */
    public List<WeChatLogin.DataBean.OrgBean> getLoginOrgList() {
        Gson gson = new Gson();
        // Reads the JSON array written by saveOrgList, defaulting to "[]" so an empty list rather
        // than null comes back when nothing was saved; the TypeToken keeps the OrgBean element
        // type for Gson.
        return gson.fromJson(PreferenceUtils.get(AppContext.getApplication(),
                "login_user_org_list", "[]").toString(), new TypeToken<List<WeChatLogin.DataBean.OrgBean>>() {
        }.getType());
    }




    /**
     * 再次确认隐私政策
     */
    public void agreePolicy() {
        PolicyManager.INSTANCE.agreePolicy();
        // Sets a preference flag in addition to recording agreement in PolicyManager.
        PreferenceUtils.put(AppContext.getApplication(),
                "login_is_login_agree_policy", true);
    }

    /**
     * @param mobilePhone 输入手机号码
     */
    public Flowable<BaseHttpBean> postLoginRequest(String mobilePhone, String deviceType, String deviceName) {
        // Unlike bindWeChat, the phone number is passed here without encoding.
        return ApiManager.getInstance()
                .create(LoginApi.class)
                .bindDevice(mobilePhone, deviceType, deviceName);
    }

    public void saveOrgList(String json) {
        PreferenceUtils.put(AppContext.getApplication(), "login_user_org_list", json);
    }

    public void saveLoginUser(String user) {
        PreferenceUtils.put(AppContext.getApplication(), "login_user", user);
    }


    public void saveLoginType() {
        PreferenceUtils.put(AppContext.getApplication(), "login_type", Constants.LOGIN_TYPE);
    }
}
