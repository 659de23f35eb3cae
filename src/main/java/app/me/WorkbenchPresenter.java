/*
 * Presents the "me" workbench screen: it shows cached workbench entries and then fresh ones,
 * checks for app updates, and opens each entry. An entry opens either as an in-app route or as an
 * external app, which is downloaded and installed if missing. All work runs as RxJava chains that
 * do I/O on the io scheduler and touch mView only on the main thread. The subscriptions from
 * checkUpdate and downloadApk go into mCompositeDisposable. The single active APK download is
 * tracked in downloadDisposable, which downloadApk and cancelDownload share.
 */
package app.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_me.api.bean.MineWorkbench;

import app.core2.AccountConfigHelper;
import app.core2.AppContext;
import app.core2.DeviceIdUtil;
import app.download2.ProgressListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import org.reactivestreams.Publisher;

import java.io.File;
import java.io.IOException;

import app.retry.DataTransformer;
import io.reactivex.schedulers.Schedulers;
import router.Router2;
import util.AppInfoUtil;
import util.FileUtils;

public class WorkbenchPresenter extends BasePresenter<WorkbenchView, MeModel> {

    /**
     * Holds the one in-flight APK download. While it is not disposed, downloadApk ignores new
     * requests, and cancelDownload disposes it to allow a fresh one.
     */
    public Disposable downloadDisposable;

    @Override
    public MeModel getModel() {
        // Each call builds a new MeModel instead of returning a shared one.
        return new MeModel();
    }

