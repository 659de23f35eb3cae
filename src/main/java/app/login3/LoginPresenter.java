/*
 * Drives the launch and login screens of LoginView: it chooses which splash to show, decides from
 * stored token timestamps whether to go home or back to login, and refreshes the organisation
 * config and action menu. Storage and the action-menu request come from the LoginConfigStore
 * model. Login status, config and the selected org come from the account provider captured at
 * construction. Both asynchronous flows deliver results on the Android main thread and register
 * their Disposable with mCompositeDisposable.
 */
package app.login3;

import android.text.TextUtils;

import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;
import main.MainSettings;
import com.google.gson.Gson;
import com.telrolia.ecloudbase.common.EPConfigBean;
import com.telrolia.ecloudbase.common.EPConfigManager;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_login.api.bean.EPConfigResponseBean;
import com.telrolia.module_login.api.bean.OrgConfig;

import retrofit2.HttpException;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import login.LoginApi;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import scheduler.RxSchedulers;
import network.ApiManager;

public class LoginPresenter extends BasePresenter<LoginView, LoginConfigStore> {

    public final IAccountProvider accountProvider;

    public LoginPresenter() {
        accountProvider = AppContext.getAccountProvider();
    }

    /**
     * Picks one display in priority order: the splashPage backgroundImageUrl from the account
     * config when logged in, then the default splash if MainSettings.defaultSplash is set, then
     * the org sysName when logged in. A logged-out user without the default flag gets no view
     * call.
     */
    public void loadSplashPage() {
        String splashImageUrl = "";
        if (accountProvider.isLogin()) {
            try {
                JSONObject config = new JSONObject(accountProvider.getConfig());
                JSONObject splashPage = config.optJSONObject("splashPage");
                if (splashPage != null) {
                    splashImageUrl = splashPage.optString("backgroundImageUrl");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(splashImageUrl)) {
            mView.showSplashImage(splashImageUrl);
        } else {
            if (MainSettings.defaultSplash) {
                mView.showDefaultSplash();
            } else {
                if (accountProvider.isLogin()) {
                    try {
                        // A malformed selected-org string is swallowed here, so no splash method
                        // is called.
                        JSONObject org = new JSONObject(accountProvider.getSelectedOrg());
                        String sysName = org.optString("sysName");
                        mView.showSysName(sysName);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public boolean isPolicyAgreed() {
        return mModel.isPolicyAgreed();
    }

    public void setPolicyAgreed(boolean agreed) {
        mModel.setPolicyAgreed(agreed);
    }

    /**
     * Computes a state code on the IO scheduler from the two stored timestamps and maps it to a
     * view call: 2 goes to login, while 0 and 1 show home, and any error also shows home.
     */
    public void checkLoginState() {
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                        Long tokenTimestamp = mModel.readTimestamp("login_token_timestamp");
                        Long refreshTimestamp = mModel.readTimestamp("refreshToken_timestamp");
                        long currentTime = System.currentTimeMillis();
                        // 0: no token or token valid for more than a day,
                        // 1: token expires soon but refresh token is still valid,
                        // 2: token expires soon and refresh token has expired
                        if (tokenTimestamp == 0) {
                            emitter.onNext(0);
                        } else {
                            // The threshold is 86,400,000 ms (one day). A token timestamp two
                            // hours ahead of now gives 7,200,000, which is below it, so the
                            // refresh timestamp decides between 1 and 2; a timestamp already past
                            // now also falls here.
                            if (tokenTimestamp - currentTime < 1000 * 60 * 60 * 24) {
                                // A refresh timestamp of 0 (not stored) is always behind now,
                                // giving 2.
                                if (refreshTimestamp - currentTime > 0) {
                                    emitter.onNext(1);
                                } else {
                                    emitter.onNext(2);
                                }
                            } else {
                                emitter.onNext(0);
                            }
                        }
                    }
                }, BackpressureStrategy.DROP).subscribeOn(RxSchedulers.getIoScheduler()).map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer result) throws Exception {
                        if (result == 1) {
                        }
                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) throws Exception {
                        if (result == 2) {
                            mView.navigateToLogin();
                        } else {
                            mView.showHome();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showHome();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Emits the server config for the current sysId and the locally stored configVersion. When
     * sysId is empty or the request fails, onErrorReturnItem substitutes an empty OrgConfig, so
     * this stream never terminates with an error.
     */
    public Flowable<OrgConfig> fetchOrgConfig() {
        return Flowable.just("")
                .flatMap(new Function<String, Publisher<OrgConfig>>() {
                    @Override
                    public Publisher<OrgConfig> apply(String tick) throws Exception {
                        // Reading sysId and the test flag inside flatMap defers them to
                        // subscription time rather than to when this method is called.
                        String sysId = AccountConfigHelper.getSysId();
                        boolean isTest = mModel.isTestOpen();
                        String configVersion = mModel.getConfigVersion(sysId, isTest);
                        if (!TextUtils.isEmpty(sysId)) {
                            return ApiManager.getRetrofit().create(LoginApi.class)
                                    .getAppConfig(AppConstants.appId, sysId, configVersion, isTest);
                        } else {
                            return Flowable.error(new Throwable("不需要获取配置"));
                        }
                    }
                })
                .subscribeOn(RxSchedulers.getMainScheduler())
                .onErrorReturnItem(new OrgConfig());
    }

    public void syncOrgConfig() {
        // zipWith pairs one OrgConfig with one action-menu response, so the combiner runs only
        // after both have arrived.
        Disposable disposable = fetchOrgConfig()
                .zipWith(mModel.fetchActionMenu(), new BiFunction<OrgConfig, EPConfigResponseBean, Boolean>() {
                    @Override
                    public Boolean apply(OrgConfig orgConfig, EPConfigResponseBean epConfigResponseBean) throws Exception {
                        // The action-menu data is saved to EPConfigManager before the org config
                        // is handled, and the org data is persisted only when present, keyed by
                        // its own sysId.
                        EPConfigBean epConfigBean = epConfigResponseBean.getData();
                        EPConfigManager.INSTANCE.saveConfig(epConfigBean);

                        OrgConfig.DataBean dataBean = orgConfig.getData();
                        if (dataBean != null) {
                            mModel.saveOrgConfig(dataBean.getSysId(), new Gson().toJson(dataBean), mModel.isTestOpen());
                        }
                        return true;
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mView.updateLoginState(accountProvider.isLogin());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only an HTTP 401 shows the auth-expired view; it can come from the
                        // action-menu request, since fetchOrgConfig swallows its own errors. Every
                        // other failure refreshes the login state as a success would.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                            mView.showAuthExpired();
                        } else {
                            mView.updateLoginState(accountProvider.isLogin());
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public LoginConfigStore getModel() {
        return new LoginConfigStore();
    }
}
