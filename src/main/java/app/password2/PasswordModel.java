/*
 * Prepares and sends password change and reset requests. encryptPassword hashes the password and,
 * for type "1", also encrypts the lower-case hash with SM2 under a key string taken from
 * EcloudNative. changePwd and updatePwd put the result, with other fields, into a JSON body and
 * return the LoginApi Flowable for the versioned endpoint.
 */
package app.password2;

import app.base.Destroyable;
import app.core2.AppContext;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import org.bouncycastle.crypto.engines.SM2Engine;

import com.telrolia.ecloudnative.EcloudNative;
import com.telrolia.module_login.api.bean.ModifyPwdResultBean;

import util.HashUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Flowable;

import login.LoginApi;

import org.json.JSONObject;

import network.ApiManager;

public class PasswordModel  extends Destroyable {

    public final String encryptPassword(String password, String pwdType){
        // 第一层：计算摘要并转换为小写
        password = HashUtils.hash(password).toLowerCase();
        // Any type other than "1" sends only the lower-case hash.
        if ("1".equals(pwdType)) {
            // 第二层加密，使用国密sm2加密
            SM2 sm2 = SmUtil.sm2(null, getPublicKey());
            // Sets the ciphertext part order to C1C3C2 before encrypting, and encryptBcd returns
            // the ciphertext as a BCD string for the JSON body. SmUtil.sm2 receives a null private
            // key because only public-key encryption is done here.
            sm2.setMode(SM2Engine.Mode.C1C3C2);
            password = sm2.encryptBcd(password, KeyType.PublicKey);
        }
        return password;
    }

    /**
     * Returns getBaseUrl when it is non-empty and getUserToken otherwise, and the result is used
     * as the SM2 public key. getBaseUrl must not be null, since isEmpty is called on it.
     */
    public final String getPublicKey(){
        EcloudNative ecloudNative = EcloudNative.INSTANCE;
        if (!ecloudNative.getBaseUrl().isEmpty()) {
            return ecloudNative.getBaseUrl();
        } else {
            return ecloudNative.getUserToken();
        }
    }

    public Flowable<ModifyPwdResultBean> changePwd(String baseUrl, String password, String pwdType){
        String url = baseUrl + "/ebu/api/v@/changePwd".replace("@", AppContext.accountProvider.getEpAppVersion()+"");
        JSONObject paramsJson = new JSONObject();
        // Exceptions while filling the JSON, including ones thrown by encryptPassword, are only
        // printed. The request is still sent with whatever fields were set.
        try {
            paramsJson.put("pwdType", pwdType);
            paramsJson.put("newPwd", encryptPassword(password, pwdType));
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString());
        return ApiManager.getInstance().create(LoginApi.class).modifyPassword(url, body);
    }

    public Flowable<ModifyPwdResultBean> updatePwd(int epAppVersion, String baseUrl, String tenantID, String cacheKey, String password, String pwdType){
        // 接口版本最低为 3
        if (epAppVersion < 3) {
            epAppVersion = 3;
        }
        String url = baseUrl + "/ebu/api/v@/updatepwd".replace("@", epAppVersion+"");
        JSONObject paramsJson = new JSONObject();
        try {
            // Unlike changePwd, the reset body also carries cacheKey and tenantId, and the version
            // comes from the caller rather than the account provider.
            paramsJson.put("cacheKey", cacheKey);
            paramsJson.put("tenantId", tenantID);
            paramsJson.put("pwdType", pwdType);
            paramsJson.put("newPwd", encryptPassword(password, pwdType));
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString());
        // Posted through resetPassword, whereas changePwd uses modifyPassword.
        return ApiManager.getInstance().create(LoginApi.class).resetPassword(url, body);
    }

}
