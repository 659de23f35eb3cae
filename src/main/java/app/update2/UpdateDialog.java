/*
 * Shows a one-time app update dialog, then fetches, checks and installs an update package when the
 * progress button is pressed. Callers configure it through the chained setters before show,
 * because initViews reads those fields when the view is created. A press passes a one-second click
 * guard and an install-permission request, then startUpdate picks one of two paths. Forced updates
 * stay on screen, reuse or download the package into AppContext's download directory and install
 * it. Optional updates close the dialog and either install a matching cached file or hand the URL
 * to BackgroundDownloader. Both paths compare the file's MD5 with md5 and keep their subscriptions
 * in fields that onDestroyView disposes.
 */
package app.update2;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseApplication;
import com.telrolia.ecloudbase.widget.progress.UpdateProgressView;

import app.download2.ProgressListener;

import util.FileUtils;
import util.AppInfoUtil;

import base.BaseDialog2;

import okhttp3.ResponseBody;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import permission.PermissionHelper;

import logging.Logger2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.core2.AppContext;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import app.permission.callback.PermissionCallback;

import network.ApiManager;
import api.ApiService2;

import downloader.BackgroundDownloader;

import org.reactivestreams.Publisher;

import app.core2.FileHasher;

public class UpdateDialog extends BaseDialog2 implements View.OnClickListener, ProgressListener {

    // 全局标记，避免重复显示更新对话框
    public static boolean showing;

    public String downloadUrl;
    public String versionName;
    public String updateContent;
    /**
     * Empty means no checksum is known: the cached-file checks then always treat the file as
     * invalid, and a fresh forced download skips verification.
     */
    public String md5 = "";
    /**
     * Passed to AppInfoUtil.installApk; if it is still empty at install time it is replaced with
     * the package name.
     */
    public String authority = "";

    /**
     * Decides both the dialog behaviour in initViews and the download path in startUpdate.
     */
    public boolean forceUpdate;

    /**
     * Assigned in initViews; onProgress and the forced-download error handler use it, so they need
     * the view to exist.
     */
    public UpdateProgressView progressView;

    /**
     * Both disposables are kept so a second press can tell a run is still active and so
     * onDestroyView can cancel it.
     */
    public Disposable forceDisposable;
    public Disposable cacheDisposable;
    /**
     * Set before the forced chain starts and cleared in both its success and error handlers; while
     * it is set, forceDownload returns without starting another download.
     */
    public final AtomicBoolean downloading = new AtomicBoolean(false);


