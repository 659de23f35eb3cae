package app.usercenter;

import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.usercenter.api.bean.ManageBean;
import com.telrolia.usercenter.api.bean.UserInfoBean;

import app.core2.AppContext;

import app.download2.ProgressListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import transform.DataTransformer;

import ug.b_2;

import util.AppInfoUtil;

import wg.e_2;
import wg.h_2;

/**
 * Presenter for the user center. Every subscription goes into mCompositeDisposable. It also
 * receives download progress as a ProgressListener.
 */
public class UserCenterPresenter extends BasePresenter<UserCenterView, UserCenterModel>
        implements ProgressListener {

    /**
     * Assigned nowhere in this class, so cancelUpdate only acts if it is set from outside.
     */
    public b_2 updateDisposable;

    @Override
    public UserCenterModel getModel() {
        return new UserCenterModel();
    }

    public void cancelUpdate() {
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
    }

    public void checkUpdate() {
        b_2 disposable = mModel.fetchUpdateInfo()
                .S(nh.a_2.b())
                .c(DataTransformer.create())
                .z(tg.a_2.a())
                .N(new e_2<UpdateInfo>() {
                    @Override
                    public void accept(UpdateInfo updateInfo) throws Exception {
                        // An update dialog appears only when the status is "success" and the
                        // server version code is above the installed one. Any other status counts
                        // as already up to date. Errors only log, so no message is shown to the
                        // user.
                        if ("success".equals(updateInfo.getStatu())
                                && updateInfo.getResult().getVersionCode() > AppInfoUtil.getVersionCode(AppContext.get())) {
                            mView.showUpdateDialog(updateInfo);
                        } else {
                            mView.showLatestVersion();
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.b(disposable);
    }

    public void loadUserInfo() {
        // Prefer the cached user info; request it from the server when the cache holds no data
        b_2 disposable = Flowable.create(new FlowableOnSubscribe<UserInfoBean>() {
                    @Override
                    public void subscribe(FlowableEmitter<UserInfoBean> emitter) throws Exception {
                        emitter.onNext(mModel.loadCachedUserInfo());
                    }
                }, BackpressureStrategy.DROP)
                .S(nh.a_2.a())
                .p(new h_2<UserInfoBean, hj.a_2<UserInfoBean>>() {
                    @Override
                    public hj.a_2<UserInfoBean> apply(UserInfoBean userInfoBean) throws Exception {
                        // A null data means there is no usable cache. Fetch errors only print, so
                        // the refresh started in initData keeps spinning.
                        if (userInfoBean.getData() == null) {
                            return mModel.fetchUserInfo();
                        }
                        return Flowable.just(userInfoBean);
                    }
                })
                .z(tg.a_2.a())
                .N(new e_2<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        // Whatever is shown gets cached again, including the fresh server result.
                        // Later calls therefore keep using the cache until it is cleared.
                        mModel.cacheUserInfo(userInfoBean);
                        mView.showUserInfo(userInfoBean.getData());
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.b(disposable);
    }

    public void loadManageData() {
        b_2 disposable = mModel.fetchManageData()
                .S(nh.a_2.b())
                .z(tg.a_2.a())
                .N(new e_2<ManageBean>() {
                    @Override
                    public void accept(ManageBean manageBean) throws Exception {
                        mView.showManageData(manageBean.getData());
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any manage data failure ends the refresh and shows the load failed
                        // toast.
                        mView.showLoadFailed();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.b(disposable);
    }

    @Override
    public void onProgress(long currentByte, long totalByte, boolean done) {
        // Progress is forwarded to the view as is, with no thread switch.
        mView.showDownloadProgress(currentByte, totalByte, done);
    }
}
