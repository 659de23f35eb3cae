/*
 * Bridges web-page requests to native Android media features: picking or capturing photos and
 * video, QR scanning, previewing, saving remote images to the gallery, sharing text, files and
 * WeChat messages, and compressing and uploading files with progress. Each public entry point
 * parses its JSON argument and stores the caller's ValueSink in one of several fields. It then
 * either fails at once or starts a permission request, activity, dialog or background task.
 * Results arrive later through onActivityResult, onShareResponse, RxJava subscribers or ThreadPool
 * runnables, which read those same fields, so a newer call of the same kind replaces the sink an
 * older one would complete. The host fragment is held weakly and every UI step checks it is still
 * present; dialog work is posted to the main-thread handler, while downloads, compression and
 * uploads run off the main thread.
 */
package app.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telrolia.camera.bean.WatermarkBean;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.record.RecordActivity;
import com.telrolia.videocompress.VideoCompressor;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

import camera.CameraFragment;

import app.dialog.ChoiceDialogFragment;
import app.dialog.ProgressDialog;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.listener.ItemClickListener;

import retrofit2.Response;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.permission.PermissionCallback;
import permission.PermissionHelper;
import utils.ImageCompressor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download2.ProgressListener;
import app.upload.ProgressRequestBody;

import imageselect.ScanLauncher;
import imageselect.ScanOptions;

import app.scan.QrScanOptions;
import app.scan.QrScanner;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.core2.AMapLocateUtil;
import app.core2.AppContext;
import app.core2.CacheUtils;
import app.core2.MediaItem;
import app.core2.ShareHelper;
import app.core2.WeChatShare;

import app.webview.callback.ValueSink;

import util.AppInfoUtil;
import util.DateFormatUtil;
import util.FileUtils;

import router.Router2;

import app.executor.ThreadPool;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import network.ApiManager;
import api.ApiService2;

public class MediaBridgeHandler implements ProgressListener {

    /**
     * Main-looper handler. chooseMediaSource and the loading-dialog helpers post through it so
     * fragment transactions happen on the UI thread even when called from a pool or I/O thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 底层fragment
     */
    public WeakReference<Fragment> fragmentRef;
    /**
     * js回调
     */
    public ValueSink<Object> callback;
    /**
     * Sink for sharing calls (shareNative, shareToWeChat). Error paths complete it directly. A
     * WeChat share only completes successfully when onShareResponse later sees errCode 0.
     */
    public ValueSink<Object> resultCallback;
    /**
     * Set by saveToAlbum. The save flow itself completes the callback that is passed to it.
     */
    public ValueSink<Object> storageCallback;
    /**
     * Sink for uploads. onProgress streams percentages through onValue, and the upload runnables
     * complete it once and then reset it to null, after which progress events are dropped. Only
     * one is held, so starting another upload replaces it.
     */
    public ValueSink<Object> progressCallback;
    /**
     * Completed from onActivityResult for request code 20 with the scanned text.
     */
    public ValueSink<Object> scanCallback;
    /**
     * Position of the next video for compressNextVideo. It is volatile because compressor
     * callbacks advance it while the compressAndUpload thread waits for it to reach the video
     * count. Setting it straight to the count is how a failed setup releases that wait.
     */
    public volatile int compressIndex = 0;
    /**
     * Weak handle to the shared loading dialog. showLoadingDialog can reuse a dialog that is still
     * alive, and dismissLoadingDialog can close it, without keeping it from being collected.
     */
    public WeakReference<ProgressDialog> dialogRef;

