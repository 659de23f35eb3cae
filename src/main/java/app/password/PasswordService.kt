/*
 * Builds the HTTP requests of a password-change flow through LoginApi. Each method returns its
 * Flowable unsubscribed, so the request runs only when the caller subscribes. The class keeps no
 * fields, and each call fetches the service from ApiManager anew. Phone numbers go through
 * AppContext.encodeNumber before they are sent. fetchToken and modifyPassword take a path version
 * from tokenV in the same way, and modifyPassword runs the new password through encodePassword,
 * which calls getPublicKey when pwdType is "1".
 */
package app.password

import app.base.Destroyable
import app.core2.AppConstants
import app.core2.AppContext
import cn.hutool.crypto.SmUtil
import cn.hutool.crypto.asymmetric.KeyType
import org.bouncycastle.crypto.engines.SM2Engine
import com.google.gson.Gson
import com.telrolia.ecloudbase.api.bean.BaseHttpBean
import com.telrolia.ecloudnative.EcloudNative
import com.telrolia.module_login.api.bean.Login
import com.telrolia.module_login.api.bean.LoginBody
import com.telrolia.module_login.api.bean.ModifyPwdResultBean
import com.telrolia.module_pritedor.bean.Org
import com.telrolia.module_pritedor.bean.Token
import io.reactivex.Flowable
import login.LoginApi
import network.ApiManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import util.HashUtils
import java.util.Locale

class PasswordService : Destroyable() {

    /**
     * 加密密码
     */
    fun encodePassword(newPwd: String, pwdType: String): String {
        //先md5加密
        var pwd = HashUtils.EncoderByMd5(newPwd)
        // Lowercasing fixes the case of the digest text, so the same password always gives the
        // same string before any SM2 step.
        pwd = pwd.lowercase(Locale.getDefault())

        // Only pwdType "1" adds SM2 encryption; any other value returns the lowercased MD5 alone.
        if ("1" == pwdType) {
            // 再用 SM2 公钥加密，C1C3C2 模式
            val sm2 = SmUtil.sm2(null, getPublicKey())
            // C1C3C2 sets the order of the ciphertext parts, and the side that decrypts must use
            // the same order.
            sm2.setMode(SM2Engine.Mode.C1C3C2)
            val senior = sm2.encryptBcd(pwd, KeyType.PublicKey)
            pwd = senior
        }

        return pwd
    }

    /**
     * 获取token
     * 修改密码前先获取修改密码的令牌
     */
    fun fetchToken(
        orgPwd: String,
        apiUrl: String,
        pwdType: String,
        phone: String,
        sysId: String,
        tokenV: String
    ): Flowable<Token> {
        var pwd = orgPwd

        var url: String
        // tokenV 形如 "v3"，取出版本号，解析失败按 1 处理
        val version: String = tokenV.lowercase(Locale.ROOT)
        // For example, "V3" becomes "v3" and splits into "" and "3", giving version 3; "3" gives
        // one part and "v2v" gives three, so both fall back to "1".
        val versions = version.split("v").toTypedArray()

        val tmp: String = if ((versions.size == 2)) versions[1] else "1"
        // Text that is not a number, such as "vx", fails toInt and falls back to 1.
        var iversion: Int = try {
            tmp.toInt()
        } catch (e: Exception) {
            1
        }

        if(iversion >= 3){
            // From version 3 up, the path reuses the lowercased tokenV, so "V4" gives apiUrl +
            // "/ebu/api/v4/token".
            url = apiUrl + "/ebu/api/@/token".replace("@", tokenV.lowercase(Locale.ROOT))

        }else{
            // Below version 3 the path follows pwdType instead: "1" uses v2 and any other value
            // uses v1.
            if ("1" == pwdType) {
                url = apiUrl + "/ebu/api/v2/token"
            } else {
                url = apiUrl + "/ebu/api/v1/token"
            }
        }

        val jsonObj = JSONObject()
        try {
            jsonObj.put("userName", AppContext.encodeNumber(phone))
            jsonObj.put("tenantId", sysId)
            // orgPwd is sent as given; it is not passed through encodePassword here.
            jsonObj.put("userPwd", pwd)
            jsonObj.put("pwdType", pwdType)
            jsonObj.put("isApp", 1)
            jsonObj.put("action", "updatePwd")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        pwd = jsonObj.toString()
        val body = pwd.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiT: Flowable<Token> = ApiManager.getInstance().getApiService(LoginApi::class.java)
            .getTokenWithJson(url, body)
        return apiT
    }

    /**
     * 获取密码加密的公钥
     */
    fun getPublicKey(): String {
        // The key string is EcloudNative.baseUrl when that is not empty, otherwise
        // EcloudNative.userToken.
        return if (EcloudNative.baseUrl.isNotEmpty()) EcloudNative.baseUrl else EcloudNative.userToken
    }

    fun getOrg(phone: String): Flowable<Org> {
        return ApiManager.getInstance().getApiService(LoginApi::class.java)
            .getOrgsByPhone(AppConstants.appId, AppContext.encodeNumber(phone))
    }

    fun sendSmsCode(phone: String, appId: String, appName: String): Flowable<BaseHttpBean> {
        return ApiManager.getInstance().getApiService(LoginApi::class.java)
            .sendUpdatePwdCode(AppContext.encodeNumber(phone), appId, appName)
    }

    fun loginWithSms2(phone: String, appId: String, smsCode: String): Flowable<Login> {
        val parm = LoginBody()
        parm.appId = appId
        parm.code = smsCode
        parm.phone = AppContext.encodeNumber(phone)
        // The action "updatePwd" is the same as the action in the fetchToken body.
        parm.action = "updatePwd"

        val bodyT = Gson().toJson(parm)
        val body = bodyT.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return ApiManager.getInstance().getApiService(LoginApi::class.java).loginByCode(body)
    }

    /**
     * 执行修改密码
     */
    fun modifyPassword(
        apiUrl: String, cacheKey: String?, sysId: String, pwdType: String, newPwd: String, tokenV: String
    ): Flowable<ModifyPwdResultBean> {
        var url:String
        // tokenV 形如 "v3"，取出版本号，解析失败按 1 处理，最低为 3
        val version: String = tokenV.lowercase(Locale.ROOT)
        val versions = version.split("v").toTypedArray()

        val tmp: String = if ((versions.size == 2)) versions[1] else "1"
        var iversion: Int = try {
            tmp.toInt()
        } catch (e: Exception) {
            1
        }

        // Versions below 3 are raised to 3, so "v1" and an unparsable "x" both post to
        // /ebu/api/v3/updatepwd, while "v5" posts to v5.
        if(iversion < 3){
            iversion = 3
        }

        url = apiUrl + "/ebu/api/v@/updatepwd".replace("@", "$iversion")

        val jsonObj = JSONObject()
        try {
            jsonObj.put("cacheKey", cacheKey)
            jsonObj.put("tenantId", sysId)
            jsonObj.put("pwdType", pwdType)
            // The new password is encoded with the same pwdType that is sent next to it.
            jsonObj.put("newPwd", encodePassword(newPwd, pwdType))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val pwdT = jsonObj.toString()
        val body = pwdT.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return ApiManager.getInstance().getApiService(LoginApi::class.java)
            .resetPassword(url, body)
    }
}
