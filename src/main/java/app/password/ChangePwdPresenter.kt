/*
 * Drives the password-change screen by running `PasswordService` calls as Rx streams, disposing
 * them through the shared composite disposable, and reporting each outcome to a `ChangePwdView`. A
 * password change takes one of two paths. It either uses a cache key it already has, or it first
 * fetches one with the organisation's credentials and then changes the password. Each flow shows
 * the progress indicator when it starts and hides it on every success and error branch.
 * Organisation lookup, SMS code sending and SMS login are separate single-request flows on the
 * same view.
 */
package app.password

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.telrolia.ecloudbase.api.bean.BaseHttpBean
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter
import com.telrolia.module_login.R
import com.telrolia.module_pritedor.bean.Org
import retrofit2.HttpException
import app.core2.AppConstants
import app.core2.AppContext
import app.retry.DataTransformer
import scheduler.RxSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.regex.Pattern

class ChangePwdPresenter :
    BasePresenter<ChangePwdView, PasswordService>() {

    override fun getModel(): PasswordService {
        return model
    }

    private val model = PasswordService()
    /**
     * Each negative lookahead rejects a string made only of characters from two of these classes:
     * uppercase, lowercase, digit and non-word. The last part requires at least 8 non-whitespace
     * characters. "Abcdefg1" passes, while "abcdefg1" fails because it is only lowercase and
     * digits.
     */
    private val pwdPattern: Pattern =
        Pattern.compile("^(?![A-Za-z]+$)(?![A-Z\\d]+$)(?![A-Z\\W]+$)(?![a-z\\d]+$)(?![a-z\\W]+$)(?![\\d\\W]+$)\\S{8,}$")

    /**
     * Uses matches(), so the whole string must fit the pattern and a valid prefix is not enough.
     */
    fun isValidPassword(pwd: String): Boolean {
        return pwdPattern.matcher(pwd).matches()
    }

    /**
     * Expects showProgress to have been called already, because it only hides the indicator. It
     * reports success through onPwdChanged only when the response data says isSuccess; otherwise
     * it shows the server's error text.
     */
    fun modifyPassword(
        cacheKey: String,
        apiUrl: String,
        sysId: String,
        newPwd: String,
        pwdType: String,
        tokenV: String
    ) {
        mCompositeDisposable.add(
            model.modifyPassword(
                apiUrl,
                cacheKey,
                sysId,
                pwdType,
                newPwd,
                tokenV
            )
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(RxSchedulers.getMainScheduler())
                .subscribe({ bean ->
                    if (bean.data.isSuccess) {
                        mView.hideProgress() //隐藏旋转框
                        mView.onPwdChanged()
                    } else {
                        mView.hideProgress() //隐藏旋转框
                        mView.showError(bean.error.errorText)
                    }
                }, { e ->
                    e.printStackTrace()
                    mView.hideProgress() //隐藏旋转框
                    // For HTTP errors, the error body is read as JSON into a BaseHttpBean. If that
                    // holds an error object, its text is shown and the handler returns early.
                    // Otherwise, including when there is no body or a non-HTTP failure, control
                    // falls through to the generic message.
                    if (e is HttpException) {
                        e.response()?.errorBody()?.let {
                            val errorString =
                                it.string() // The error response is a JSON
                            val errorBean =
                                Gson().fromJson(
                                    errorString,
                                    BaseHttpBean::class.java
                                )
                            errorBean?.error?.let {
                                mView.showError(it.errorText)
                                return@subscribe
                            }
                        }
                    }
                    // Generic failure message, reached only when no server error text could be
                    // shown.
                    mView.showError("密码修改失败，请重试！")
                })
        )
    }

    /**
     * Entry point for a password change. It shows progress once, then either reuses a non-empty
     * cacheKey directly or, when it is null or empty, obtains one first through fetchCacheKey.
     */
    fun submitNewPassword(cacheKey: String?, phone: String, newPwd: String, org: Org.DataBean) {
        mView.showProgress()
        if (cacheKey.isNullOrEmpty()) {
            fetchCacheKey(
                newPwd,
                org.userPwd,
                org.apiUrl,
                org.pwdType,
                phone,
                org.sysId,
                org.tokenV
            )
        } else {
            modifyPassword(
                cacheKey,
                org.apiUrl,
                org.sysId,
                newPwd,
                org.pwdType,
                org.tokenV
            )
        }
    }

    /**
     * Requests a cache key using the organisation's stored password, sysId and tokenV. It always
     * passes the received key, even null, to onCacheKeyReceived so the view can keep it for later
     * calls. It then chains into modifyPassword with the same arguments.
     */
    fun fetchCacheKey(
        newPwd: String,
        orgPwd: String,
        apiUrl: String,
        pwdType: String,
        phone: String,
        sysId: String,
        tokenV: String
    ) {
        mCompositeDisposable.add(
            model.fetchToken(orgPwd, apiUrl, pwdType, phone, sysId, tokenV)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(RxSchedulers.getMainScheduler())
                .subscribe({ token ->
                    mView.onCacheKeyReceived(token.data.cacheKey)
                    // An empty or null key means the organisation cannot change passwords, so the
                    // flow ends here with an error instead of calling modifyPassword.
                    token.data.cacheKey.let {
                        if (!it.isNullOrEmpty()) {
                            modifyPassword(
                                it,
                                apiUrl,
                                sysId,
                                newPwd,
                                pwdType,
                                tokenV
                            )
                        } else {
                            mView.hideProgress() //隐藏旋转框
                            mView.showError("当前机构不支持修改密码！")
                        }
                    }
                }, { e ->
                    e.printStackTrace()
                    mView.hideProgress() //隐藏旋转框
                    if (e is HttpException) {
                        e.response()?.errorBody()?.let {
                            val errorString =
                                it.string() // The error response is a JSON
                            val errorBean =
                                Gson().fromJson(
                                    errorString,
                                    BaseHttpBean::class.java
                                )
                            errorBean?.error?.let {
                                mView.showError(it.errorText)
                                return@subscribe
                            }
                        }
                    }
                    // Same error-body handling as in modifyPassword, with a message specific to
                    // the key request failing.
                    mView.showError("密码修改请求失败，请重试！")
                })
        )
    }

    /**
     * Results are observed on the Android main thread before the organisation list is handed to
     * the view. On failure the view gets onOrgsFailed without any message text.
     */
    fun loadOrgs(phone: String) {
        mView.showProgress()
        mCompositeDisposable.add(
            model.getOrg(phone)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ org ->
                    mView.hideProgress()
                    mView.showOrgs(org.data)
                }, { e ->
                    mView.hideProgress()
                    mView.onOrgsFailed()
                    e.printStackTrace()
                })
        )
    }

    /**
     * mView must be an AppCompatActivity, because the stream is bound to its lifecycle through
     * DataTransformer. It sends the app id and the app's display name with the phone number.
     * Errors only hide the progress indicator, with no callback to the view.
     */
    fun sendSmsCode(phone: String) {
        mView.showProgress()
        mCompositeDisposable.add(
            model
                .sendSmsCode(
                    phone,
                    AppConstants.appId,
                    AppContext.getApplication().getString(R.string.app_name)
                )
                .compose(DataTransformer.bindLifecycle(mView as AppCompatActivity))
                .subscribeOn(RxSchedulers.getMainScheduler())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bean ->
                    //请求验证码
                    mView.onSmsCodeSent()
                    mView.hideProgress()
                }, {
                    mView.hideProgress()
                })
        )
    }

    /**
     * Login counts as successful only when the response data is non-null and non-empty. An empty
     * result and a request error both end in onLoginFailed.
     */
    fun loginWithSms(phone: String, smsCode: String) {
        mView.showProgress()
        mCompositeDisposable.add(
            model.loginWithSms2(phone, AppConstants.appId, smsCode)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loginBeans ->
                    if (loginBeans.data != null && loginBeans.data.isNotEmpty()) {
                        mView.hideProgress()
                        mView.onLoginSuccess()
                    } else {
                        mView.hideProgress()
                        mView.onLoginFailed()
                    }
                }, { e ->
                    mView.hideProgress()
                    mView.onLoginFailed()
                })
        )
    }
}
