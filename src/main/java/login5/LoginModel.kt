/*
 * Wraps the login network calls and preference writes used by the token login flow: two methods
 * return Flowables from the LoginApi service, and three store the phone, login type and
 * organisation list as preferences.
 */
package login5

import app.base.Destroyable
import com.telrolia.module_login.api.bean.LoginScheme
import com.telrolia.module_pritedor.bean.Org
import constants.Constants
import app.core2.AppConstants
import app.core2.AppContext
import io.reactivex.Flowable
import login.LoginApi
import network.ApiManager
import prefs.PreferenceUtils

class LoginModel : Destroyable() {
    fun queryOrgs(phone: String): Flowable<Org> {
        // The phone is passed through AppContext.encodeNumber before the request, so callers pass
        // it unencoded.
        return ApiManager.getInstance()
            .getApiService(LoginApi::class.java)
            .getOrgsByPhone(AppConstants.appId, AppContext.encodeNumber(phone))
    }

    fun getUserInfo(token: String?): Flowable<LoginScheme> {
        return ApiManager.getInstance()
            .getApiService(LoginApi::class.java)
            .getLoginScheme(AppConstants.baseUrl + "/api-gateway/upms-center/userinfo", token)
    }

    fun saveOrgList(orgListStr: String) {
        PreferenceUtils.put(AppContext.getApplication(), "login_user_org_list", orgListStr)
    }

    fun savePhone(phone: String){
        PreferenceUtils.put(AppContext.getApplication(), "login_user", phone)
    }

    fun saveLoginType(){
        PreferenceUtils.put(AppContext.getApplication(), "login_type", Constants.LOGIN_TYPE)
    }
}
