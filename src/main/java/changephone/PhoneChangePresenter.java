package changephone;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.api.bean.LoginBody;
import com.telrolia.module_pritedor.bean.Org;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.login2.LoginModel;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import login.LoginApi;
import login2.LoginManager2;
import network.ApiManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设备校验：向账号手机发送绑定设备验证码，验证通过后登录该机构
 */
public class PhoneChangePresenter extends BasePresenter<PhoneChangeView, LoginModel> {

    public static final int COUNTDOWN_SECONDS = 60;

    public Disposable countdown;

    @Override
    public LoginModel getModel() {
        // Each call returns a new LoginModel.
        return new LoginModel();
    }

    /**
     * 发送绑定设备验证码
     */
    public void requestVerifyCode(String phone) {
        mView.showProgress();
        Disposable disposable = ApiManager.getInstance().create(LoginApi.class)
                .bindDevice(phone, AppConstants.appId, AppContext.getApplication().getString(R.string.app_name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Progress is hidden here only on failure.
                    if (bean.isSuccess()) {
                        mView.showCodeSent();
                    } else {
                        mView.hideProgress();
                        // Falls back to a fixed message when the response carries no error.
                        mView.showError(bean.getError() == null ? "验证码发送失败" : bean.getError().getErrorText());
                    }
                }, throwable -> {
                    mView.hideProgress();
                    mView.showError(errorText(throwable, "验证码发送失败"));
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 60 秒倒计时，每秒回调一次，结束时 reset 为 true
     */
    public void startCountdown() {
        // Restarting cancels the running countdown, so two timers never update the text.
        if (countdown != null) {
            countdown.dispose();
        }
        // Emits COUNTDOWN_SECONDS + 1 ticks starting at once: 60, 59, …, 0, one per second. Only
        // the 0 tick passes true.
        countdown = Flowable.intervalRange(0, COUNTDOWN_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
                .map(n -> COUNTDOWN_SECONDS - n)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> {
                    // While seconds remain the text shows them with false. The 0 tick sends the
                    // "get" text with true.
                    if (left > 0) {
                        mView.updateCountdownText(String.format(AppContext.getApplication()
                                .getString(R.string.login_verification_resend_countdown), left + ""), false);
                    } else {
                        mView.updateCountdownText(AppContext.getApplication().getString(R.string.login_verification_get), true);
                    }
                });
        // Also held by the composite, so it ends with the presenter.
        mCompositeDisposable.add(countdown);
    }

    /**
     * 校验验证码（绑定本设备），通过后用该机构登录
     */
    public void submitPhoneChange(String phone, String code, Org.DataBean org) {
        mView.showProgress();
        LoginBody body = new LoginBody();
        body.appId = AppConstants.appId;
        body.phone = phone;
        body.code = code;
        // The action marks this code check as the device-binding one.
        body.action = "bindingDevice";
        // The JSON body declares UTF-8 explicitly.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        Disposable disposable = ApiManager.getInstance().create(LoginApi.class).loginByCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> {
                    // Success alone is not enough: the org chosen earlier must be among the
                    // returned orgs. find copes with null data.
                    Login.DataBean verified = find(login.getData(), org.getSysId());
                    if (!login.isSuccess() || verified == null) {
                        mView.showChangeFailed();
                        return;
                    }
                    // The org list is saved before logging in with the chosen org.
                    mModel.saveOrgList(new Gson().toJson(login.getData()));
                    // Progress is hidden in onOrgsLoaded.
                    loginOrg(verified);
                }, throwable -> mView.showChangeFailed());
        mCompositeDisposable.add(disposable);
    }

    public final void loginOrg(Login.DataBean org) {
        // getEcReqTokenEnable() == 1 turns the int flag into a boolean.
        Disposable disposable = LoginManager2.getInstance().login(org.getApiUrl(), org.getTokenV(), org.getPwdType(),
                org.getPhone(), org.getUserPwd(), org.getSysId(), new Gson().toJson(org), org.isOpenTest(),
                org.getEcReqTokenEnable() == 1, new LoginManager2.LoginCallback() {
                    @Override
                    public void onOrgsLoaded(List<Login.DataBean> loginDataList) {
                        mView.hideProgress();
                        mView.showOrgList(loginDataList);
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        mView.showOrgsUnavailable();
                    }

                    @Override
                    public void onFailure() {
                        mView.showOrgsUnavailable();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public static Login.DataBean find(List<Login.DataBean> orgs, String sysId) {
        if (orgs != null) {
            for (Login.DataBean org : orgs) {
                // A null sysId or a null list always gives null.
                if (sysId != null && sysId.equals(org.getSysId())) {
                    return org;
                }
            }
        }
        return null;
    }

    public static String errorText(Throwable throwable, String fallback) {
        // Only HTTP errors carry a server body; other errors get the fallback.
        if (throwable instanceof retrofit2.HttpException) {
            try {
                // A missing or unparsable error body throws into the catch and yields the
                // fallback.
                BaseHttpBean bean = new Gson().fromJson(((retrofit2.HttpException) throwable).response().errorBody().string(), BaseHttpBean.class);
                if (bean != null && bean.getError() != null) {
                    return bean.getError().getErrorText();
                }
            } catch (Exception ignore) {
            }
        }
        return fallback;
    }
}
