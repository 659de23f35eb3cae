/*
 * Drives the login screen. It starts password, SMS-code and token logins through LoginModel and
 * sends the server's org list to LoginView. Each request subscribes on the io scheduler, goes
 * through DataTransformer bound to the view cast to AppCompatActivity, and delivers on the main
 * thread; the presenter adds the Disposable it gets back to mCompositeDisposable. A successful
 * response goes to handleLoginResult. That method checks every org's API URL, saves the list, and
 * then either logs into a single org through LoginManager2 or asks the view to pick one. On
 * failure, the login type is still saved, a failed-login log is reported on ThreadPool, and the
 * view shows an error.
 */
package app.login2;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.Login;

import java.util.List;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.DeviceIdUtil;
import app.core2.LoginLogReporter;

import app.retry.DataTransformer;

import constants.Constants;

import util.AppInfoUtil;

import login2.LoginManager2;

import app.executor.ThreadPool;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {

    @Override
    public LoginModel getModel() {
        return new LoginModel();
    }

    public String getLoginUser() {
        return mModel.getLoginUser();
    }

    public boolean isPolicyAgreed() {
        return mModel.isPolicyAgreed();
    }

    public void agreePolicy() {
        mModel.agreePolicy();
    }

    /**
     * 检测app更新
     */
    public void checkAppUpdate(Context context) {
        mModel.checkUpdate()
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .filter(new Predicate<UpdateInfo>() {
                    @Override
                    public boolean test(UpdateInfo updateInfo) throws Exception {
                        // Passes only when all of these hold: the status is "success", the remote
                        // versionCode is above the installed one, whiteList is empty, and
                        // deviceToken is either empty or contains this device's id as a substring.
                        // Example: with installed version 11, remote 12, whiteList "" and
                        // deviceToken "a1,b2", a device with id "b2" is prompted. Any non-empty
                        // whiteList blocks the prompt.
                        return ("success".equals(updateInfo.getStatu())
                                && updateInfo.getResult().getVersionCode() > AppInfoUtil.getVersionCode(context))
                                && (TextUtils.isEmpty(updateInfo.getResult().getWhiteList())
                                && (!TextUtils.isEmpty(updateInfo.getResult().getDeviceToken())
                                ? updateInfo.getResult().getDeviceToken().contains(DeviceIdUtil.getDeviceId(AppContext.getApplication()))
                                : true));
                    }
                })
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UpdateInfo>() {
                            @Override
                            public void accept(UpdateInfo updateInfo) throws Exception {
                                mView.showUpdate(updateInfo);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors are only printed and the view gets no callback, so a
                                // failed check shows nothing to the user.
                                throwable.printStackTrace();
                            }
                        }

                );
    }

    public void loginByPassword(final String phone, String password) {
        Disposable disposable = mModel.loginWithPassword(phone, password, AppConstants.appId)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.of((AppCompatActivity) mView))
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Login>() {
                            @Override
                            public void accept(Login login) throws Exception {
                                // Saves the typed account first. handleLoginResult may overwrite
                                // it with the org's own phone when only one org comes back.
                                mModel.saveUser(AppContext.encodeNumber(phone));
                                mModel.saveLoginTypePwd();
                                handleLoginResult(login);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The login type is saved on failure too, so login_type reflects
                                // the last method tried, not the last one that succeeded.
                                mModel.saveLoginTypePwd();
                                // The failure report carries the raw, unencoded phone.
                                reportLoginFailure(phone);
                                mView.showLoginError();
                            }
                        }
                );
        mCompositeDisposable.add(disposable);
    }

    public void loginByCode(final String phone, String code) {
        Disposable disposable = mModel.loginWithCode(phone, AppConstants.appId, code)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.of((AppCompatActivity) mView))
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Login>() {
                            @Override
                            public void accept(Login login) throws Exception {
                                mModel.saveUser(AppContext.encodeNumber(phone));
                                mModel.saveLoginTypeCode();
                                handleLoginResult(login);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mModel.saveLoginTypeCode();
                                reportLoginFailure(phone);
                                mView.showLoginError();
                            }
                        }
                );
        mCompositeDisposable.add(disposable);
    }

    public final void handleLoginResult(Login login) {
        // A null or empty org list only calls showEmpty, and nothing is saved.
        if (login.getData() == null || login.getData().size() == 0) {
            mView.showEmpty();
        } else {
            // A single bad URL rejects the whole result before saving. isAllUrlsValid has already
            // told the view.
            if (!isAllUrlsValid(login)) {
                return;
            }
            // The list is saved as JSON so that getOrgList can rebuild it later, for example in
            // onOrgsLoaded.
            mModel.saveOrgList(new Gson().toJson(login.getData()));
            // Exactly one org logs in without asking the user. Two or more go to the picker.
            if (login.getData().size() == 1) {
                final Login.DataBean dataBean = login.getData().get(0);
                // A non-empty org phone replaces the account saved before this call.
                if (!TextUtils.isEmpty(dataBean.getPhone())) {
                    mModel.saveUser(AppContext.encodeNumber(dataBean.getPhone()));
                }
                // A value of 1 sends the org to showTokenVerify, and every other value logs in
                // directly.
                if (dataBean.getVerifyDeviceToken() != 1) {
                    loginWithAccount(dataBean);
                } else {
                    mView.showTokenVerify(dataBean);
                }
            } else {
                mView.showOrgList(login.getData());
            }
        }
    }

    public void loginByToken(String token) {
        // Progress is hidden on both outcomes: before handleLoginResult on success and before the
        // error on failure.
        mView.showProgress();
        Disposable disposable = mModel.loginWithToken(token, AppConstants.appId)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.of((AppCompatActivity) mView))
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Login>() {
                            @Override
                            public void accept(Login login) throws Exception {
                                mView.hideProgress();
                                mModel.saveLoginTypeOther();
                                handleLoginResult(login);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mModel.saveLoginTypeOther();
                                // Token login has no phone number, so the report's account is
                                // empty.
                                reportLoginFailure("");
                                mView.hideProgress();
                                mView.showLoginError();
                            }
                        }
                );
        mCompositeDisposable.add(disposable);
    }

    public final boolean isAllUrlsValid(Login loginV2) {
        for (Login.DataBean dataBean : loginV2.getData()) {
            if (!URLUtil.isNetworkUrl(dataBean.getApiUrl())) {
                mView.showUrlError();
                return false;
            }
        }
        return true;
    }

    public final void loginWithAccount(final Login.DataBean dataBean) {
        Disposable disposable = LoginManager2.getInstance()
                .login(dataBean.getApiUrl(), dataBean.getTokenV(),
                        dataBean.getPwdType(), dataBean.getPhone()
                        , dataBean.getUserPwd(), dataBean.getSysId()
                        , new Gson().toJson(dataBean)
                        , dataBean.isOpenTest()
                        , dataBean.getEcReqTokenEnable() == 1
                        , new LoginManager2.LoginCallback() {
                            @Override
                            public void onFailure() {
                                mView.showLoginError();
                            }

                            @Override
                            public void onOrgsLoaded(List<Login.DataBean> data) {
                                // Ignores the data argument and shows the list last saved through
                                // saveOrgList.
                                mView.showOrgList(mModel.getOrgList());
                            }

                            @Override
                            public void onErrorMessage(String message) {
                                // The message is dropped, and the view gets the same generic error
                                // as onFailure.
                                mView.showLoginError();
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    public void requestVerifyCode(final String account) {
        mView.showProgress();
        // The remark sent with the SMS request is the app_name string resource.
        Disposable disposable = mModel.sendSmsCode(account, AppConstants.appId, AppContext.getApplication().getString(R.string.app_name))
                .compose(DataTransformer.of((AppCompatActivity) mView))
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseHttpBean>() {
                            @Override
                            public void accept(BaseHttpBean s) throws Exception {
                                // On success the view shows success and then hides progress. On
                                // error it only hides progress, with no message.
                                mView.showSuccess();
                                mView.hideProgress();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.hideProgress();
                            }
                        }
                );
        mCompositeDisposable.add(disposable);
    }

    public final void reportLoginFailure(String account) {
        // The report runs on ThreadPool and not on the main thread where the Rx callbacks deliver.
        // Its other fields are empty strings.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginLogReporter.getInstance().reportLoginDetailed(Constants.LOG_TYPE_LOGIN_FAILED, "", "",
                        account, "", "");
            }
        });
    }

}