    /**
     * Keeps only a weak reference so the handler does not hold a destroyed fragment, which means
     * every method must check get() for null. At construction fragmentRef is still null, so the
     * else branch is the one that stores the fragment.
     */
    public MediaBridgeHandler(Fragment fragment) {
        if (fragmentRef != null) {
            Fragment fragmentTemp = fragmentRef.get();
            if (fragmentTemp == null || fragmentTemp != fragment) {
                this.fragmentRef = new WeakReference<>(fragment);
            }
        } else {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Builds the payload for upload progress and completion. progress is always set, but
     * statusCode only when code is positive, so onProgress passes -1 to leave it out. A non-empty
     * result is parsed first as a JSON object, then as an array; if both fail, the outer catch
     * swallows the error and the payload has no result field. Example: buildResultJson(100,
     * "[1,2]", 200) gives {progress:100, statusCode:200, result:[1,2]}.
     */
    public final JSONObject buildResultJson(int progress, String result, int code) {
        JSONObject object = new JSONObject();
        try {
            object.put("progress", progress);
            if (code > 0) {
                object.put("statusCode", code);
            }
            if (!TextUtils.isEmpty(result)) {
                Object resultObj = null;
                try {
                    resultObj = new JSONObject(result);
                } catch (Exception e) {
                    resultObj = new JSONArray(result);
                }
                object.put("result", resultObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 检查相册写入权限
     */
    public final void saveImagesWithPermission(final JSONArray medias, final ValueSink<Object> callback) {
        // Requires an attached fragment because both the permission helper and the denial dialog
        // need it; when the fragment is gone, the callback fails right away. Granting starts
        // downloadAndSaveImages on the pool, which completes the callback. Denial only shows an
        // explanation dialog, formatted with the app name twice, and leaves the callback
        // uncompleted.
        final Fragment fragment = fragmentRef.get();
        if (null != fragment && fragment.isAdded()) {
            PermissionHelper.with(fragment).request().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new PermissionCallback<List<String>>() {
                @Override
                public void onResult(List<String> data) {
                    downloadAndSaveImages(medias, callback);
                }
            }).onDenied(new PermissionCallback<List<String>>() {
                @Override
                public void onResult(List<String> data) {
                    // Checked again because the denial arrives asynchronously and the fragment may
                    // have been detached in the meantime; showing the dialog needs its child
                    // fragment manager.
                    if (fragment.isAdded()) {
                        AppBridgeUtils.showPermissionDeniedDialog(String.format(AppContext.getApplication().getString(R.string.base_storage_permission_denied_tips), AppInfoUtil.getAppName(AppContext.getApplication()),
                                AppInfoUtil.getAppName(AppContext.getApplication())), fragment.getChildFragmentManager());
                    }
                }
            }).start();
        } else {
            if (null != callback) {
                callback.complete(AppBridgeUtils.failedResult("fragment已摧毁！"));
            }
        }
    }

    /**
     * 相册选择
     */
    public final void openImagePicker(int maxCount) {
        // Starts the picker with request code 21, which onActivityResult routes to
        // processSelectedPaths. Those results then complete the callback field set by
        // chooseMediaSource.
        Fragment fragment = fragmentRef.get();
        if (null != fragment) {
            // The title is fixed and multiple selection is always on; maxCount only caps how many
            // items can be picked.
            ScanOptions options = new ScanOptions.ScanOptionsBuilder().setMaxCount(maxCount).setTitle("图片选择").setMultiple(true).build();
            ScanLauncher.getInstance().launch(fragment, options, 21);
        } else {
            if (null != callback) {
                callback.complete(AppBridgeUtils.failedResult("fragment已摧毁！"));
            }
        }
    }

    /**
     * 启动摄像
     */
    public final void openRecordActivity(int requestCode, JSONObject jsonObject) {
        // requestCode is not an activity request code; it is sent as the "state" extra. Every
        // capture returns with request code 22, and its single "path" extra goes to
        // processSelectedPaths.
        Fragment fragment = fragmentRef.get();
        if (null != fragment) {
            Intent intent = new Intent(AppContext.getApplication(), RecordActivity.class);
            intent.putExtra("state", requestCode);
            //水印
            String mode = jsonObject.optString("watermarkMode");
            String locationType = jsonObject.optString("watermarkType");
            String title = jsonObject.optString("watermarkName");
            // Only the literal type "locationType" triggers a location lookup. The lookup is
            // asynchronous and the activity is started right after without waiting, so the
            // location reaches CameraFragment whenever the fix arrives.
            if ("locationType".equals(locationType)) {
                reportLocation();
            }
            //水印
            WatermarkBean watermarkBean = new WatermarkBean(mode, title, null, null, null);
            intent.putExtra("watermarkText", WatermarkBean.Companion.convertToJson(watermarkBean));
            fragment.startActivityForResult(intent, 22);
        } else {
            if (null != callback) {
                callback.complete(AppBridgeUtils.failedResult("fragment已摧毁！"));
            }
        }
    }

    /**
     * 响应底层
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, returns here, so the pending scan
        // or media sink is left uncompleted.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The codes mirror the launches: 20 from scanQrCode, 21 from openImagePicker and 22 from
        // openRecordActivity.
        if (requestCode == 20) {
            if (null != scanCallback) {
                scanCallback.complete(AppBridgeUtils.successResult(data.getStringExtra("code_content")));
            }
        } else if (requestCode == 21) {
            List<String> result = data.getStringArrayListExtra("result");
            processSelectedPaths(result);
        } else if (requestCode == 22) {
            // Capture returns one path. Wrapping it in a list lets photos, videos and picker
            // results share processSelectedPaths.
            String path = data.getStringExtra("path");
            List<String> result = new ArrayList<>();
            result.add(path);
            processSelectedPaths(result);
        }
    }

    /**
     * 图片预览
     */
    public void previewMedia(Object json) {
        // Opens the preview route without any callback. Null input, invalid JSON or an empty
        // medias array simply return.
        if (null == json) {
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        JSONArray array = object.optJSONArray("medias");
        if (null == array || array.length() == 0) {
            return;
        }
        ArrayList<String> path = new ArrayList<>();
        ArrayList<String> thumb = new ArrayList<>();
        ArrayList<String> type = new ArrayList<>();
        ArrayList<Boolean> autoPlay = new ArrayList<>();
        // Entries with an empty path are skipped, and the other three values are added only
        // together with a path. This keeps path, thumb, type and autoPlay the same length and
        // aligned by index.
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            String pathTemp = jsonObject.optString("path");
            if (!TextUtils.isEmpty(pathTemp)) {
                path.add(pathTemp);
                thumb.add(jsonObject.optString("thumb", ""));
                type.add(jsonObject.optString("type", ""));
                autoPlay.add(jsonObject.optBoolean("autoPlay",false));
            }
        }
        // Bundle has no Boolean list type, so the list is unboxed into a primitive array.
        boolean[] autoPlayArray=new boolean[autoPlay.size()];
        for(int i=0;i<autoPlay.size();i++){
          autoPlayArray[i]=  autoPlay.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putBooleanArray("autoPlay",autoPlayArray);
        bundle.putStringArrayList("path", path);
        bundle.putStringArrayList("type", type);
        bundle.putStringArrayList("thumb", thumb);
        // current is passed as given and is not adjusted for entries skipped above.
        bundle.putInt("index", object.optInt("current", 0));// 当前视图index
        Router2.build("/base/mediaPreview").putExtras(bundle).start();
    }

    /**
     * 保存到相册
     */
    public void saveToAlbum(Object json, ValueSink<Object> callback) {
        // The argument must be a JSON array of image URLs. A null json makes toString throw, which
        // the catch turns into the same invalid-argument failure as unparsable text. An empty
        // array fails without asking for permission.
        JSONArray array = null;
        JSONObject result = null;
        try {
            array = new JSONArray(json.toString());
            if (array.length() == 0) {
                result = AppBridgeUtils.failedResult("参数长度不能为0！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = AppBridgeUtils.failedResult("参数非法！");
        }
        // Only a parsed, non-empty array reaches the permission flow; every other case has already
        // set result.
        if (null != result) {
            callback.complete(result);
        } else {
            this.storageCallback = callback;
            saveImagesWithPermission(array, callback);
        }
    }

    /**
     * 启动扫码
     */
    public void scanQrCode(Object json, ValueSink<Object> callback) {
        // Stores the sink before launching so the request code 20 result in onActivityResult can
        // complete it. The scanner is configured without a beep and with a blue color.
        Fragment fragment = fragmentRef.get();
        if (null != fragment) {
            this.scanCallback = callback;
            QrScanOptions options = new QrScanOptions.Builder().setBeep(false).setColor(Color.BLUE).build();
            QrScanner.start(fragment, options, 20);
        } else {
            callback.complete(AppBridgeUtils.failedResult("fragment已摧毁"));
        }
    }

    /**
     * 文件分享||文本分享
     */
    public void shareNative(Object json, ValueSink<Object> callback) {
        // Stores the sink first so shareText and openDownloadedFile can report through
        // resultCallback. Type "native_text" shares data.text through the system share helper,
        // "native_file" downloads data.fileUrl and shares the file, and any other type fails.
        this.resultCallback = callback;
        if (null == json) {
            if (null != callback) {
                callback.complete((AppBridgeUtils.failedResult("参数不能为空！")));
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            if (null != resultCallback) {
                resultCallback.complete(AppBridgeUtils.failedResult("参数错误！"));
            }
            return;
        }
        String type = jsonObject.optString("type");
        if (TextUtils.isEmpty(type)) {
            if (null != resultCallback) {
                resultCallback.complete(AppBridgeUtils.failedResult("type不能为空！"));
            }
            return;
        }
        if (type.equals("native_text")) {
            shareText(jsonObject.optJSONObject("data"));
        } else if (type.equals("native_file")) {
            openDownloadedFile(jsonObject.optJSONObject("data"));
        } else {
            if (null != resultCallback) {
                resultCallback.complete(AppBridgeUtils.failedResult("type无法识别！"));
            }
        }
    }

    /**
     * 原生文本分享
     */
    public final void shareText(JSONObject data) {
        // A missing data object and an empty text give the same failure. On success nothing
        // completes the sink here; only failures are reported.
        if (null != data && !TextUtils.isEmpty(data.optString("text"))) {
            Fragment fragment = fragmentRef.get();
            if (null != fragment) {
                ShareHelper.shareText(fragment.getActivity(), data.optString("text"));
            } else {
                if (null != resultCallback) {
                    resultCallback.complete(AppBridgeUtils.failedResult("fragment已摧毁！"));
                }
            }
        } else {
            if (null != resultCallback) {
                resultCallback.complete(AppBridgeUtils.failedResult("text不能为空！"));
            }
        }
    }

    /**
     * 调起微信分享
     */
    public void shareToWeChat(Object json, ValueSink<Object> callback) {
        // Handles the types img, web, video, music, miniProgram and text. Every branch maps the
        // share helper's return codes the same way: -1 fails with the not-installed message, -2
        // with the missing app id message, and any other code completes nothing, leaving success
        // to onShareResponse.
        this.resultCallback = callback;
        if (null == json) {
            if (null != callback) {
                callback.complete((AppBridgeUtils.failedResult("参数不能为空！")));
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            if (null != resultCallback) {
                resultCallback.complete(AppBridgeUtils.failedResult("参数错误！"));
            }
            return;
        }
        String type = jsonObject.optString("type");
        if (TextUtils.isEmpty(type)) {
            if (null != resultCallback) {
                resultCallback.complete(AppBridgeUtils.failedResult("type不能为空！"));
            }
            return;
        }
        //分享场景
        final int scene = jsonObject.optInt("scene", 0);

        switch (type) {
            case "img": {
                String imgPath = jsonObject.optString("imageUrl");
                if (!TextUtils.isEmpty(imgPath)) {
                    if (!imgPath.toLowerCase(Locale.US).contains("http")) {
                        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
                        int code = WeChatShare.shareImage(bmp, scene);
                        if (code == -1) {
                            if (null != resultCallback) {
                                resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                            }
                        } else if (code == -2) {
                            if (null != resultCallback) {
                                resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                            }
                        }
                    } else {//网络图片下载
                        // The download callbacks run on the main thread after the file has been
                        // written to the download directory, and the loading dialog is shown for
                        // the duration.
                        this.downloadImage(imgPath, new DownloadCallback() {

                            @Override
                            public void onFailure() {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("图片下载失败！"));
                                }
                            }

                            @Override
                            public void onSuccess2(File file) {
                                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                                int code = WeChatShare.shareImage(bmp, scene);
                                if (code == -1) {
                                    if (null != resultCallback) {
                                        resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                                    }
                                } else if (code == -2) {
                                    if (null != resultCallback) {
                                        resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                                    }
                                }
                            }
                        });
                    }
                } else {
                    if (null != resultCallback) {
                        resultCallback.complete(AppBridgeUtils.failedResult("图片地址为空！"));
                    }
                }
            }
            break;
            case "web": {
                final String title = jsonObject.optString("title");
                final String desc = jsonObject.optString("desc");
                final String url = jsonObject.optString("webPageUrl");
                final String thumbPath = jsonObject.optString("thumbUrl");
                // All four fields are required, and any empty one fails before decoding or
                // downloading. The return exits the whole method, not just the switch.
                if (TextUtils.isEmpty(thumbPath)
                        || (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(url))) {
                    if (null != resultCallback) {
                        resultCallback.complete(AppBridgeUtils.failedResult("存在空值参数！"));
                    }
                    return;
                } else if (!thumbPath.toLowerCase(Locale.US).contains("http")) {
                    Bitmap bmp = BitmapFactory.decodeFile(thumbPath);
                    int code = WeChatShare.shareWebpage(title, desc, url, bmp, scene);
                    if (code == -1) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                        }
                    } else if (code == -2) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                        }
                    }
                } else {//提前下载
                    this.downloadImage(thumbPath, new DownloadCallback() {
                        @Override
                        public void onFailure() {
                            if (null != resultCallback) {
                                resultCallback.complete(AppBridgeUtils.failedResult("预览缩略图下载失败！"));
                            }
                        }

                        @Override
                        public void onSuccess2(File file) {
                            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                            int code = WeChatShare.shareWebpage(title, desc, url, bmp, scene);
                            if (code == -1) {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                                }
                            } else if (code == -2) {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                                }
                            }
                        }
                    });

                }
            }
            break;
            // Same shape as the web case, with videoUrl as the shared link and the thumbnail
            // fetched first when it is remote.
            case "video": {
                final String url = jsonObject.optString("videoUrl");
                final String title = jsonObject.optString("title");
                final String desc = jsonObject.optString("desc");
                final String thumbPath = jsonObject.optString("thumbUrl");
                if (TextUtils.isEmpty(thumbPath)
                        || (TextUtils.isEmpty(url) || TextUtils.isEmpty(title) || TextUtils.isEmpty(desc))) {
                    if (null != resultCallback) {
                        resultCallback.complete(AppBridgeUtils.failedResult("存在空值参数！"));
                    }
                    return;
                }
                if (thumbPath.toLowerCase(Locale.US).contains("http")) {
                    downloadImage(thumbPath, new DownloadCallback() {
                        @Override
                        public void onFailure() {
                            if (null != resultCallback) {
                                resultCallback.complete(AppBridgeUtils.failedResult("预览缩略图下载失败！"));
                            }
                        }

                        @Override
                        public void onSuccess2(File file) {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            int code = WeChatShare.shareVideo(url, title, desc, bitmap, scene);
                            if (code == -1) {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                                }
                            } else if (code == -2) {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                                }
                            }
                        }
                    });
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(thumbPath);
                    int code = WeChatShare.shareVideo(url, title, desc, bitmap, scene);
                    if (code == -1) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                        }
                    } else if (code == -2) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                        }
                    }
                }
            }
            break;
            // Uses url rather than videoUrl for the link; otherwise it follows the video case,
            // including the synchronous decode of a local thumbnail.
            case "music": {
                final String url = jsonObject.optString("url");
                final String title = jsonObject.optString("title");
                final String desc = jsonObject.optString("desc");
                final String thumbPath = jsonObject.optString("thumbUrl");
                if (TextUtils.isEmpty(thumbPath)
                        || (TextUtils.isEmpty(url) || TextUtils.isEmpty(title) || TextUtils.isEmpty(desc))) {
                    if (null != resultCallback) {
                        resultCallback.complete(AppBridgeUtils.failedResult("存在空值参数"));
                    }
                    return;
                }
                if (thumbPath.toLowerCase(Locale.US).contains("http")) {
                    downloadImage(thumbPath, new DownloadCallback() {
                        @Override
                        public void onFailure() {
                            if (null != resultCallback) {
                                resultCallback.complete(AppBridgeUtils.failedResult("预览缩略图下载失败！"));
                            }
                        }

                        @Override
                        public void onSuccess2(File file) {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                            int code = WeChatShare.shareMusic(url, title, desc, bitmap, scene);
                            if (code == -1) {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                                }
                            } else if (code == -2) {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                                }
                            }
                        }
                    });
                } else {//同步，耗时
                    Bitmap bitmap = BitmapFactory.decodeFile(thumbPath);

                    int code = WeChatShare.shareMusic(url, title, desc, bitmap, scene);
                    if (code == -1) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                        }
                    } else if (code == -2) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                        }
                    }
                }
            }
            break;
            // miniProgrameId and miniProgramePath are read with these exact spellings and passed
            // as the mini program user name and path. All five fields are required.
            case "miniProgram": {
                final String userName = jsonObject.optString("miniProgrameId");
                final String path = jsonObject.optString("miniProgramePath");
                final String title = jsonObject.optString("title");
                final String desc = jsonObject.optString("desc");
                final String thumbPath = jsonObject.optString("thumbUrl");
                if (TextUtils.isEmpty(thumbPath)
                        || (TextUtils.isEmpty(userName) || TextUtils.isEmpty(path) || TextUtils.isEmpty(title) || TextUtils.isEmpty(desc))) {
                    if (null != resultCallback) {
                        resultCallback.complete(AppBridgeUtils.failedResult("存在空值参数！"));
                    }
                    return;
                }
                if (thumbPath.toLowerCase(Locale.US).contains("http")) {
                    downloadImage(thumbPath, new DownloadCallback() {
                        @Override
                        public void onFailure() {
                            if (null != resultCallback) {
                                resultCallback.complete(AppBridgeUtils.failedResult("预览缩略图下载失败！"));
                            }
                        }

                        @Override
                        public void onSuccess2(File file) {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            int code = WeChatShare.shareMiniProgram(userName, path,
                                    title, desc, bitmap, scene);
                            if (code == -1) {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                                }
                            } else if (code == -2) {
                                if (null != resultCallback) {
                                    resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                                }
                            }
                        }
                    });
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(thumbPath);

                    int code = WeChatShare.shareMiniProgram(userName, path,
                            title, desc, bitmap, scene);
                    if (code == -1) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                        }
                    } else if (code == -2) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                        }
                    }
                }
            }
            break;
            // The text to share comes from desc, not from a text field, and needs no thumbnail or
            // download.
            case "text": {
                String text = jsonObject.optString("desc");
                if (!TextUtils.isEmpty(text)) {
                    int code = WeChatShare.shareText(text, scene);
                    if (code == -1) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未安装微信！"));
                        }
                    } else if (code == -2) {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("未申请微信APPID"));
                        }
                    }

                } else {
                    if (null != resultCallback) {
                        resultCallback.complete(AppBridgeUtils.failedResult("分享文本为空！"));
                    }
                }

            }
            break;
            default:
                if (null != resultCallback) {
                    resultCallback.complete(AppBridgeUtils.failedResult("类型暂未支持！"));
                }
                break;
        }
    }

    /**
     * 选择资源
     */
    public final void showMediaSourceDialog(JSONObject jsonObject) {
        // Runs on the main thread via chooseMediaSource. An empty list of source labels fails the
        // callback before the fragment is checked.
        String[] types = AppBridgeUtils.parseSourceTypes(jsonObject);
        if (types.length == 0) {
            if (null != callback) {
                callback.complete(AppBridgeUtils.failedResult("sourceType不合法！"));
            }
            return;
        }
        Fragment fragment = fragmentRef.get();
        if (null != fragment && fragment.isAdded()) {
            ChoiceDialogFragment dialog = new ChoiceDialogFragment();
            // The items come from a second parseSourceTypes call, while clicks are matched against
            // types. Both calls must therefore yield the same order, since pos indexes types.
            dialog.setItems(AppBridgeUtils.parseSourceTypes(jsonObject)).setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Labels are compared with localized string resources. Album opens the picker
                    // with count defaulting to 1; photo passes state 257 and video passes 258 to
                    // the capture screen. A label matching none of these just closes the dialog.
                    if (types[pos].equals(AppContext.getApplication().getString(R.string.base_from_album))) { //从手机相册中选择
                        openImagePicker(jsonObject.optInt("count", 1));
                    } else if (types[pos].equals(AppContext.getApplication().getString(R.string.base_takephoto))) {//拍摄图片
                        openRecordActivity(257, jsonObject);
                    } else if (types[pos].equals(AppContext.getApplication().getString(R.string.base_videorecord))) {//拍摄视频
                        openRecordActivity(258, jsonObject);
                    }
                    dialog.dismissAllowingStateLoss();
                }
            }).show(fragment.getChildFragmentManager());
        } else {
            if (null != callback) {
                callback.complete(AppBridgeUtils.failedResult("fragment已摧毁！"));
            }
        }
    }

    /**
     * 定位
     */
    public final void reportLocation() {
        // No sink is ever completed here, and nothing happens if the fragment is gone. With
        // permission, a successful fix stores latitude, longitude and an address into
        // CameraFragment for the watermark. The address is the city, district and POI name
        // concatenated. Failed fixes are ignored.
        final Fragment fragment = fragmentRef.get();
        if (null != fragment && fragment.isAdded()) {
            PermissionHelper.with(fragment).request().permission(Manifest.permission.ACCESS_FINE_LOCATION).onGranted(new PermissionCallback<List<String>>() {
                @Override
                public void onResult(List<String> data) {
                    AMapLocateUtil util = new AMapLocateUtil();
                    util.locate(AppContext.getApplication(), new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                                String address = aMapLocation.getCity() + aMapLocation.getDistrict() +
                                        aMapLocation.getPoiName();
                                CameraFragment.Companion.setLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), address);
                            }
                        }

                    });
                }
            }).onDenied(new PermissionCallback<List<String>>() {
                @Override
                public void onResult(List<String> data) {
                    AppBridgeUtils.showPermissionDeniedDialog(String.format(AppContext.getApplication().getString(R.string.base_locate_permission_denied_tips),
                            AppInfoUtil.getAppName(AppContext.getApplication()), AppInfoUtil.getAppName(AppContext.getApplication())), fragment.getChildFragmentManager());
                }
            }).start();
        }

    }

    /**
     * 压缩/上传 请求
     */
    public void compressAndUploadRequest(Object json, ValueSink<Object> callback) {
        // Expects {url, medias:[{path, type}]}. Null input, bad JSON or an empty medias array
        // return without completing the callback, and a url that is not http or https fails it.
        // Otherwise the sink becomes progressCallback and compressAndUpload runs in the
        // background.
        if (null == json) {
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        JSONArray array = object.optJSONArray("medias");
        if (null == array || array.length() == 0) {
            return;
        }
        String url = object.optString("url");
        if (!URLUtil.isNetworkUrl(url)) {
            callback.complete(AppBridgeUtils.failedResult("url不能为空！"));
            return;
        }
        progressCallback = callback;
        compressAndUpload(url, array);

    }

    /**
     * 网络图片保存到本地
     */
    public void saveNetworkImage(final String url, final ValueSink<Object> callback) {
        // Asks with a one-item dialog before saving. Tapping the item dismisses the dialog and
        // sends the url, wrapped in a one-element array, through the same permission-then-download
        // path as saveToAlbum; an empty url fails instead.
        final Fragment fragment = fragmentRef.get();
        if (null != fragment && fragment.isAdded()) {
            final ChoiceDialogFragment dialog = new ChoiceDialogFragment();
            dialog.setItems(new String[]{"保存到相册"}).setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    dialog.dismissAllowingStateLoss();
                    if (!TextUtils.isEmpty(url)) {
                        JSONArray array = new JSONArray();
                        array.put(url);
                        saveImagesWithPermission(array, callback);
                    } else {
                        callback.complete(AppBridgeUtils.failedResult("url为空"));
                    }
                }
            });
            dialog.show(fragment.getChildFragmentManager());
        } else {
            callback.complete(AppBridgeUtils.failedResult("fragment已摧毁！"));
        }
    }

    /**
     * Called by ProgressRequestBody while the multipart body is written. Progress is scaled to a
     * percent with integer math before the cast: for example, 512 of 2048 bytes gives 100*512/2048
     * = 25. Code -1 keeps statusCode out of the payload, and the done flag is not used.
     */
    @Override
    public void onProgress(long progress, long contentLength, boolean done) {
        if (null == progressCallback) {
            return;
        }
        progressCallback.onValue(AppBridgeUtils.successResult(buildResultJson((int) (100 * progress / contentLength), null, -1)));
    }

    /**
     * Compresses videos one at a time by recursing from the listener. Each success or failure
     * advances compressIndex and starts the next video, and the chain ends when the index reaches
     * the list size. On success the item's path is replaced by the compressed file so the upload
     * sends that file; on failure the original path stays. A null or missing output directory
     * jumps the index to the end, so nothing is compressed.
     */
    public final void compressNextVideo(File file, List<MediaItem> videos) {
        if (compressIndex < videos.size()) {
            final MediaItem mediaItem = videos.get(compressIndex);
            if (null == file || !file.exists()) {
                compressIndex = videos.size();
                return;
            }
            // The output name is VID_ plus the current time to the second, with an .mp4 suffix,
            // inside the given directory.
            final File desFile = new File(file, "VID_" + DateFormatUtil.format(new Date(), "yyyyMMdd_HHmmss") + ".mp4");
            VideoCompressor.compress(mediaItem.getPath(), desFile.getAbsolutePath(), new VideoCompressor.CompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    compressIndex += 1;
                    mediaItem.setPath(desFile.getAbsolutePath());
                    compressNextVideo(file, videos);
                }

                @Override
                public void onFailure() {
                    compressIndex += 1;
                    compressNextVideo(file, videos);
                }

                @Override
                public void onProgress(float percent) {
                }
            });
        }
    }

    /**
     * 选择资源(拍照/录像/图片库)
     */
    public void chooseMediaSource(Object json, ValueSink<Object> callback) {
        // Validates on the calling thread, then stores the sink that processSelectedPaths will
        // complete and posts the dialog to the main thread.
        if (null == json) {
            callback.complete(AppBridgeUtils.failedResult("参数不能为空！"));
            return;
        }
        final JSONObject object;
        try {
            object = new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.complete(AppBridgeUtils.failedResult("参数非法！"));
            return;
        }
        this.callback = callback;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showMediaSourceDialog(object);
            }
        });
    }

    /**
     * 接收分享响应
     */
    public void onShareResponse(Bundle bundle) {
        // Reads the share response from the bundle delivered to the app. errCode 0 completes
        // resultCallback with an empty success object. Any other code shows a toast and fails with
        // that code; for example, errCode -2 gives the message ending in :-2.
        BaseResp resp = new ShowMessageFromWX.Resp();
        resp.fromBundle(bundle);
        if (resp.errCode == 0) {
            if (null != resultCallback) {
                resultCallback.complete(AppBridgeUtils.successResult(new JSONObject()));
            }
        } else {
            //发送失败/取消/被拒绝
            Toast.makeText(AppContext.getApplication(), "分享失败！", Toast.LENGTH_SHORT).show();
            if (null != resultCallback) {
                resultCallback.complete(AppBridgeUtils.failedResult("分享失败，错误码:" + resp.errCode));
            }
        }
    }

    /**
     * Result of downloadImage, invoked on the main thread. Exactly one of the two methods is
     * called per download.
     */
    public interface DownloadCallback {
        void onSuccess2(File file);

        void onFailure();
    }

    /**
     * The first observeOn moves the map step onto the I/O scheduler; that step writes the body to
     * a file in the download directory, named from the url. The second observeOn delivers the file
     * or the error on the main thread. The loading dialog is dismissed before the callback runs. A
     * later download whose url yields the same file name writes to the same file.
     */
    public final void downloadImage(final String url, final DownloadCallback callback) {
        showLoadingDialog();
        ApiManager.getInstance().createService(null, ApiService2.class).download(url).observeOn(Schedulers.io()).map(new Function<ResponseBody, File>() {
            @Override
            public File apply(ResponseBody body) throws Exception {
                File file = new File(AppContext.getDownloadDir(), FileUtils.getFileNameFromUrl(url));
                FileUtils.writeStreamToFile(body.byteStream(), file);
                return file;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                dismissLoadingDialog();
                callback.onSuccess2(file);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                dismissLoadingDialog();
                callback.onFailure();
            }
        });
    }

    /**
     * 分享到系统
     */
    public final void openDownloadedFile(JSONObject data) {
        // A null data object does nothing and completes no sink. The flow mirrors downloadImage,
        // but on success it hands the file to the system share sheet using the package name plus
        // .fileprovider as the authority. It completes with success as soon as the sheet is
        // launched, not when sharing finishes.
        if (null != data) {
            final String fileUrl = data.optString("fileUrl");
            if (TextUtils.isEmpty(fileUrl)) {
                if (null != resultCallback) {
                    resultCallback.complete(AppBridgeUtils.failedResult("fileUrl不能为空！"));
                }
                return;
            }
            showLoadingDialog();
            ApiManager.getInstance().createService(null, ApiService2.class).download(fileUrl).observeOn(Schedulers.io()).map(new Function<ResponseBody, File>() {
                @Override
                public File apply(ResponseBody body) throws Exception {
                    File file = new File(AppContext.getDownloadDir(), FileUtils.getFileNameFromUrl(fileUrl));
                    FileUtils.writeStreamToFile(body.byteStream(), file);
                    return file;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    Fragment fragment = fragmentRef.get();
                    if (null != fragment) {
                        ShareHelper.shareFile(fragment.getActivity(), fragment.getActivity().getPackageName() + ".fileprovider", file.getAbsolutePath());
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.successResult(""));
                        }
                    } else {
                        if (null != resultCallback) {
                            resultCallback.complete(AppBridgeUtils.failedResult("fragment已摧毁"));
                        }
                    }
                    dismissLoadingDialog();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    if (null != resultCallback) {
                        // The throwable's message becomes the failure text, and getMessage can be
                        // null for some exceptions.
                        resultCallback.complete(AppBridgeUtils.failedResult(throwable.getMessage()));
                    }
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 上传文件
     */
    public void uploadFiles(Object json, ValueSink<Object> callback) {
        // Like compressAndUploadRequest, but medias is a list of plain path strings that are
        // uploaded without compression. The same silent returns apply to null input, bad JSON and
        // empty lists.
        if (null == json) {
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        JSONArray array = object.optJSONArray("medias");
        if (null == array || array.length() == 0) {
            return;
        }
        String url = object.optString("url");
        if (!URLUtil.isNetworkUrl(url)) {
            callback.complete(AppBridgeUtils.failedResult("url不能为空！"));
            return;
        }
        progressCallback = callback;
        postFiles(url, array);
    }

    /**
     * Runs the whole upload synchronously on a pool thread. Paths that don't exist are dropped; if
     * none remain, the upload fails with the missing-attachment message.
     */
    public final void postFiles(final String url, final JSONArray medias) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < medias.length(); i++) {
                        String path = medias.optString(i);
                        File file = new File(path);
                        if (file.exists()) {
                            files.add(file);
                        }
                    }
                    if (files.size() == 0) {
                        if (null != progressCallback) {
                            progressCallback.complete(AppBridgeUtils.failedResult("本地附件不存在！"));
                        }
                        return;
                    }
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    for (File file1 : files) {
                        if (file1.exists()) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                            // Every file becomes a part named "file" with its own file name, so
                            // the server receives repeated fields with the same name.
                            builder.addFormDataPart("file", file1.getName(), requestBody);
                        }
                    }
                    builder.setType(MultipartBody.FORM);
                    //post
                    ProgressRequestBody mRequestBody = new ProgressRequestBody(builder.build(), MediaBridgeHandler.this);
                    retrofit2.Call<ResponseBody> call = ApiManager.getInstance().createService(ApiService2.class).upload(url, mRequestBody);
                    Response<ResponseBody> rsp = call.execute();
                    // A response with a body completes with progress 100, the status code and the
                    // body parsed as JSON. A response without a body fails with the status code.
                    // The body is read as a string once and then closed.
                    if (null != progressCallback && null != rsp.body()) {
                        progressCallback.complete(AppBridgeUtils.successResult(buildResultJson(100, rsp.body().string(), rsp.code())));
                    } else if (null != progressCallback) {
                        progressCallback.complete(AppBridgeUtils.failedResult("上传失败，状态码:" + rsp.code()));
                    }
                    if (null != rsp.body()) {
                        rsp.body().close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != progressCallback) {
                        progressCallback.complete(AppBridgeUtils.failedResult(e.getLocalizedMessage()));
                    }
                }
                // Reached after completion or after a caught exception. The early return for an
                // empty file list skips it.
                progressCallback = null;
            }
        });

    }

    /**
     * Posted to the main thread so subscribers and pool threads can call it. It does nothing if no
     * dialog was ever created or the dialog has been collected.
     */
    public final void dismissLoadingDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ProgressDialog dialog = null != dialogRef ? dialogRef.get() : null;
                if (null != dialog) {
                    dialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Creates a dialog only when none is alive, skips showing one that is already showing, and
     * does nothing when the fragment is detached.
     */
    public final void showLoadingDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = fragmentRef.get();
                if (null == fragment || !fragment.isAdded()) {
                    return;
                }
                ProgressDialog dialog = null;
                if (null != dialogRef) {
                    dialog = dialogRef.get();
                    if (null == dialog) {
                        dialog = new ProgressDialog();
                        dialogRef = new WeakReference<>(dialog);
                    }
                } else {
                    dialog = new ProgressDialog();
                    dialogRef = new WeakReference<>(dialog);
                }
                if (dialog.isShowing()) {
                    return;
                }
                dialog.show(fragment.getChildFragmentManager());
            }
        });

    }

    /**
     * 下载图片文件并保存到系统相册
     */
    public final void downloadAndSaveImages(final JSONArray medias, final ValueSink<Object> callback) {
        // Downloads each URL in order on a pool thread with a new client, saves the images to the
        // gallery and completes the sink once with success after the loop. Responses whose content
        // type is not image are cancelled and skipped without an error. Any exception aborts the
        // remaining URLs and completes with its message instead.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    for (int i = 0; i < medias.length(); i++) {
                        String url = medias.optString(i);
                        Request request = new Request.Builder().url(url).build();
                        // The unique name has no extension yet. The response subtype is appended
                        // below, so image/png yields name.png.
                        File file = new File(AppContext.getDownloadDir(), FileUtils.getUniqueFileName(url));
                        Call call = client.newCall(request);
                        ResponseBody body = call.execute().body();
                        if (!"image".equalsIgnoreCase(body.contentType().type())) {
                            call.cancel();
                            continue;
                        }
                        file = new File(file.getAbsolutePath() + "." + body.contentType().subtype());
                        FileUtils.writeStreamToFile(body.byteStream(), file);
                        // insertImage copies the file into the gallery and returns a content URI
                        // string. That URI is resolved back to a file path and media-scanned so
                        // the gallery shows the image.
                        String path = MediaStore.Images.Media.insertImage(AppContext.getApplication().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        AppBridgeUtils.scanMediaFile(new File(AppInfoUtil.getFilePathFromUri(AppContext.getApplication(), Uri.parse(path))), AppContext.getApplication());
                        body.close();
                    }
                    JSONObject resJSON = AppBridgeUtils.successResult("save success!");
                    if (null != callback) {
                        callback.complete(resJSON);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.complete(AppBridgeUtils.failedResult(e.getLocalizedMessage()));
                    }
                }
            }
        });
    }

    /**
     * 压缩并上传
     */
    public final void compressAndUpload(final String url, final JSONArray medias) {
        // Pipeline on a pool thread: collect existing files, compress images, compress videos in
        // sequence, then upload everything in one multipart request. Items whose type is neither
        // image nor video are kept and uploaded unchanged.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MediaItem> itemList = new ArrayList<>();
                    for (int i = 0; i < medias.length(); i++) {
                        JSONObject mediaJSON = medias.optJSONObject(i);
                        // getString throws when path is missing, and the catch then fails the
                        // whole request with that message.
                        String path = mediaJSON.getString("path");
                        String type = mediaJSON.optString("type");
                        File file = new File(path);
                        if (file.exists()) {
                            itemList.add(new MediaItem(path, type));
                        }
                    }
                    if (itemList.size() == 0) {
                        if (null != progressCallback) {
                            progressCallback.complete(AppBridgeUtils.failedResult("本地附件不存在！"));
                        }
                        return;
                    }

                    List<MediaItem> photos = new ArrayList<>();
                    List<MediaItem> videos = new ArrayList<>();
                    for (MediaItem item : itemList) {
                        if ("image".equals(item.getType())) {
                            photos.add(item);
                        } else if ("video".equals(item.getType())) {
                            videos.add(item);
                        }
                    }
                    for (MediaItem image : photos) {
                        // Each image's path is replaced in place by its compressed copy, with
                        // maxSize 200 passed to the compressor.
                        File file = ImageCompressor.with(AppContext.getApplication()).maxSize(200).load(image.getPath());
                        image.setPath(file.getAbsolutePath());
                    }
                    compressIndex = 0;
                    // Prefers a compress folder under the first external media directory and falls
                    // back to the app's Movies directory. The folder is created when missing.
                    File appDir = AppContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                    File[] dirs = AppContext.getApplication().getExternalMediaDirs();
                    if (dirs.length > 0) {
                        appDir = new File(dirs[0], "compress");
                    }
                    if (appDir != null && !appDir.exists()) {
                        appDir.mkdirs();
                    }
                    // compressNextVideo returns once the first compression has started. The loop
                    // below keeps this thread waiting until compressIndex reaches the number of
                    // videos, so the upload only sees finished paths. With no videos the loop
                    // exits at once.
                    compressNextVideo(appDir, videos);
                    // 等待所有视频压缩完成
                    while (compressIndex < videos.size()) {
                    }
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    // Iterates itemList rather than photos and videos. This works because
                    // compression updated the same MediaItem objects, so their new paths are read
                    // here.
                    for (MediaItem item2 : itemList) {
                        File file1 = new File(item2.getPath());
                        if (file1.exists()) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                            builder.addFormDataPart("file", file1.getName(), requestBody);
                        }
                    }
                    builder.setType(MultipartBody.FORM);
                    //post
                    ProgressRequestBody mRequestBody = new ProgressRequestBody(builder.build(), MediaBridgeHandler.this);
                    retrofit2.Call<ResponseBody> call = ApiManager.getInstance().createService(ApiService2.class).upload(url, mRequestBody);
                    Response<ResponseBody> rsp = call.execute();
                    if (null != progressCallback && null != rsp.body()) {
                        progressCallback.complete(AppBridgeUtils.successResult(buildResultJson(100, rsp.body().string(), rsp.code())));
                    } else if (null != progressCallback) {
                        progressCallback.complete(AppBridgeUtils.failedResult("上传失败，状态码:" + rsp.code()));
                    }
                    if (null != rsp.body()) {
                        rsp.body().close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != progressCallback) {
                        progressCallback.complete(AppBridgeUtils.failedResult(e.getLocalizedMessage()));
                    }
                }
                // As in postFiles, this is reached after completion or a caught exception, but not
                // after the early return for no existing files.
                progressCallback = null;
            }
        });

    }

    /**
     * Turns picked or captured paths into [{localPath, base64}] for the callback set by
     * chooseMediaSource. Missing files are skipped, so an empty array can still be a success. Any
     * exception fails the whole batch.
     */
    public final void processSelectedPaths(final List<String> paths) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray array = new JSONArray();
                    for (String path : paths) {
                        File source = new File(path);
                        if (!source.exists()) {
                            continue;
                        }
                        JSONObject resJSON = new JSONObject();
                        boolean isVideo = false;
                        // For a path ending in mp4, a frame of the video is saved as a
                        // timestamp-named JPEG in the temp directory and stands in as the source
                        // to compress.
                        if (path.endsWith("mp4")) {
                            isVideo = true;
                            source = new File(AppContext.getTempDir(), System.currentTimeMillis() + ".jpeg");
                            Bitmap bitmap = CacheUtils.getVideoFrame(path);
                            CacheUtils.saveBitmapToFile(bitmap, source.getAbsolutePath());
                        }
                        // The compressed copy keeps EXIF data and goes to the compress directory.
                        // Base64 is always taken from this copy, while localPath is the original
                        // path for videos and the compressed copy for images.
                        File file2 = ImageCompressor.with(AppContext.getApplication()).maxSize(200).setRetainExif(true).setTargetDir(AppContext.getCompressDir()).load(source.getAbsolutePath());
                        if (isVideo) {
                            resJSON.put("localPath", path);
                        } else {
                            resJSON.put("localPath", file2.getAbsolutePath());
                        }
                        resJSON.put("base64", CacheUtils.toBase64(file2.getAbsolutePath()));
                        array.put(resJSON);
                    }
                    if (null != callback) {
                        callback.complete(AppBridgeUtils.successResult(array));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.complete(AppBridgeUtils.failedResult(e.getLocalizedMessage()));
                    }
                }
            }
        });
    }
}
