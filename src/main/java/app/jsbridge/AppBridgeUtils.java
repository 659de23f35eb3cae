/*
 * Helpers for a JavaScript bridge. They build JSON results with status "success" or "failed" and
 * map requested source types to localized labels. They also open an installed app, or download its
 * package and hand it to the installer. Phone, userId and sysId come from the account provider and
 * fall back to an empty string when any step throws. The static disposable holds the one in-flight
 * download: downloadFile cancels any earlier one before starting, and dispose() cancels it from
 * outside.
 */
package app.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import app.download2.ProgressListener;
import app.retry.DataTransformer;
import util.AppInfoUtil;
import util.FileUtils;
import app.dialog.AlertDialogFragment;
import okhttp3.ResponseBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import network.ApiManager;
import api.ApiService2;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.core2.AppContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBridgeUtils {
    /**
     * Shared by all callers and holding only the latest download subscription, so a second
     * download started before the first ends cancels the first.
     */
    public static Disposable disposable;

    /**
     * A null desc makes JSONObject.put remove the key, so the result then holds only the status.
     */
    public static JSONObject failedResult(String desc) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "failed");
            result.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Entries other than the three known keys are skipped and order is kept, so
     * ["album","x","takephoto"] gives the album label then the take-photo label. A missing or
     * empty array gives an empty array.
     */
    public static String[] parseSourceTypes(JSONObject options) {
        JSONArray sourceTypes = options.optJSONArray("sourceType");
        if (sourceTypes == null || sourceTypes.length() == 0) return new String[0];

        List<String> params = new ArrayList<>();
        for (int i = 0, size = sourceTypes.length(); i < size; i++) {
            String sourceType = sourceTypes.optString(i, "");
            switch (sourceType) {
                case "takephoto":
                    params.add(AppContext.getApplication().getString(R.string.base_takephoto));
                    break;
                case "album":
                    params.add(AppContext.getApplication().getString(R.string.base_from_album));
                    break;
                case "videorecord":
                    params.add(AppContext.getApplication().getString(R.string.base_videorecord));
                    break;
            }
        }
        return params.toArray(new String[0]);
    }

    /**
     * 打开app.
     *
     * @param packageName 包名
     * @param appUrl      应用下载地址
     * @param appScheme   拉起应用
     */
    public static void openOrDownloadApp(final String packageName, final String appUrl, String appScheme, ProgressListener progressListener) {
        // The download URL is required even when the app is installed, because the not-installed
        // branch needs it.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appUrl)) return;
        if (AppInfoUtil.isAppInstalled(AppContext.getApplication(), packageName)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(packageName);
            try {
                Uri.Builder uriBuilder = Uri.parse(appScheme).buildUpon();
                uriBuilder.appendQueryParameter("user", getPhone());
                uriBuilder.appendQueryParameter("userId", getUserId());
                uriBuilder.appendQueryParameter("sysId", getSysId());
                intent.setData(uriBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scheme intent is used only when a scheme was given and an activity in that
            // package resolves it. Otherwise the package's launcher intent is started.
            if (!TextUtils.isEmpty(appScheme) && AppInfoUtil.canResolveIntent(AppContext.getApplication(), intent)) {
                AppContext.getApplication().startActivity(intent);
            } else {
                Intent myIntent = AppContext.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
                AppContext.getApplication().startActivity(myIntent);
            }
        } else {
            // Not installed: fetch the package from appUrl, with progress going to the given
            // listener.
            downloadFile(appUrl, packageName, progressListener);
        }
    }

    /**
     * The login phone is passed through AppContext.decodeNumber, and any exception from the
     * provider or the decoding yields "".
     */
    public static String getPhone() {
        String phone;
        try {
            phone = AppContext.getAccountProvider().getLoginPhone();
            phone = AppContext.decodeNumber(phone);
        } catch (Exception e) {
            phone = "";
        }
        return phone;
    }

    /**
     * userId is read from the selected organization's JSON string. optString gives "" for a
     * missing key, and a null provider or unparsable JSON also ends in "".
     */
    public static String getUserId() {
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        String userId;
        try {
            userId = new JSONObject(accountProvider.getSelectedOrg()).optString("userId");
        } catch (Exception e) {
            userId = "";
        }
        return userId;
    }

    /**
     * Same lookup as getUserId, reading the "sysId" key instead.
     */
    public static String getSysId() {
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        String sysId;
        try {
            sysId = new JSONObject(accountProvider.getSelectedOrg()).optString("sysId");
        } catch (Exception e) {
            sysId = "";
        }
        return sysId;
    }

    /**
     * Cancels the current download but leaves the field set, so the next downloadFile disposes it
     * once more before replacing it.
     */
    public static void dispose() {
        if (disposable != null) disposable.dispose();
    }

    public static void showPermissionDeniedDialog(String message, FragmentManager fragmentManager) {
        // Once the fragment manager has saved its state, fragment transactions are no longer
        // allowed, so the dialog is skipped.
        if (fragmentManager.isStateSaved()) return;
        final AlertDialogFragment dialog = new AlertDialogFragment();
        // The first button only dismisses. The second also opens this app's system settings page,
        // where the denied permission can be granted.
        dialog.setMessage(message)
                .setButtons(
                        AppContext.getApplication().getString(R.string.base_btn_text_denied_cancel),
                        AppContext.getApplication().getString(R.string.base_btn_text_denied_setting))
                .setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        AppInfoUtil.openAppSettings(AppContext.getApplication());
                    }
                }).show(fragmentManager);
    }

    /**
     * data is stored as given, for example a JSONObject, JSONArray, string or number. A null data
     * removes the key, leaving only the status.
     */
    public static JSONObject successResult(Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "success");
            result.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void downloadFile(final String file, final String packageName, final ProgressListener l) {
        // The same URL always maps to the same file in the download directory, which lets the map
        // step below reuse an earlier download.
        final File targetFile = new File(AppContext.getDownloadDir(), FileUtils.getFileName(file) + FileUtils.getFileExtension(file));
        // Only one download runs at a time: any earlier subscription is cancelled before the new
        // one is stored.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        // The request runs on the io scheduler, the file write on the computation scheduler, and
        // the install on the main thread.
        disposable = ApiManager.getInstance().createWithProgress(l, ApiService2.class).download(file)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.bindLifecycle(AppContext.getApplication()))
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // An existing file whose length equals the response's Content-Length is
                        // reused; a 5,000,000-byte file and a length of 5,000,000 skip the write.
                        // An unknown length (-1) never matches, so the file is written again.
                        if (!targetFile.exists() || targetFile.length() != responseBody.contentLength()) {
                            try {
                                if (!FileUtils.writeStreamToFile(responseBody.byteStream(), targetFile)) {
                                    throw new IOException("下载失败:" + file);
                                }
                            } catch (Exception e) {
                                // The partial file is deleted so a truncated package is never
                                // reused, then the error is rethrown to the error consumer.
                                targetFile.delete();
                                throw e;
                            }
                        }
                        return targetFile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The authority "<this app's package>.fileprovider" must match the
                        // FileProvider the app declares, or the install cannot expose the file.
                        AppInfoUtil.installApkFile(AppContext.getApplication(), packageName, AppContext.getApplication().getPackageName() + ".fileprovider", file.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed download is only printed here; nothing in this method retries
                        // it.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Broadcasts a media scanner request for the file, so it gets indexed and shows in gallery
     * apps.
     */
    public static void scanMediaFile(File photo, Context context) {
        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(photo));
        context.sendBroadcast(scanIntent);
    }
}
