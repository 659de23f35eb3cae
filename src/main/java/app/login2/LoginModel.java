/*
 * Builds the login requests and keeps the login state for the login screen. Password, SMS-code and
 * token logins each become a JSON body passed to a LoginApi obtained from ApiManager, and each
 * returns a Flowable to the caller. The password is hashed, joined with the current time and
 * SM2-encrypted before it goes into the body, and account numbers go through
 * AppContext.encodeNumber. The login user, org list, login type and policy flag are stored through
 * PreferenceUtils under fixed keys that the matching getters read back, so a save method and its
 * getter must use the same key string.
 */
package app.login2;

import android.text.TextUtils;

import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import org.bouncycastle.crypto.engines.SM2Engine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudnative.EcloudNative;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.api.bean.LoginBody;

import app.base.Destroyable;

import app.core2.AppConstants;
import app.core2.AppContext;

import util.DateFormatUtil;
import util.HashUtils;
import prefs.PreferenceUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

import login.LoginApi;

import network.ApiManager;
import api.ApiService2;

import policy.PolicyManager;

import constants.Constants;

public class LoginModel extends Destroyable {

    /**
     * 用SM2公钥加密密码摘要和当前时间
     */
    public final String encryptPassword(String password) {
        SM2 sm2;
        // The plaintext includes the local time to the second, so the same password encrypted in
        // two different seconds gives different ciphertexts.
        String nowTime = DateFormatUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        // The digest is lowercased so the encrypted text has one fixed case, whatever case
        // HashUtils returns.
        String userPwd = HashUtils.hash(password).toLowerCase();
        String publicKey = EcloudNative.INSTANCE.getAppKey();
        // A null or empty key skips encryption and returns an empty string, and loginWithPassword
        // still sends that as pwd.
        if (!TextUtils.isEmpty(publicKey)) {
            // No private key is passed, because encrypting needs only the public key.
            sm2 = SmUtil.sm2(null, publicKey);
            // Sets the ciphertext layout to C1C3C2, and whatever decrypts the result has to read
            // the parts in that order.
            sm2.setMode(SM2Engine.Mode.C1C3C2);
            // The plaintext is the digest, the fixed separator literal and the timestamp joined
            // together; encryptBcd returns the ciphertext in Hutool's BCD string form.
            return sm2.encryptBcd(userPwd + "_EcloudCenter_" + nowTime, KeyType.PublicKey);
        } else {
            Logger2.log("获取ec公钥为空");
            return "";
        }

    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public String getLoginUser() {
        Object object = PreferenceUtils.get(AppContext.getApplication(), "login_user", "");
        // String concatenation turns the stored value into text. The presenter saves accounts
        // through AppContext.encodeNumber, and this method reads them back through decodeNumber.
        return AppContext.decodeNumber("" + object);
    }

    /**
     * 获取登录的机构列表
     *
     * @return 机构列表
     */
    public List<Login.DataBean> getOrgList() {
        // The default "[]" gives an empty list before saveOrgList has ever run.
        Object o = PreferenceUtils.get(AppContext.getApplication(), "login_user_org_list", "[]");
        String s = o.toString();
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds Login.DataBean objects and
        // not plain maps.
        return gson.fromJson(s, new TypeToken<List<Login.DataBean>>() {
        }.getType());
    }

    public Flowable<Login> loginWithToken(String token, String appId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("appId", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the two-field object sent as UTF-8 JSON, for example
        // {"token":"abc","appId":"x"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        return ApiManager.getInstance().create(LoginApi.class).loginByAutoKey(requestBody);
    }

    /**
     * 账号密码登录
     *
     * @param account     账号
     * @param inputPwd    密码
     * @param packageName 包名
     * @return login登录接口返回bean实体
     */
    public Flowable<Login> loginWithPassword(String account, String inputPwd, String packageName) {
        LoginBody body = new LoginBody();
        body.appId = packageName;
        // Only the encryptPassword output goes into the body, which is the SM2 ciphertext, or an
        // empty string when there is no key.
        body.pwd = encryptPassword(inputPwd);
        // The account is encoded before sending, as in the other login paths.
        body.phone = AppContext.encodeNumber(account);
        body.pwdType = 1;
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , gson.toJson(body));
        return ApiManager.getInstance().create(LoginApi.class).loginByPassword(requestBody);
    }


    /**
     * 短信验证码登录
     *
     * @param account     账号
     * @param packageName 包名
     * @param verifyCode  验证码
     * @return login登录接口返回bean实体
     */
    public Flowable<Login> loginWithCode(String account, String packageName, String verifyCode) {
        LoginBody body = new LoginBody();
        body.appId = packageName;
        body.code = verifyCode;
        body.phone = AppContext.encodeNumber(account);
        // Setting action to an empty string makes Gson write it as "". Gson leaves out null fields
        // by default.
        body.action = "";
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , gson.toJson(body));
        return ApiManager.getInstance().create(LoginApi.class).loginByCode(requestBody);
    }

    /**
     * 同意协议
     */
    public void agreePolicy() {
        PolicyManager.INSTANCE.agreePolicy();
        // Agreement is recorded in two places, in PolicyManager and in the local flag that
        // isPolicyAgreed reads.
        PreferenceUtils.put(AppContext.getApplication(), "login_is_login_agree_policy", true);
    }

    /**
     * 是否已同意协议
     *
     * @return true：同意
     */
    public boolean isPolicyAgreed() {
        // The cast expects a Boolean to be stored under this key. Until agreePolicy runs, the
        // default false applies.
        return (boolean) PreferenceUtils.get(AppContext.getApplication(), "login_is_login_agree_policy", false);
    }

    /**
     * 发送验证码
     *
     * @param account 手机号
     * @return 发送结果
     */
    public Flowable<BaseHttpBean> sendSmsCode(String account, String appId, String remark) {
        // The encoded account, app id and remark are passed as separate arguments, not as a JSON
        // body.
        return ApiManager.getInstance().create(LoginApi.class)
                .sendLoginCode(AppContext.encodeNumber(account), appId, remark);
    }

    public Flowable<UpdateInfo> checkUpdate() {
        // Fetches update info from the fixed AppConstants.updateInfoUrl. The presenter decides
        // whether the result is shown.
        return ApiManager.getInstance().create(ApiService2.class).checkUpdate(AppConstants.updateInfoUrl);
    }

    public void saveOrgList(String json) {
        // Expects JSON array text, such as the Gson output the presenter saves, because getOrgList
        // parses it as a list.
        PreferenceUtils.put(AppContext.getApplication(), "login_user_org_list", json);
    }

    public void saveUser(String account) {
        // Callers pass an account that is already encoded, which getLoginUser later decodes.
        PreferenceUtils.put(AppContext.getApplication(), "login_user", account);
    }

    public void saveLoginTypePwd() {
        // All three saveLoginType methods overwrite the same key, so the last call wins.
        PreferenceUtils.put(AppContext.getApplication(), "login_type", Constants.LOGIN_TYPE_PASSWORD);
    }

    public void saveLoginTypeCode() {
        PreferenceUtils.put(AppContext.getApplication(), "login_type", Constants.LOGIN_TYPE_CODE);
    }

    public void saveLoginTypeOther() {
        PreferenceUtils.put(AppContext.getApplication(), "login_type", Constants.LOGIN_TYPE_OTHER);
    }
}