    /**
     * Cache-then-network: the cached workbench is shown first, then the fresh copy is fetched,
     * cached and shown again. The fetch hangs off each cached emission through flatMap, so if the
     * cache source emits nothing, no network fetch happens.
     */
    public void loadWorkbench() {
        mModel.loadCachedWorkbench()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<MineWorkbench, MineWorkbench>() {
                    // Runs on the main thread because of the preceding observeOn, so the cached
                    // data can be pushed to the view before switching back to io for the fetch.
                    @Override
                    public MineWorkbench apply(MineWorkbench mineWorkbench) throws Exception {
                        mView.showWorkbench(mineWorkbench.getData());
                        return mineWorkbench;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<MineWorkbench, Publisher<MineWorkbench>>() {
                    @Override
                    public Publisher<MineWorkbench> apply(MineWorkbench mineWorkbench) throws Exception {
                        return mModel.fetchWorkbench();
                    }
                })
                .map(new Function<MineWorkbench, MineWorkbench>() {
                    @Override
                    public MineWorkbench apply(MineWorkbench mineWorkbench) throws Exception {
                        // Persists the fresh response on the io thread before the view sees it, so
                        // the next call's cached stage shows this copy.
                        mModel.cacheWorkbench(mineWorkbench);
                        return mineWorkbench;
                    }
                })
                .compose(DataTransformer.<MineWorkbench>cacheTransformer(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MineWorkbench>() {
                    @Override
                    public void accept(MineWorkbench response) throws Exception {
                        // Second view update, replacing the cached entries with the fetched ones.
                        mView.showWorkbench(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Offers an update only when the status is "success" and the remote versionCode is greater
     * than the installed one. A signed-in sysId then narrows who sees the update through a white
     * list or a device token list.
     */
    public void checkUpdate() {
        Disposable disposable = mModel.fetchUpdateInfo()
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.<UpdateInfo>networkTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateInfo>() {
                    @Override
                    public void accept(UpdateInfo response) throws Exception {
                        // 更新受白名单和token过滤控制
                        if ("success".equals(response.getStatu()) && response.getResult().getVersionCode() > AppInfoUtil.getVersionCode(AppContext.getApplication())) {
                            String sysId = AccountConfigHelper.getSysId();
                            if (!TextUtils.isEmpty(sysId)) { // 需要进行白名单过滤
                                // A non-empty white list takes precedence over the device token
                                // list. The boolean passed is a plain substring test on the raw
                                // string: white list "A01,B02" with sysId "B02" passes true, and
                                // sysId "B0" would also match.
                                if (!TextUtils.isEmpty(response.getResult().getWhiteList())) { // 白名单
                                    mView.showUpdateDialog(response, response.getResult().getWhiteList().contains(sysId));
                                } else if (!TextUtils.isEmpty(response.getResult().getDeviceToken())) { // token
                                    // With no white list, the device id must appear in the token
                                    // string; otherwise this device is told there is no update.
                                    if (response.getResult().getDeviceToken().contains(DeviceIdUtil.getDeviceId(AppContext.getApplication()))) {
                                        mView.showUpdateDialog(response, false);
                                    } else {
                                        mView.showNoUpdate();
                                    }
                                } else { // 不需要进行过滤
                                    mView.showUpdateDialog(response, false);
                                }
                            } else {
                                // Without a sysId, no filtering applies and every newer version is
                                // offered.
                                mView.showUpdateDialog(response, false);
                            }
                        } else {
                            mView.showNoUpdate();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void cancelDownload() {
        // Disposing ends the download chain without calling either consumer, so the view gets no
        // error callback for a cancel.
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
    }

    public void onItemClick(MineWorkbench.DataBean dataBean, ProgressListener listener) {
        // Type 0 is an in-app page and every other type is an external app. A type-0 entry with an
        // empty route does nothing, and status 2 only shows the disabled message.
        if (dataBean.getType() == 0) { // 原生页面
            if (!TextUtils.isEmpty(dataBean.getRoute())) { // 是否配置了路由
                if (dataBean.getStatus() == 2) {
                    mView.showRouteDisabled();
                } else {
                    openRoute(dataBean);
                }
            }
        } else {
            launchApp(dataBean.getAndPkg(), dataBean.getAndApkUrl(), dataBean.getAndScheme(), listener);
        }
    }

    public final void openRoute(MineWorkbench.DataBean dataBean) {
        Bundle bundle = new Bundle();
        // The entry's url and name travel to the routed page under the keys "url" and "title".
        bundle.putString("url", dataBean.getUrl());
        bundle.putString("title", dataBean.getName());
        Router2
                .route(dataBean.getRoute())
                .putExtras(bundle)
                .start(AppContext.getApplication(), new RouterCallback() {
                    @Override
                    public void onResult(Result result) {
                        // The route counts as failed only when no activity was started, which
                        // covers unknown routes too.
                        if (!result.isActivityStarted()) {
                            mView.showRouteError();
                        }
                    }
                });
    }

    public void launchApp(final String packageName, final String apkUrl, String andScheme, final ProgressListener listener) {
        // Both the package and the APK URL are required even when the app is already installed, so
        // an entry missing its APK URL can never be launched.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(apkUrl)) {
            mView.showInvalidParams();
            return;
        }

        if (AppInfoUtil.isAppInstalled(AppContext.getApplication(), packageName)) {
            Intent intent = new Intent();
            intent.setPackage(packageName);
            try {
                // A null or malformed scheme throws here and is swallowed, leaving the intent
                // without data; the empty-scheme check below then falls back to the launcher
                // intent.
                Uri uri = Uri.parse(andScheme);
                Uri.Builder builder = uri.buildUpon();
                // The login phone, user id and sysId are appended as query parameters, so the
                // target app receives them through the URI.
                builder.appendQueryParameter("user", AppContext.decodeNumber(AccountConfigHelper.getLoginPhone2()));
                builder.appendQueryParameter("userId", AccountConfigHelper.getUserId());
                builder.appendQueryParameter("sysId", AccountConfigHelper.getSysId());
                intent.setData(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scheme intent is used only if some activity in that package can resolve it;
            // otherwise the package's default launch intent is used.
            if (!TextUtils.isEmpty(andScheme) && AppInfoUtil.canResolveIntent(AppContext.getApplication(), intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getApplication().startActivity(intent);
            } else {
                //打开包名意图
                intent = AppContext.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
                AppContext.getApplication().startActivity(intent);
            }
        } else {
            // An invalid download URL for a missing app ends silently, with no view callback.
            if (URLUtil.isValidUrl(apkUrl)) {
                downloadApk(listener, packageName, apkUrl);
            }
        }
    }

    public final void downloadApk(final ProgressListener progressListener, final String packageName, final String apkUrl) {
        // Only one download runs at a time: a second call while one is active returns without
        // starting, even for a different package.
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            return;
        }
        downloadDisposable = mModel.fetchEntryInfo(progressListener, apkUrl)
                .compose(DataTransformer.<ResponseBody>downloadTransformer(AppContext.getApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // The target file is in the app download dir and named from apkUrl, so the
                        // same URL always maps to the same file.
                        File apkFile = new File(AppContext.getDownloadDir(), FileUtils.getFileName(apkUrl) + FileUtils.getFileExtension(apkUrl));
                        // 已经存在相同的安装文件 == 相同的文件大小
                        if (apkFile.exists() && apkFile.length() == responseBody.contentLength()) {
                            return apkFile;
                        }
                        if (!FileUtils.writeStreamToFile(responseBody.byteStream(), apkFile)) {
                            // A partial file is removed so that the length check above does not
                            // later accept it, and the thrown IOException reaches the error
                            // consumer, which calls showDownloadError.
                            apkFile.delete();
                            throw new IOException("下载失败:" + apkUrl);
                        }
                        return apkFile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The authority passed is this app's package name plus ".fileprovider",
                        // which the FileProvider declaration has to match.
                        AppInfoUtil.installApk(AppContext.getApplication(), packageName, AppContext.getApplication().getPackageName() + ".fileprovider", file.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.showDownloadError();
                    }
                });
        mCompositeDisposable.add(downloadDisposable);
    }
}
