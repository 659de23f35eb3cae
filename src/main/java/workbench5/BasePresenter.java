/*
 * Extends the shared MVP presenter with two flows: deciding whether a tapped menu item opens a
 * submenu, and launching or downloading an external app. The menu lookup runs on an io thread
 * against MenuRepository, and the result goes back to the view on the main thread. openApp either
 * launches an installed package or hands off to downloadAndInstall, which streams the APK into the
 * download directory and then installs it on the main thread. The presenter passes itself to the
 * model as the progress listener, and downloadDisposable holds the one running download that both
 * cancelDownload and the re-entry guard check.
 */
package workbench5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.telrolia.module_workbench.R;

import account2.AccountUtils;
import app.core2.AccountConfigHelper;
import app.core2.AppContext;
import app.download2.ProgressListener;
import app.retry.DataTransformer;
import okhttp3.ResponseBody;
import entity.BadgeItem;
import io.reactivex.disposables.Disposable;
import util.AppInfoUtil;
import util.FileUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import workbench2.MenuRepository;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class BasePresenter<T extends BaseView, P extends BaseModel> extends com.telrolia.ecloudbase.mvp.presenter.BasePresenter<T, P> implements ProgressListener {

    //APK下载任务
    public Disposable downloadDisposable;

    //取消APK下载
    public void cancelDownload() {
        // A download that already finished or was cancelled is skipped. The field keeps the
        // disposed object, so the guard in downloadAndInstall lets a new download start.
        if (downloadDisposable != null
                && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
    }

    /**
     * 加载子菜单
     *
     * @param item 父菜单
     */
    public void loadMenuItem(final BadgeItem item) {
        // The repository lookup runs off the main thread. The subscription is added to
        // mCompositeDisposable, so it is dropped together with the presenter.
        Disposable disposable = io.reactivex.Flowable.just(item)
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .map(new Function<BadgeItem, List<BadgeItem>>() {
                    @Override
                    public List<BadgeItem> apply(BadgeItem badgeItem) throws Exception {
                        //读取subMenu
                        return MenuRepository.findMenusByParent(badgeItem.appId,
                                badgeItem.depId, badgeItem.userId, badgeItem.menuId);
                    }
                })
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BadgeItem>>() {
                    @Override
                    public void accept(List<BadgeItem> children) throws Exception {
                        // An item with no children is a leaf, so the view shows it; one or more
                        // children make the view open it as a group.
                        if (children.size() == 0) {
                            ((BaseView) mView).showMenuItem(item);
                        } else {
                            ((BaseView) mView).openSubGroup(item);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, so the view gets no callback and nothing happens
                        // on screen.
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void openApp(Context context, String packageName, String downloadUrl, String openUrl) {
        // Both values are required because either the installed package or the download url may be
        // needed below.
        if (TextUtils.isEmpty(packageName)
                || TextUtils.isEmpty(downloadUrl)) {
            ((BaseView) mView).showToast(context.getString(R.string.workbench_pkg_apkurl_needed));
            return;
        }

        //检测是否已安装
        boolean isApk = AppInfoUtil.isAppInstalled(context, packageName);
        if (isApk) {
            //通过packname
            Intent intent = new Intent();
            // 配置scheme协议
            try {
                // If openUrl is null or cannot be parsed, the exception is caught and the intent
                // keeps no data; the empty check below then skips the deep link.
                Uri.Builder uriBuilder = Uri.parse(openUrl).buildUpon();
                uriBuilder.appendQueryParameter("user", AppContext.decodeNumber(AccountConfigHelper.getLoginPhone2()));
                uriBuilder.appendQueryParameter("userId", AccountUtils.getSelectedOrgUserId());
                uriBuilder.appendQueryParameter("sysId", AccountUtils.getSelectedOrgSysId());
                Uri uri = uriBuilder.build();
                intent.setData(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean isOpenApp = false;

            // The deep link is used only when openUrl is set and some activity resolves the
            // intent; otherwise the package's own launch intent is started.
            if (!TextUtils.isEmpty(openUrl)) {
                isOpenApp = AppInfoUtil.canResolveIntent(context, intent);
            }

            if (isOpenApp) {
                ((BaseView) mView).startActivity(intent);
            } else {
                // 将该app的包名传进去
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                ((BaseView) mView).startActivity(intent);
            }
        } else {
            //通过url
            if (URLUtil.isValidUrl(downloadUrl)) {
                // An invalid download url ends the call silently, with no toast.
                downloadAndInstall(context, packageName, downloadUrl);
            }
        }
    }

    public final void downloadAndInstall(final Context context, final String packageName, final String url) {
        // Only one download runs at a time, and a second call returns without feedback. RxJava
        // marks a lambda subscriber disposed once it completes or fails, so a finished download
        // does not block the next one.
        if (downloadDisposable != null
                && !downloadDisposable.isDisposed()) {
            return;
        }
        // The same subscription goes into the field for cancelDownload and into the composite for
        // presenter teardown.
        Disposable disposable = downloadDisposable = ((BaseModel) mModel).fetchFile(BasePresenter.this, url)
                .compose(DataTransformer.<ResponseBody>createContextTransformer(context))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        File file = new File(AppContext.getDownloadDir(), FileUtils.getFileName(url) + FileUtils.getFileExtension(url));
                        // A file left by an earlier download is reused only when its size equals
                        // the response length. An unknown length of -1 never matches, so in that
                        // case the body is written again.
                        if (file.exists() && file.length() == responseBody.contentLength()) {
                            return file;
                        } else {
                            if (!FileUtils.writeStreamToFile(responseBody.byteStream(), file)) {
                                // The partial file is removed so a later attempt cannot reuse it,
                                // and the throw routes to the error consumer.
                                file.delete();
                                throw new IOException("下载失败:" + url);
                            }
                        }
                        return file;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // For example, a host package com.example.app gives the authority
                        // com.example.app.fileprovider.
                        String authority = context.getPackageName() + ".fileprovider";
                        AppInfoUtil.installApk(context, packageName, authority, file.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told the download failed; the subscriber is now terminated,
                        // so the guard allows a retry.
                        throwable.printStackTrace();
                        ((BaseView) mView).onDownloadFailed();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * fetchFile receives this presenter as its listener, so the model's progress reports arrive
     * here and are passed straight to the view.
     */
    @Override
    public void onProgress(long loaded, long total, boolean done) {
        ((BaseView) mView).showDownloadProgress(loaded, total, done);
    }
}
