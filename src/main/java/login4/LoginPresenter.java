/*
 * Drives login from an auth code: loginWithCode asks LoginModel for the exchange on an io thread,
 * bound to the view's activity lifecycle, and handles the result on the main thread. A status of
 * "0" hands the returned openid and the code to the view; any other status stores the phone
 * number, org list and login type, then either logs in to the sole org directly or asks the view
 * for an org picker. Each subscription is added to mCompositeDisposable.
 */
package login4;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.api.bean.WeChatLogin;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.LoginLogReporter;

import constants.Constants;

import java.util.List;

import app.retry.DataTransformer;

import login2.LoginManager2;

import app.executor.ThreadPool;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {

    public void loginWithCode(String code) {
        // mView must be an AppCompatActivity because it is cast for the lifecycle binding; any
        // other view type throws ClassCastException here.
        Disposable disposable = mModel.requestWeChatLogin(code, AppConstants.appId)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.bindLifecycle((AppCompatActivity) mView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatLogin>() {
                    @Override
                    public void accept(WeChatLogin weChatLogin) throws Exception {
                        mView.hideProgress();
                        WeChatLogin.DataBean data = weChatLogin.getData();
                        // Comparing from the literal side sends a null status to processLoginData
                        // instead of throwing; a null data throws inside this consumer, and RxJava
                        // routes that to the error consumer below.
                        if ("0".equals(data.getStatus())) {
                            mView.onWeChatBound(data.getInfoData().getOpenid(), code);
                        } else {
                            processLoginData(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The login type is saved even on failure, and the failure report runs on
                        // the thread pool, off the main thread.
                        mModel.saveLoginType();
                        ThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                LoginLogReporter.getInstance().reportLogin(Constants.LOGIN_FAILED);
                            }
                        });
                        mView.hideProgress();
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public final void processLoginData(WeChatLogin.DataBean data) {
        mModel.saveUser(AppContext.encodeNumber(data.getPhoneNumber()));
        mModel.saveUserOrgList(new Gson().toJson(data.getOrg()));
        mModel.saveLoginType();

        // Only exactly one org logs in at once; zero or several orgs, for example 0 or 3, go to
        // the picker.
        if (data.getOrg().size() == 1) {
            WeChatLogin.DataBean.OrgBean orgBean = data.getOrg().get(0);
            loginToOrg(data.getPhoneNumber(), orgBean);
        } else {
            mView.showOrgPicker();
        }
    }

    public final void loginToOrg(String phoneNumber, WeChatLogin.DataBean.OrgBean orgBean) {
        mView.showProgress();
        // ecReqTokenEnable is an int flag: only 1 becomes true and any other value becomes false.
        // The whole org is also passed as JSON.
        Disposable disposable = LoginManager2.getInstance().login(orgBean.getApiUrl(), orgBean.getTokenV(), orgBean.getPwdType(),
                phoneNumber, orgBean.getUserPwd(), orgBean.getSysId(), new Gson().toJson(orgBean), orgBean.isOpenTest(),
                orgBean.getEcReqTokenEnable() == 1, new LoginManager2.LoginCallback() {
                    @Override
                    public void onFailure() {
                        mView.hideProgress();
                        // Both failure callbacks hide progress and show an empty error text, while
                        // onOrgsLoaded ignores its list and opens the main screen.
                        mView.showError("");
                    }

                    @Override
                    public void onOrgsLoaded(List<Login.DataBean> orgs) {
                        mView.hideProgress();
                        mView.goToMain();
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        mView.hideProgress();
                        mView.showError("");
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public LoginModel getModel() {
        return new LoginModel();
    }

    public void agreePolicyAndSave() {
        mModel.agreePolicy();
    }
}