    @Override
    public void show(FragmentManager manager) {
        if (!showing) {
            showing = true;
            super.show(manager);
        }
    }

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_update, null, false);
        initViews(view);
        return view;
    }
    /**
     * Download progress callback: on done the view goes back to text mode. Otherwise the
     * percentage is computed in long arithmetic before the int cast, so 512 of 2048 bytes gives
     * 51200 / 2048 = 25, where dividing first would give 0.
     */
    @Override
    public void onProgress(long progress, long total, boolean done) {
        if (done) {
            progressView.setStatus(UpdateProgressView.MODE_TEXT);
        } else {
            progressView.setProgress((int) (progress * 100 / total));
        }
    }


    /**
     * Reads versionName, updateContent and forceUpdate, so the setters must run before the view is
     * inflated. It fills the version title through a format string, makes the notes scrollable and
     * routes the close icon and progress view to onClick.
     */
    public final void initViews(View view) {
        final ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        final TextView tvNewVersion = view.findViewById(R.id.tvNewVerson);
        tvNewVersion.setText(String.format(
                view.getContext().getResources().getString(R.string.base_dialog_new_version),
                versionName));

        final TextView tvUpdateContent = view.findViewById(R.id.tvUpdateContent);
        tvUpdateContent.setText(updateContent);
        tvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        progressView = view.findViewById(R.id.progressView);
        ///更新文字
        progressView.setOnClickListener(this);
        // The button text tells the user whether the update runs now or in the background.
        progressView.setText(forceUpdate ?
                view.getContext().getResources().getString(R.string.base_dialog_update_now) :
                view.getContext().getResources().getString(R.string.base_dialog_update_background));

        //对于强制更新，不允许取消Dialog
        if (forceUpdate) {
            // A forced update cannot be dismissed by back, by an outside touch or by the close
            // icon; the tips rows stay visible only in that mode.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            imgClose.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tvTips).setVisibility(View.GONE);
            view.findViewById(R.id.tvTipsContent).setVisibility(View.GONE);
        }
    }

    /**
     * Time of the last accepted press on the progress view in milliseconds; it starts at 0, so the
     * first press always passes.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgClose) {
            dismiss();
        } else if (id == R.id.progressView) {
            long currentTimeMillis = System.currentTimeMillis();            //防止快速双击
            // Accepts a press only if it comes more than 1000 ms after the last accepted one:
            // after a press at 5000, one at 5800 is ignored and one at 6001 starts another
            // permission request.
            if (currentTimeMillis - lastClickTime > 1000) {
                lastClickTime = currentTimeMillis;
                // The update starts only after the install permission is granted; a denial just
                // logs and shows a toast.
                requestInstallPermission(new PermissionCallback() {
                    @Override
                    public void permissionDenied(List<String> missedPermissions) {
                        Logger2.log("没有安装未知安装包权限");
                        Toast.makeText(AppContext.getContext(), "未允许安装权限，暂时无法完成更新！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void permissionsAllGranted(List<String> grantedPermissions) {
                        Logger2.log("安装未知安装包权限已被授予，可以下载更新");
                        startUpdate();   //主要是下载和更新
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any running cache check or forced download so their handlers do not act on a
        // view that is gone.
        if (forceDisposable != null) {
            forceDisposable.dispose();
        }
        if (cacheDisposable != null) {
            cacheDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Builds the cache path for background updates in the app-specific external Downloads
     * directory, using a name guessed from the URL and its MIME type. This is a different location
     * from the one forceDownload uses under AppContext's download directory.
     */
    public final File getApkFile(String url) {
        String fileName = URLUtil.guessFileName(url, FileUtils.getName(url), AppInfoUtil.getMimeType(url));
        File downDir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(downDir, fileName);
    }

    //region 更新包的下载
    public final void startUpdate() {
        // Forced updates keep the dialog open while downloading; optional ones close it whatever
        // the cache check finds.
        if (forceUpdate) {
            forceDownload();
        } else {
            checkLocalApkInBackground();
        }
    }
    /**
     * Result of a cache lookup: valid is true only when a file exists and its MD5 matches md5, and
     * file is null whenever valid is false.
     */
    public static class CheckResult {
        public File file;
        public boolean valid;

        public CheckResult(File file, boolean valid) {
            this.file = file;
            this.valid = valid;
        }

        public static boolean isValid(CheckResult result) {
            return result.valid;
        }

        public static File getFile(CheckResult result) {
            return result.file;
        }
    }
    public final void checkLocalApkInBackground() {
        // Returns while an earlier check is still running, so repeated presses do not start
        // parallel hashing.
        if (cacheDisposable != null && !cacheDisposable.isDisposed()) {
            return;
        }

        // Hashing runs on the io scheduler and the result is handled on the main thread, where the
        // dismissal and the install start.
        cacheDisposable = Observable.create(new ObservableOnSubscribe<CheckResult>() {
            @Override
            public void subscribe(ObservableEmitter<CheckResult> emitter) throws Exception {
                final File localCache = getApkFile(UpdateDialog.this.downloadUrl);
                // A missing file, an empty md5 or a different hash all lead to an invalid result;
                // the hash comparison ignores case.
                if (localCache.exists()) {
                    String fileMd5 = FileHasher.INSTANCE.computeFileMd5(localCache);
                    if (!TextUtils.isEmpty(UpdateDialog.this.md5) &&
                            fileMd5.equalsIgnoreCase(UpdateDialog.this.md5)) {
                        emitter.onNext(new CheckResult(localCache, true));
                        emitter.onComplete();
                        return;
                    }
                }
                emitter.onNext(new CheckResult(null, false));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckResult>() {
                    @Override
                    public void accept(CheckResult result) throws Exception {
                        // The dialog closes first in both branches; a valid cache is installed at
                        // once, and any other result starts a background download of downloadUrl.
                        if (CheckResult.isValid(result)) {
                            Logger2.log("后台下载文件完整，直接使用");
                            // 文件完整，则直接安装
                            dismissAllowingStateLoss();
                            installApk(CheckResult.getFile(result));
                        } else {
                            Logger2.log("后台更新重新下载文件");
                            // 文件不完整，则执行文件的重新下载
                            dismissAllowingStateLoss();
                            BackgroundDownloader.start(AppContext.getContext(),
                                    UpdateDialog.this.downloadUrl);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error during lookup or hashing is handled like a missing file: the
                        // dialog closes and the background download starts.
                        Logger2.log("后台更新获取文件出现异常:" + throwable.getMessage());

                        // 出现异常，则执行文件的重新下载
                        dismissAllowingStateLoss();
                        BackgroundDownloader.start(AppContext.getContext(),
                                UpdateDialog.this.downloadUrl);
                    }
                });
    }
    /**
     * 强制更新，后台直接下载更新包并进行安装
     */
    public final void forceDownload() {
        // Two guards apply: a live forceDisposable or a set downloading flag each make the call do
        // nothing.
        if (forceDisposable != null && !forceDisposable.isDisposed()) {
            return;
        }

        if (!downloading.get()) {
            downloading.set(true);
            // The first stage emits exactly one CheckResult for the file named from downloadUrl's
            // name and suffix in AppContext's download directory.
            forceDisposable = Flowable.create(new FlowableOnSubscribe<CheckResult>() {
                @Override
                public void subscribe(FlowableEmitter<CheckResult> flowableEmitter) throws Exception {
                    //查询下载目录下是否存在apk
                    File file = new File(AppContext.getDownloadDir(),
                            FileUtils.getName(downloadUrl) +
                                    FileUtils.getSuffix(downloadUrl));
                    // The same rule as the background check applies: only an existing file whose
                    // hash matches a non-empty md5, ignoring case, counts as valid.
                    if (file.exists()) {
                        String fileMd5 = FileHasher.INSTANCE.computeFileMd5(file);
                        if (!TextUtils.isEmpty(md5) && fileMd5.equalsIgnoreCase(md5)) {
                            Logger2.log("强制更新的更新文件完整，直接使用");
                            flowableEmitter.onNext(new CheckResult(file, true));
                            flowableEmitter.onComplete();
                        } else {
                            flowableEmitter.onNext(new CheckResult(null, false));
                            flowableEmitter.onComplete();
                        }
                    } else {
                        //没有的话再去下载文件
                        flowableEmitter.onNext(new CheckResult(null, false));
                        flowableEmitter.onComplete();
                    }
                }
            }, BackpressureStrategy.DROP)
                    //接着对这个结果进行处理  即下载文件
                    .flatMap(new Function<CheckResult, Publisher<File>>() {
                        @Override
                        public Publisher<File> apply(CheckResult result) throws Exception {
                            // A valid result reuses the existing file; an invalid one is replaced
                            // by the download stream.
                            if (CheckResult.isValid(result)) {
                                if (CheckResult.getFile(result) != null) {
                                    //先确定是否是真实的文件的 如果是就返回文件，否则根据downloadUrl构建
                                    return Flowable.just(CheckResult.getFile(result));
                                } else {
                                    return Flowable.just(new File(AppContext.getDownloadDir(),
                                            FileUtils.getName(downloadUrl) + FileUtils.getSuffix(downloadUrl)));
                                }
                            } else {
                                Logger2.log("下载强制更新文件");
                                // The download request is created with this dialog passed to
                                // ApiManager, and the body is written to disk on the io scheduler.
                                return ApiManager.getInstance()
                                        .create(UpdateDialog.this, ApiService2.class)
                                        .download(downloadUrl)
                                        .subscribeOn(Schedulers.io())
                                        .map(new Function<ResponseBody, File>() {
                                            @Override
                                            public File apply(ResponseBody body) throws Exception {
                                                File file = new File(AppContext.getDownloadDir(),
                                                        FileUtils.getName(downloadUrl) +
                                                                FileUtils.getSuffix(downloadUrl));
                                                // A failed write or a hash mismatch deletes the
                                                // partial file and throws, so the chain ends in the
                                                // error handler instead of installing. When md5 is
                                                // empty the written file is accepted without a
                                                // check.
                                                if (!FileUtils.writeFile(body.byteStream(), file)) {
                                                    file.delete();
                                                    throw new IOException("download failed: " + downloadUrl);
                                                }
                                                if (!TextUtils.isEmpty(md5)) {
                                                    String fileMd5 = FileHasher.INSTANCE.computeFileMd5(file);
                                                    if (fileMd5 == null || !fileMd5.equalsIgnoreCase(md5)) {
                                                        file.delete();
                                                        throw new IOException("downloaded file md5 mismatch");
                                                    }
                                                }
                                                return file;
                                            }
                                        });
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .onTerminateDetach()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            // The flag is cleared on both outcomes so a later press can retry.
                            downloading.set(false);
                            installApk(file);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            downloading.set(false);
                            // On failure the progress view goes back to text mode and a toast
                            // reports the error; the dialog stays open so the user can press
                            // again.
                            progressView.setStatus(UpdateProgressView.MODE_TEXT);
                            Toast.makeText(AppContext.getContext(),
                                    AppContext.getContext().getResources().getString(R.string.base_toast_update_failed),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    //endregion

    //region 更新包的安装
    /**
     * 下载完成的更新包安装
     */
    public final void installApk(final File file) {

        // Asks for the install permission again. Both callbacks call AppInfoUtil.installApk with
        // the same arguments, so installation is attempted even after a denial, which only adds a
        // toast and a log entry.
        requestInstallPermission(new PermissionCallback() {
            @Override
            public void permissionDenied(List<String> missedPermissions) {
                Toast.makeText(AppContext.getContext(),
                        "安装权限未授予！",
                        Toast.LENGTH_SHORT).show();

                Logger2.log("准备安装时，获取安装应用权限被拒绝:" + missedPermissions.size());
                // authority falls back to the package name; the third argument is always the
                // package name plus .fileprovider.
                if (TextUtils.isEmpty(authority)) {
                    authority = AppContext.getContext().getPackageName();
                }
                AppInfoUtil.installApk(AppContext.getContext(),
                        authority,
                        AppContext.getContext().getPackageName() + ".fileprovider",
                        file.getAbsolutePath());
            }

            @Override
            public void permissionsAllGranted(List<String> grantedPermissions) {
                Logger2.log("准备安装时，获取安装应用权限为已允许");
                if (TextUtils.isEmpty(authority)) {
                    authority = AppContext.getContext().getPackageName();
                }
                AppInfoUtil.installApk(AppContext.getContext(),
                        authority,
                        AppContext.getContext().getPackageName() + ".fileprovider",
                        file.getAbsolutePath());
            }
        });
    }
    //endregion

    //region 权限的请求模块
    public final void requestInstallPermission(PermissionCallback callback) {
        // On API 23 and above the request needs a FragmentActivity: the dialog's own activity, or
        // else the top activity from BaseApplication if it is one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Activity activity1 = BaseApplication.getTopActivity();
                if (activity1 instanceof FragmentActivity) {
                    activity = (FragmentActivity) activity1;
                }
            }

            // With no usable activity the method returns without calling either callback, so the
            // pending update or install does not happen.
            if (activity == null) {
                return;
            }

            List<String> permissions = new ArrayList<String>();
            permissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
            PermissionHelper.INSTANCE.requestPermissions(activity, permissions, callback);
        } else {
            // Below API 23 the callback is treated as granted at once, with an empty list.
            callback.permissionsAllGranted(Collections.<String>emptyList());
        }
    }
    //endregion

    //region 链式设置方法
    public UpdateDialog setDownloadUrl(String url) {
        // Each setter returns this for chaining; the values must be set before the view is
        // created, because initViews reads them.
        this.downloadUrl = url;
        return this;
    }

    public UpdateDialog setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateDialog setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateDialog setMd5(String value) {
        // Passing an empty value skips MD5 verification of fresh forced downloads, and cached
        // files then never count as valid.
        this.md5 = value;
        return this;
    }

    public UpdateDialog setAuthority(String value) {
        this.authority = value;
        return this;
    }

    public UpdateDialog setForceUpdate(boolean enable) {
        this.forceUpdate = enable;
        return this;
    }

    // 传入true时重置全局显示标记，允许再次显示
    public UpdateDialog setShowing(boolean showing) {
        // Only true has an effect: it clears the shared flag so the next show can display. Passing
        // false leaves the flag unchanged.
        if (showing) {
            UpdateDialog.showing = false;
        }
        return this;
    }
    //endregion

}
