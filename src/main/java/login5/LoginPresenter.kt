/*
 * Drives token login for LoginView. loginByToken fetches user info, saves the phone and login
 * type, then queries the organisations for that phone. With a single organisation it logs in at
 * once through loginWithOrg. With several, it hands them to the view to choose from. Any failure
 * is reported and shown, and every subscription goes into mCompositeDisposable.
 */
package login5

import android.text.TextUtils
import com.google.gson.Gson
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter
import com.telrolia.module_login.api.bean.Login
import com.telrolia.module_pritedor.bean.Org
import constants.Constants
import app.core2.AppContext
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core2.LoginLogReporter
import app.executor.ThreadPool
import login2.LoginManager2
import scheduler.RxSchedulers

class LoginPresenter : BasePresenter<LoginView, LoginModel>() {
    override fun getModel(): LoginModel {
        return LoginModel()
    }

    fun loginWithOrg(orgData: Org.DataBean) {
        val disposable = LoginManager2.getInstance().login(
            orgData.apiUrl,
            orgData.tokenV,
            orgData.pwdType,
            orgData.phone,
            orgData.userPwd,
            orgData.sysId,
            Gson().toJson(orgData),
            orgData.isOpenTest,
            orgData.ecReqTokenEnable == 1,
            object : LoginManager2.LoginCallback {
                override fun onOrgsLoaded(userOrgList: List<Login.DataBean>) {
                    mView.showOrgs(userOrgList)
                }

                override fun onFailure() {
                    mView.getUserInfoFailed()
                }

                // The cache key is ignored, so this case reaches the view the same way as
                // onFailure.
                override fun onErrorMessage(cacheKey: String?) {
                    mView.getUserInfoFailed()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    fun loginByToken(token: String?) {
        val source = mModel.getUserInfo(token)
            .subscribeOn(RxSchedulers.getMainScheduler())
            .observeOn(RxSchedulers.getMainScheduler())
            .flatMap { userInfo ->
                if(userInfo.code == "0") {
                    val mobile = userInfo.user.mobile
                    if(!TextUtils.isEmpty(mobile)){
                        // The stored phone is encoded, while queryOrgs gets the raw mobile and
                        // encodes it itself.
                        mModel.savePhone(AppContext.encodeNumber(mobile))
                        mModel.saveLoginType()
                        return@flatMap mModel.queryOrgs(mobile)
                    }
                }
                throw Exception("获取用户信息失败,code==1")
            }
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = source.subscribe({
            mModel.saveOrgList(Gson().toJson(it.data))
            // Exactly one organisation skips the picker: data of size 1 logs in with data[0],
            // while zero or several entries go to showOrgs.
            if(it.data.size == 1){
                val orgBean = it.data[0]
                loginWithOrg(orgBean)
            } else{
                mView.showOrgs(it.data)
            }
        }, {
            it.printStackTrace()
            // The login type is saved on failure as well as on success.
            mModel.saveLoginType()
            // Report the failure on a background thread
            ThreadPool.getInstance().execute(
                Runnable { LoginLogReporter.getInstance().reportLogin(Constants.TOKEN_LOGIN_FAILED) }
            )
            mView.getUserInfoFailed(it.message)
        })
        mCompositeDisposable.add(disposable)
    }
}
