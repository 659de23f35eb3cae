/*
 * Drives the login screen's device binding, WeChat binding and organization selection, reporting
 * results to LoginView. weChatLogin binds the account, then selectOrg persists the user and
 * organization list through LoginModel. It then either logs straight into a single organization
 * via loginWithOrg or shows the list for the user to pick from. Each subscription is added to
 * mCompositeDisposable, and verifyPhone and weChatLogin cast mView to AppCompatActivity, so the
 * view must be an activity.
 */
package login3;

import androidx.appcompat.app.AppCompatActivity;
import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.LoginLogReporter;
import com.google.gson.Gson;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.api.bean.WeChatLogin;
import constants.Constants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.List;
import login2.LoginManager2;
import scheduler.RxSchedulers;
import app.executor.ThreadPool;
import app.retry.DataTransformer;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {

    /**
     * 注册设备
     */
    public void verifyPhone(String phoneNumber) {
        mView.showProgress();
        // The device type sent is AppConstants.appId and the device name is the app_name string
        // resource; progress is hidden on both the result path and the error path.
        Disposable disposable = mModel.postLoginRequest(phoneNumber,
                AppConstants.appId,
                AppContext.getApplication().getString(R.string.app_name)
        ).subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.of((AppCompatActivity) mView))
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpBean>() {
                    @Override
                    public void accept(BaseHttpBean baseHttpBean) throws Exception {
                        mView.hideProgress();
                        if (baseHttpBean.isSuccess()) {
                            mView.onBindSuccess();
                        } else {
                            // A non-success response shows its error text as a toast, while the
                            // thrown-error path only logs.
                            mView.showToast(baseHttpBean.getError().getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public final void loginWithOrg(String phoneNumber, WeChatLogin.DataBean.OrgBean data) {
        mView.showProgress();
        // The whole OrgBean is passed as JSON alongside its individual fields, and the integer
        // ecReqTokenEnable becomes true only when it equals 1.
        Disposable disposable = LoginManager2.getInstance().login(data.getApiUrl(),
                data.getTokenV(),
                data.getPwdType(),
                phoneNumber,
                data.getUserPwd(),
                data.getSysId(),
                new Gson().toJson(data),
                data.isOpenTest(),
                data.getEcReqTokenEnable() == 1,
                new LoginManager2.LoginCallback() {
                    @Override
                    public void onFailure() {
                        mView.hideProgress();
                        mView.onBindError();
                    }

                    @Override
                    public void onOrgsLoaded(List<Login.DataBean> orgs) {
                        mView.hideProgress();
                        mView.showOrgList(mModel.getLoginOrgList(), phoneNumber);
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        // The message is not displayed; this path ends the same way as onFailure.
                        mView.hideProgress();
                        mView.onBindError();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 绑定微信
     *
     * @param phone  手机号
     * @param code   验证码
     * @param openId openId
     */
    public void weChatLogin(String phone, String code, String openId, String appId) {
        // The appId parameter is ignored; AppConstants.appId is always sent.
        Disposable disposable = mModel.bindWeChat(phone, code, openId, AppConstants.appId).subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.of((AppCompatActivity) mView))
                .onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatLogin>() {
                    @Override
                    public void accept(WeChatLogin weChatLogin) throws Exception {
                        // No progress indicator is shown for this request. Success with data and a
                        // status of "0" counts as a failed binding and shows the error text in a
                        // dialog; any other status toasts success and moves on to organization
                        // selection.
                        if (weChatLogin.isSuccess() && weChatLogin.getData() != null) {
                            WeChatLogin.DataBean dataBean = weChatLogin.getData();
                            if ("0".equals(dataBean.getStatus())) {
                                mView.onBindError();
                                mView.showMsgDialog(weChatLogin.getError().getErrorText());
                            } else {
                                mView.showToast(AppContext.getApplication().getString(R.string.login_bind_success_text));
                                selectOrg(dataBean);
                            }
                        } else {
                            // When the response is unsuccessful or has no data, and also on a
                            // thrown error below, the login type is still saved and a login report
                            // is sent before the bind error is shown.
                            mModel.saveLoginType();
                            reportLogin();
                            mView.onBindError();
                            mView.showMsgDialog(weChatLogin.getError().getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mModel.saveLoginType();
                        reportLogin();
                        mView.onBindError();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public final void selectOrg(WeChatLogin.DataBean dataBean) {
        // Persisting before branching lets getLoginOrgList rebuild this same list later, for
        // example after onOrgsLoaded.
        mModel.saveLoginUser(AppContext.encodeNumber(dataBean.getPhoneNumber()));
        mModel.saveOrgList(new Gson().toJson(dataBean.getOrg()));
        mModel.saveLoginType();
        // Exactly one organization logs in directly; zero or several show the list, so an empty
        // org list leads to an empty picker rather than a login. getOrg() must be non-null here.
        if (dataBean.getOrg().size() == 1) {
            //只有一个选项的时候，跳过选择界面。
            WeChatLogin.DataBean.OrgBean orgBean = dataBean.getOrg().get(0);
            loginWithOrg(dataBean.getPhoneNumber(), orgBean);
        } else {
            mView.showOrgList(dataBean.getOrg(), dataBean.getPhoneNumber());
        }
    }

    public final void reportLogin() {
        // The callers shown run on the Android main thread after observeOn, so the report is
        // handed to ThreadPool to keep it off that thread.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginLogReporter.getInstance().reportLogin(Constants.LOGIN_REPORT_TYPE);
            }
        });
    }

    public void agreePolicy() {
        mModel.agreePolicy();
    }

    @Override
    public LoginModel getModel() {
        // Returns a fresh LoginModel on each call.
        return new LoginModel();
    }
}
