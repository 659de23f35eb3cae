/*
 * Connects the user center view to its model with RxJava. Each request does its work off the main
 * thread, delivers its result to mView on the Android main thread, and adds its Disposable to
 * mCompositeDisposable. User info is read from the cache first, fetched from the server only when
 * the cache holds no data, and then written back to the cache. Manage data and update checks
 * always go to the network. As a ProgressListener it also forwards download progress to the view.
 */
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import app.retry.DataTransformer;

import util.AppInfoUtil;


public class UserCenterPresenter extends BasePresenter<UserCenterView, UserCenterModel>
        implements ProgressListener {

    /**
     * Cancelled by cancelUpdate, which skips a null or already disposed handle.
     */
    public Disposable updateDisposable;

    /**
     * Creates a fresh model on each call.
     */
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
        Disposable disposable = mModel.fetchUpdateInfo()
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateInfo>() {
                    @Override
                    public void accept(UpdateInfo updateInfo) throws Exception {
                        // An update dialog appears only when the status is "success" and the
                        // server's version code exceeds the installed one: server 15 over
                        // installed 14 shows it, while equal codes show the latest version toast.
                        // Any other status also ends in that toast.
                        if ("success".equals(updateInfo.getStatu())
                                && updateInfo.getResult().getVersionCode() > AppInfoUtil.getVersionCode(AppContext.get())) {
                            mView.showUpdateDialog(updateInfo);
                        } else {
                            mView.showLatestVersion();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; the view gets no callback, so a failed check
                        // shows nothing.
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void loadUserInfo() {
        // Prefer the cached user info; request it from the server when the cache holds no data
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<UserInfoBean>() {
                    @Override
                    public void subscribe(FlowableEmitter<UserInfoBean> emitter) throws Exception {
                        // Reads preferences on the computation scheduler and emits one bean.
                        emitter.onNext(mModel.loadCachedUserInfo());
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.computation())
                .flatMap(new Function<UserInfoBean, Publisher<UserInfoBean>>() {
                    @Override
                    public Publisher<UserInfoBean> apply(UserInfoBean userInfoBean) throws Exception {
                        // A bean without data, as from an empty or unreadable cache, triggers the
                        // server request. Otherwise the cached bean passes through and no request
                        // is made, so a refresh while cached data exists shows the cached data
                        // again.
                        if (userInfoBean.getData() == null) {
                            return mModel.fetchUserInfo();
                        }
                        return Flowable.just(userInfoBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        // Writing back before showing makes the server result the cache used by
                        // the next load.
                        mModel.cacheUserInfo(userInfoBean);
                        mView.showUserInfo(userInfoBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only printed, so closing the refresh header depends on
                        // loadManageData.
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void loadManageData() {
        Disposable disposable = mModel.fetchManageData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ManageBean>() {
                    @Override
                    public void accept(ManageBean manageBean) throws Exception {
                        mView.showManageData(manageBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told first so it can show the message and stop the refresh
                        // header.
                        mView.showLoadFailed();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onProgress(long currentByte, long totalByte, boolean done) {
        // Forwards each progress report unchanged; the view turns it into a percent.
        mView.showDownloadProgress(currentByte, totalByte, done);
    }
}
