/*
 * Drives the org-picking login screen through LoginView. loadOrgData shows the cached orgs, and
 * fetchOrgs reloads them from the server, falling back to the cache and refreshing it. login
 * either sends an org that needs device-token checks to its detail screen or logs in through
 * LoginManager2. The two loads read on the io scheduler and call the view on the main thread, and
 * each subscription, login's included, is added to mCompositeDisposable.
 */
package app.login.presenter;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_pritedor.bean.Org;

import prefs.PreferenceUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

import login2.LoginManager2;

import io.reactivex.disposables.Disposable;

import policy.PolicyManager;

import logging.Logger2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.core2.DeveloperMode;
import app.core2.AppContext;

import app.retry.DataTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Publisher;

/**
 * 登录逻辑层
 *
 */

public class LoginPresenter extends BasePresenter<LoginView, LoginOrgModel> {
    /**
     * 加载缓存机构
     */
    public void loadOrgData() {
        // Preferences are parsed on the io scheduler, and the single OrgState emitted reaches the
        // view on the main thread.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<OrgState>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<OrgState> emitter) throws Exception {
                OrgState data = new OrgState();
                data.orgs = mModel.getCachedOrgList();
                data.selectedOrg = mModel.getSelectedOrg();
                emitter.onNext(data);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrgState>() {
                    @Override
                    public void accept(OrgState orgState) throws Exception {
                        mView.showOrgs(orgState.orgs, orgState.selectedOrg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Failures in reading or parsing the cache, or thrown by showOrgs, end
                        // here.
                        mView.showLoadError();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Pairs the org list with the saved selection so that both reach showOrgs in one emission.
     */
    public class OrgState {
        public List<Org.DataBean> orgs;
        public Org.DataBean selectedOrg;
    }

    /**
     * 获取机构
     */
    public void fetchOrgs() {
        // Both subscriber branches below hide this progress again.
        mView.showProgress();
        Disposable disposable = mModel.fetchOrg()
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.<Org>getTransformer(AppContext.getApplication()))
                .onErrorReturn(new Function<Throwable, Org>() {
                    // Turns any fetch failure, including one from DataTransformer, into an Org
                    // holding the cached list. The screen still gets data, and network errors
                    // never reach the error consumer below.
                    @Override
                    public Org apply(@NonNull Throwable throwable) throws Exception {
                        Logger2.error("获取接口的机构信息失败！");
                        Org data = new Org();
                        data.setData(mModel.getCachedOrgList());
                        return data;
                    }
                })
                .flatMap(new Function<Org, Publisher<OrgState>>() {
                    @Override
                    public Publisher<OrgState> apply(@NonNull Org org) throws Exception {
                        // Writes the list back as the cache that getCachedOrgList reads; after a
                        // fallback, this rewrites the same cached list.
                        PreferenceUtils.put(AppContext.getApplication(), "login_user_org_list",
                                new Gson().toJson(org.getData()));
                        OrgState data = new OrgState();
                        data.orgs = org.getData();
                        // The selection comes from preferences, not the fetched data, so it stays
                        // whatever was last saved even if that org is absent from the new list.
                        data.selectedOrg = mModel.getSelectedOrg();
                        return Flowable.just(data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrgState>() {
                    @Override
                    public void accept(OrgState data) throws Exception {
                        mView.hideProgress();
                        mView.showOrgs(data.orgs, data.selectedOrg);
                    }
                }, new Consumer<Throwable>() {
                    // Reached only for errors after the fallback, such as in the cache write or
                    // mapping, or for errors thrown by the view in the success consumer.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        mView.showLoadError();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void login(final Org.DataBean org, boolean autoLogin) {
        mView.showProgress();
        // An org with verifyDeviceToken equal to 1 goes to its detail screen instead of logging in
        // here.
        if (org.getVerifyDeviceToken() == 1) {
            // 是否需要验证设备Token
            mView.navigateToOrgDetail(org);
        } else {
            // Manual logins record login_type 7; automatic ones leave the stored type as it was.
            if (!autoLogin) {
                PreferenceUtils.put(AppContext.getApplication(), "login_type", 7);
            }

            // Besides the separate fields, the whole org is also passed as Gson JSON, and
            // ecReqTokenEnable equal to 1 becomes the boolean flag.
            Disposable disposable = LoginManager2.getInstance().login(org.getApiUrl(),
                    org.getTokenV(),
                    org.getPwdType(),
                    org.getPhone(),
                    org.getUserPwd(),
                    org.getSysId(),
                    new Gson().toJson(org),
                    org.isOpenTest(),
                    org.getEcReqTokenEnable() == 1,
                    new LoginManager2.LoginCallback() {
                        // Both failure callbacks hide progress and report failure to PolicyManager
                        // without navigating anywhere.
                        @Override
                        public void onFailure() {
                            mView.hideProgress();
                            PolicyManager.INSTANCE.markFailed();
                        }

                        // Success clears org-related account config and restarts DeveloperMode
                        // before the view moves to the main screen.
                        @Override
                        public void onOrgsLoaded(List<Login.DataBean> loginResults) {
                            mView.hideProgress();
                            PolicyManager.INSTANCE.markSucceeded();

                            AppContext.getAccountProvider().clearOrgRelateConfig();
                            DeveloperMode.restart();
                            mView.navigateToMain();
                        }

                        @Override
                        public void onErrorMessage(String msg) {
                            mView.hideProgress();
                            PolicyManager.INSTANCE.markFailed();
                        }
                    });

            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Returns a new model on each call; its shown methods keep no fields and read preferences
     * every time.
     */
    @Override
    public LoginOrgModel getModel() {
        return new LoginOrgModel();
    }
}
