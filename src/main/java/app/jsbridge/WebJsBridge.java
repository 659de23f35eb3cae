/*
 * Exposes native capabilities to the page inside a WebView: each @JavascriptInterface method takes
 * an argument from script, parses it as JSON with org.json, and either returns a success or
 * failure object built by AppBridgeUtils at once or answers later through a ValueSink. Media,
 * sharing and storage requests go to MediaBridgeHandler and StorageBridge. Tokens, account data,
 * cookies, location, routing, events and update checks are handled here. Replies for location,
 * openModule and visibility are kept in fields until a later host callback delivers them:
 * onLocationChanged, onActivityResult, onMonitorTouchEvent, onResume or onHiddenChanged. The host
 * fragment must forward those calls and call onDestroy, which cancels pending network
 * subscriptions and drops the stored sinks.
 */
package app.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.api.bean.RequestTokenCodeResponse;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.ecloudbase.web.ECloudWebActivity;

import util.AppInfoUtil;
import prefs.PreferenceUtils;
import app.util.ScreenUtil;

import handwriting.HandWritingDialog;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.callback.ResultListener;
import app.handwriting2.HandWritingDialogManager;
import app.main.TabSwitcher;
import app.update2.UpdateDialog;
import app.web.TabBadgeCounter;
import app.webview.callback.TitleChangeable;
import app.webview.callback.ValueSink;

import push.PushAliasService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import app.base.BaseWebFragment;

import router.Router2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scheduler.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import network.ApiManager;
import api.ApiService2;

import app.retry.DataTransformer;

import logging.Logger2;

import io.reactivex.functions.Consumer;

import app.core2.AccountConfigHelper;
import app.core2.AMapLocateUtil;
import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.DeviceIdUtil;
import app.core2.GreenChannelKt;
import app.core2.MiniProgramLauncher;

import event.EventBus;

/**
 * Implements the AMap location listener so that startLocate can pass this bridge directly and
 * receive the fix in onLocationChanged.
 */
@SuppressWarnings("unused")
public class WebJsBridge implements AMapLocationListener {

    /**
     * Request code attached to every activity opened by openModule; onActivityResult matches it to
     * send the returned result_data to mOpenModuleCompletionHandler instead of the media helper.
     */
    private static final int REQUEST_CODE_WEB = 256;

    /**
     * Holds the subscriptions from getThirdPartyVerifyCode and checkUpdateInfo so onDestroy can
     * cancel requests still in flight when the page goes away.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Receives all media, sharing and album requests, plus every successful activity result whose
     * request code is not REQUEST_CODE_WEB.
     */
    private final MediaBridgeHandler mMediaApiHelper;

    /**
     * Shared by openModule and onMonitorTouchEvent; each openModule call replaces it, so only the
     * most recently opened module can report back.
     */
    private ValueSink<Object> mOpenModuleCompletionHandler; // For scanning QRCode and etc.
    /**
     * Set by registerVisiableListener and fired with an empty success on every resume or un-hide;
     * it stays set until onDestroy clears it.
     */
    private ValueSink<Object> mVisibleListenerCompletionHandler;
    /**
     * Stored by locate and completed in onLocationChanged; a later locate call overwrites it, so
     * only the latest caller gets the fix.
     */
    private ValueSink<Object> mLocateCompletionHandler;
    /**
     * Used to move orientation changes onto the UI thread, since JavaScript interface methods are
     * invoked on a WebView background thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak so the bridge does not keep a destroyed fragment alive; every reader must handle get()
     * returning null.
     */
    private WeakReference<Fragment> fragmentWeakReference;
    /**
     * Strong reference used by startFullscreenVideo; the cast requires the fragment passed in to
     * be a BaseWebFragment, or the constructor throws ClassCastException.
     */
    private BaseWebFragment mFragment;
    private final StorageBridge mPersistenceDataApiHelper;

    /**
     * The fragment is the owner for permission requests, dialogs and navigation, and both helpers
     * are built from the same fragment so every part of the bridge acts on one page.
     */
    public WebJsBridge(Fragment fragment) {
        if (this.fragmentWeakReference != null) {

            Fragment tmpFrg = this.fragmentWeakReference.get();
            if (tmpFrg == null || (tmpFrg != fragment)) {
                this.fragmentWeakReference = new WeakReference<>(fragment);
            }
        } else {
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }
        compositeDisposable = new CompositeDisposable();
        mMediaApiHelper = new MediaBridgeHandler(fragment);
        mFragment = (BaseWebFragment) fragment;
        mPersistenceDataApiHelper = new StorageBridge(fragment);
    }

    /**
     * 获取 h5 传过来的数据做解析
     *
     * @param prams String 字符串{"title":"超出页面宽度","url":"...","openScale":true }
     */
    @JavascriptInterface
    public void openWebPage(Object prams) {
        // A null argument is ignored and the router is never called.
        if (prams == null) {
            return;
        }
        try {
            // The argument's toString() must be a JSON object; missing keys become empty strings
            // or false through optString and optBoolean, so {"url":"x"} opens /base/web with an
            // empty title and openScale false.
            JSONObject jsonObject = new JSONObject(prams.toString());

            Bundle mBundle = new Bundle();
            mBundle.putString("title", jsonObject.optString("title"));
            mBundle.putString("url", jsonObject.optString("url"));
            mBundle.putBoolean("openScale", jsonObject.optBoolean("openScale"));

            GreenChannelKt.enableGreenChannel(Router2
                    .route("/base/web")
                    .putExtras(mBundle))
                    .start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 修改网页标题
    @JavascriptInterface
    public void changeWebTitle(Object params) {
        if (params == null) {
            return;
        }
        try {
            // Only the title field is read; a missing title sets an empty string.
            String title = new JSONObject(params.toString()).optString("title");
            Fragment fragment = fragmentWeakReference.get();
            // Only activities implementing TitleChangeable can take the title; any other host
            // ignores the call without reporting an error.
            if (fragment.getActivity() != null && fragment.getActivity() instanceof TitleChangeable) {
                ((TitleChangeable) fragment.getActivity()).setWebTitle(title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown from checkUpdateInfo whenever no update dialog is due, including when this device is
     * not on the server's device-token list.
     */
    public void showLastVersionToast() {
        Toast.makeText(AppContext.getApplication(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any code other than RESULT_OK are dropped before the request code is
        // checked, so neither the open-module sink nor the media helper ever sees a cancelled
        // result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_WEB) {
            // The opened module returns its data as the string extra result_data; an empty or
            // missing value is reported to the page as a failure.
            String result = data.getStringExtra("result_data");
            if (mOpenModuleCompletionHandler != null) {
                if (!TextUtils.isEmpty(result)) {
                    mOpenModuleCompletionHandler.complete(AppBridgeUtils.successResult(result));
                } else {
                    mOpenModuleCompletionHandler.complete(AppBridgeUtils.failedResult("获取模块数据失败"));
                }
            }
        } else {
            mMediaApiHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Disposing cancels pending network calls so their consumers do not touch the page afterwards;
     * nulling the sinks makes later location, touch or visibility callbacks return early.
     */
    public void onDestroy() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        mLocateCompletionHandler = null;
        mOpenModuleCompletionHandler = null;
        mVisibleListenerCompletionHandler = null;
    }

    public void onResume() {
        if (mVisibleListenerCompletionHandler != null) {
            // Each resume notifies the page through onValue, the call onMonitorTouchEvent uses for
            // intermediate values, rather than through complete.
            mVisibleListenerCompletionHandler.onValue(AppBridgeUtils.successResult(""));
        }
    }

    public void onHiddenChanged(boolean hidden) {
        // Only the change to visible (hidden == false) notifies the page; hiding sends nothing.
        if (mVisibleListenerCompletionHandler != null && !hidden) {
            mVisibleListenerCompletionHandler.onValue(AppBridgeUtils.successResult(""));
        }
    }

    private void getLocationPermission() {
        Fragment fragment = fragmentWeakReference.get();
        // The permission request runs only while the fragment is still attached; if it has been
        // collected or detached, the locate sink is left pending.
        if (fragment != null && fragment.isAdded()) {

            AndPermission
                    .with(fragment)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // Granting leads to startLocate, whose result arrives later in
                            // onLocationChanged.
                            startLocate();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // On denial the locate sink is not completed; a dialog explains the
                            // denied location permission instead, with the app name filled into
                            // both placeholders of the string resource.
                            AppBridgeUtils.showPermissionDeniedDialog(String.format(AppContext.getApplication().getString(R.string.base_locate_permission_denied_tips), AppInfoUtil.getAppName(AppContext.getApplication()), AppInfoUtil.getAppName(AppContext.getApplication())), fragment.getChildFragmentManager());
                        }
                    }).start();
        }
    }

    /**
     * Returns the stored token, a token refreshed on the spot, or an empty string after forcing a
     * logout, depending on two expiry timestamps kept in preferences.
     */
    private String getTokenWithExpiredCheck() {
        // 检查Token是否过期
        Object tokenExpireTimeObj = null;
        try {
            // The timestamp may be stored as a String or as a Long; if reading with a String
            // default throws, the read is retried with a Long default.
            tokenExpireTimeObj = PreferenceUtils.get(AppContext.getApplication(), "login_token_timestamp", "0");
        } catch (Exception e) {
            tokenExpireTimeObj = PreferenceUtils.get(AppContext.getApplication(), "login_token_timestamp", 0L);
        }

        Object refreshTokenExpireTimeObj = null;

        try {
            refreshTokenExpireTimeObj = PreferenceUtils.get(AppContext.getApplication(), "refreshToken_timestamp", "0");
        } catch (Exception e) {
            refreshTokenExpireTimeObj = PreferenceUtils.get(AppContext.getApplication(), "refreshToken_timestamp", 0L);

        }

        long tokenExpireTime = 0L;
        long refreshTokenExpireTime = 0L;
        // 两个时间戳的类型一致时才读取，否则都按0处理
        if (tokenExpireTimeObj instanceof String && refreshTokenExpireTimeObj instanceof String) {
            if (!TextUtils.isEmpty((String) tokenExpireTimeObj) && !TextUtils.isEmpty((String) refreshTokenExpireTimeObj)) {
                try {
                    // If the token timestamp parses but the refresh timestamp does not,
                    // tokenExpireTime keeps its parsed value while the refresh expiry is forced to
                    // 0, so an expired token then leads to logout.
                    tokenExpireTime = Long.parseLong((String) tokenExpireTimeObj);
                    refreshTokenExpireTime = Long.parseLong((String) refreshTokenExpireTimeObj);
                } catch (Exception e) {
                    refreshTokenExpireTime = 0L;
                }
            }
        } else if (tokenExpireTimeObj instanceof Long && refreshTokenExpireTimeObj instanceof Long) {
            tokenExpireTime = (Long) tokenExpireTimeObj;
            refreshTokenExpireTime = (Long) refreshTokenExpireTimeObj;
        }

        long currentTime = System.currentTimeMillis();
        // A token expiry of 0, whether absent, unparseable or from mixed types, disables the check
        // and the stored token is returned as it is.
        if (tokenExpireTime > 0) {
            // Worked example: tokenExpireTime 1000, refreshTokenExpireTime 5000, now 3000. Since
            // 1000 - 3000 <= 0 the token is expired, and since 5000 - 3000 > 0 a synchronous
            // refresh is made. At now 6000 both have passed and the user is logged out.
            boolean expired = tokenExpireTime - currentTime <= 0;
            Logger2.log("jsapi获取token是否过期:" + expired);
            if (expired) {
                if (refreshTokenExpireTime - currentTime > 0) {
                    Logger2.log("jsapi获取token时同步请求刷新token");
                    // The refreshed token is returned directly to getToken without reading the
                    // provider's token again.
                    return AppContext.getAccountProvider().refreshTokenSync();
                } else {
                    Logger2.log("jsapi获取token过期，需要跳转登录页");
                    AppContext.getAccountProvider().logout();
                    // The new-task and clear-task flags replace the whole back stack with the
                    // login page, and the empty return makes getToken report a failure.
                    Router2.route("/login/entry")
                            .putExtra("tokenExpiredLogin", true)
                            .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .start();
                    return "";
                }
            }
        }
        return AppContext.getAccountProvider().getToken();
    }

    /**
     * 接口：getToken
     * 功能：获取token
     * 参数：无
     * 返回：token
     */
    @JavascriptInterface
    public Object getToken(Object params) {

        String token = getTokenWithExpiredCheck();
        // An empty value covers both a missing token and the forced-logout path of
        // getTokenWithExpiredCheck.
        if (TextUtils.isEmpty(token)) {
            return AppBridgeUtils.failedResult("获取token失败，请联系开发");
        }
        return AppBridgeUtils.successResult(token);
    }

    // 获取当前选中机构的用户信息，不返回密码
    @JavascriptInterface
    public Object getUserInfo(Object params) {
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        JSONObject userInfo;
        if (accountProvider != null) {
            try {
                // The selected organisation is stored as a JSON string; its fields are returned
                // with the phone added and userPwd removed.
                String selectedOrg = accountProvider.getSelectedOrg();
                if (!TextUtils.isEmpty(selectedOrg)) {
                    userInfo = new JSONObject(selectedOrg);
                    // The stored login phone is passed through AppContext.decodeNumber before it
                    // is placed in the result.
                    userInfo.put("phone", AppContext.decodeNumber(accountProvider.getLoginPhone()));
                    userInfo.remove("userPwd");
                } else {
                    // No provider or no selected organisation still returns success, with an empty
                    // object, so the page must check for missing fields itself.
                    userInfo = new JSONObject();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parsing or put failures end here and return the exception message as a failure.
                return AppBridgeUtils.failedResult(e.getLocalizedMessage());
            }
        } else {
            userInfo = new JSONObject();
        }
        return AppBridgeUtils.successResult(userInfo);
    }

    /**
     * 获取 h5 传过来的数据做解析,获取cookie
     *
     * @param params String 字符串{"host":"..."}
     */

    @JavascriptInterface
    public Object getCookie(Object params) {
        // A null argument fails at once; malformed JSON falls back to an empty object, which then
        // fails the host check below.
        if (params == null) {
            return AppBridgeUtils.failedResult("参数错误，请传递host参数！");
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        String host = jsonObject.optString("host");
        if (!TextUtils.isEmpty(host)) {
            // The scheme is fixed to http and only the host is set, so cookies are looked up for
            // the root path of that host in the shared cookie jar.
            HttpUrl httpUrl = new HttpUrl.Builder().scheme("http").
                    host(host).build();
            List<Cookie> cookies = ApiManager.getInstance().getCookieJar().loadCookies(httpUrl);

            JSONArray cookieList = new JSONArray();
            for (Cookie cookie : cookies) {
                // HttpOnly cookies are never exposed to the page.
                if (cookie.httpOnly()) {
                    continue;
                }
                // Each cookie becomes its own single-key object: cookies a=1 and b=2 give
                // [{"a":"1"},{"b":"2"}], and a name repeated across cookies yields repeated
                // entries.
                JSONObject jso = new JSONObject();
                try {
                    jso.put(cookie.name(), cookie.value());
                } catch (Exception e) {
                }
                cookieList.put(jso);
            }
            return AppBridgeUtils.successResult(cookieList);
        }
        return AppBridgeUtils.failedResult("获取Cookie失败，请联系开发");
    }

    // 向服务端请求第三方验证码
    @JavascriptInterface
    public void getThirdPartyVerifyCode(Object params, ValueSink<Object> completionHandler) {
        // The version number from the account provider replaces the @ in the path, so version 3
        // gives the base URL followed by /ebu/api/v3/getCode.
        String version = "" + AppContext.getAccountProvider().getEpAppVersion();
        String url = AccountConfigHelper.getBaseUrl() + "/ebu/api/v@/getCode".replace("@", version);
        // The endpoint is posted an empty JSON object as its body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        // Both subscription and observation use the work scheduler, so completionHandler is called
        // off the UI thread.
        Disposable disposable = ApiManager.getInstance().create(ApiService2.class).post(url, requestBody)
                .subscribeOn(RxSchedulers.getWorkScheduler())
                .observeOn(RxSchedulers.getWorkScheduler())
                .subscribe(new Consumer<RequestTokenCodeResponse>() {
                    @Override
                    public void accept(RequestTokenCodeResponse response) throws Exception {
                        RequestTokenCodeResponse.RequestTokenCodeData data = response.getData();
                        // Success requires a non-empty code; the page receives {"code": ...}
                        // wrapped in a success result.
                        if (data != null && data.getCode() != null && !TextUtils.isEmpty(data.getCode())) {
                            JSONObject result = new JSONObject();
                            result.put("code", data.getCode());
                            completionHandler.complete(AppBridgeUtils.successResult(result));
                        } else {
                            completionHandler.complete(AppBridgeUtils.failedResult("code获取失败！"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Network or parse errors give the page the same failure message as an
                        // empty code.
                        completionHandler.complete(AppBridgeUtils.failedResult("code获取失败！"));
                    }
                });
        // Added so onDestroy can cancel a request that outlives the page.
        compositeDisposable.add(disposable);
    }

    /**
     * 接口：locate
     * 功能：开始进行定位，结果通过回调返回
     */

    @JavascriptInterface
    public void locate(Object params, ValueSink<Object> completionHandler) {
        // The sink is stored first because the result comes back later through onLocationChanged,
        // after the permission step and the start of location.
        this.mLocateCompletionHandler = completionHandler;
        getLocationPermission();
    }

    @JavascriptInterface
    public void setMainPageBudgeNum(Object param) {  //设置底部导航栏显示的消息数量
        try {
            // The argument's toString() must be a JSON object; any exception, including one from a
            // null param, is caught and logged.
            String dataString = param.toString();
            if (!TextUtils.isEmpty(dataString)) {
                JSONObject dataJson = new JSONObject(dataString);
                String route = dataJson.optString("route");
                String tabName = dataJson.optString("tabName");
                // A missing num defaults to 0.
                int num = dataJson.optInt("num", 0);
                // Both route and tabName are required; without either, no event is posted.
                if (!TextUtils.isEmpty(route) && !TextUtils.isEmpty(tabName)) {
                    // The app_msg_op_budge_num_update event carries route, tabName and num to
                    // listeners on the event bus.
                    EventBus event = new EventBus("app_msg_op_budge_num_update");
                    event.put("route", route);
                    event.put("tabName", tabName);
                    event.put("num", num);
                    EventBus.post(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开条码扫描仪
    @JavascriptInterface
    public void scanQrCode(Object param, ValueSink<Object> completionHandler) {
        // Delegates to the media helper, which runs the scan flow and completes the sink.
        mMediaApiHelper.scanQrCode(param, completionHandler);
    }

    // 注册可视监听
    @JavascriptInterface
    public void registerVisiableListener(Object params, ValueSink<Object> visibleListener) {
        // Replaces any previous listener; the new one is fired from onResume and onHiddenChanged.
        mVisibleListenerCompletionHandler = visibleListener;
    }

    //文件上传
    @JavascriptInterface
    public void fileUpload(Object param, ValueSink<Object> completionHandler) {
        mMediaApiHelper.uploadFiles(param, completionHandler);
    }

    @JavascriptInterface
    public void disableSlideBack(Object param) {
        AppBridgeUtils.successResult("IOS独有功能");
    }

    @JavascriptInterface
    public void shareContentToWeChat(Object param, ValueSink<Object> completionHandler) {
        mMediaApiHelper.shareToWeChat(param, completionHandler);
    }

    @JavascriptInterface
    public Object getPersistenceInfo(Object params) {
        // Storage requests are forwarded to StorageBridge, and its return value is handed back to
        // the page synchronously.
        return mPersistenceDataApiHelper.getItem(params);
    }

    @JavascriptInterface
    public Object putPersistenceInfo(Object params) {
        return mPersistenceDataApiHelper.setItem(params);
    }

    @JavascriptInterface
    public Object removePersistenceInfo(Object params) {
        return mPersistenceDataApiHelper.removeItem(params);
    }

    @JavascriptInterface
    public void compressFileUpload(Object param, ValueSink<Object> completionHandler) {
        mMediaApiHelper.compressAndUploadRequest(param, completionHandler);
    }

    @JavascriptInterface
    public void saveImageToAlbum(Object param, ValueSink<Object> completionHandler) {
        mMediaApiHelper.saveToAlbum(param, completionHandler);
    }

    public void dealWechatResp(Bundle bundle) {
        // Called by the host with the share response bundle so the media helper can complete the
        // pending share sink.
        mMediaApiHelper.onShareResponse(bundle);
    }

    @JavascriptInterface
    public void previewMediaFile(Object param) {
        mMediaApiHelper.previewMedia(param);
    }

    @JavascriptInterface
    public void chooseMediaFile(Object param, ValueSink<Object> completionHandler) {
        mMediaApiHelper.chooseMediaSource(param, completionHandler);
    }

    @JavascriptInterface
    public void setScreenOrientation(Object orientation) {

        // Parsing and applying the orientation both happen in a Runnable posted to the main
        // looper, so setRequestedOrientation runs on the UI thread.
        mMainHandler.post(new Runnable() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void run() {
                // Null or empty input does nothing.
                if (orientation == null || TextUtils.isEmpty(orientation.toString())) {
                    return;
                }
                Fragment fg = fragmentWeakReference.get();

                // Only ECloudWebActivity hosts accept orientation changes; any other activity
                // ignores the request.
                if (fg != null && fg.getActivity() instanceof ECloudWebActivity) {
                    // 设置横屏和竖屏屏幕旋转
                    if ("PORTRAIT".equals(orientation.toString())) {
                        fg.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    if ("LANDSCAPE".equals(orientation.toString())) {
                        fg.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                }
            }
        });
    }


    @JavascriptInterface
    public void logout(Object params, final ValueSink<Object> completionHandler) {
        // The push alias service is looked up through the router; the local logout and the
        // navigation run only inside its result listener.
        PushAliasService mService = Router2.service(PushAliasService.class)
                .setAlias("/main/pushservice")
                .getService();

        // If the service cannot be found, nothing happens: there is no local logout and the sink
        // is never completed.
        if (mService != null) {
            mService.setResultListener(new ResultListener() {
                @Override
                public void onFinish() {
                    IAccountProvider accountProvider = AppContext.getAccountProvider();
                    if (accountProvider != null) {
                        accountProvider.logout();
                    }
                    // 回调退出成功
                    completionHandler.complete(Boolean.TRUE);
                    // When login is optional the app restarts at the main entry, otherwise at the
                    // login page; the back stack is cleared in both cases.
                    if (AppConstants.loginOptional) {
                        GreenChannelKt.enableGreenChannel(Router2.route("/main/entry"))
                                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .start();
                    } else {
                        Router2.route("/login/entry")
                                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .start();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    // The local logout still happens when the push step fails; only the value sent
                    // to the page differs.
                    IAccountProvider accountProvider = AppContext.getAccountProvider();
                    if (accountProvider != null) {
                        accountProvider.logout();
                    }
                    // 回调退出失败
                    completionHandler.complete(Boolean.FALSE);

                    if (AppConstants.loginOptional) {
                        GreenChannelKt.enableGreenChannel(Router2.route("/main/entry"))
                                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .start();
                    } else {
                        Router2.route("/login/entry")
                                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .start();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public Object getDeviceInfo(Object params) {   //获取设备信息
        JSONObject result;
        try {
            // Density is the display scale factor, such as 3.0 on a 480dpi screen, and it is sent
            // as a string such as "3.0".
            DisplayMetrics dm = AppContext.getApplication().getResources().getDisplayMetrics();
            float screenScale = dm.density;

            result = new JSONObject();
            result.put("deviceName", android.os.Build.MODEL);
            result.put("sysVersion", android.os.Build.VERSION.RELEASE);
            String appVersion = AppInfoUtil.getVersionName(AppContext.getApplication());
            result.put("appVersion", appVersion);
            result.put("screenScale", screenScale + "");

        } catch (JSONException e) {
            e.printStackTrace();
            result = new JSONObject();
            AppBridgeUtils.failedResult(e.getMessage());
        }
        return AppBridgeUtils.successResult(result);
    }

    @JavascriptInterface
    public Object getStatusBarHeight(Object params) {
        // The bare int from ScreenUtil is returned as the success value.
        int statusbarHeight = ScreenUtil.getStatusBarHeight(AppContext.getApplication());
        return AppBridgeUtils.successResult(statusbarHeight);
    }

    public void onMonitorTouchEvent(JSONObject jsonObject) {
        // The host drives this with touch events while a module opened by openModule is active; it
        // shares that sink, so nothing happens until openModule has stored one.
        if (mOpenModuleCompletionHandler == null || jsonObject == null) {
            return;
        }
        String direction = jsonObject.optString("monitorTouchEventAction");
        // The result key defaults to direction: {"monitorTouchEventAction":"left"} sends
        // {"direction":"left"}, while a given monitorTouchEventActionKey renames the key.
        String directionKey = jsonObject.optString("monitorTouchEventActionKey", "direction");
        // A finish flag closes the sink with complete(); every other event sends an intermediate
        // value through onValue.
        if (jsonObject.optBoolean("monitorTouchEventFinish")) {
            mOpenModuleCompletionHandler.complete();
        } else {
            JSONObject result = new JSONObject();
            try {
                result.put(directionKey, direction);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mOpenModuleCompletionHandler.onValue(AppBridgeUtils.successResult(result));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A callback after onDestroy, or without a pending locate, is ignored.
        if (mLocateCompletionHandler == null) {
            return;
        }
        try {
            if (location != null) {
                // Only the LOCATION_SUCCESS error code builds the address object; any other code
                // returns the SDK's error text as a failure.
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {//定位成功回调信息，设置相关消息
                    JSONObject data = new JSONObject();
                    data.put("country", location.getCountry());
                    data.put("province", location.getProvince());
                    data.put("city", location.getCity());
                    data.put("district", location.getDistrict());
                    data.put("adCode", location.getAdCode());
                    data.put("street", location.getStreet());
                    data.put("streetNumber", location.getStreetNum());
                    data.put("poiName", location.getPoiName());
                    data.put("aoiName", location.getAoiName());
                    data.put("longitude", location.getLongitude());
                    data.put("latitude", location.getLatitude());
                    data.put("address", location.getAddress());
                    mLocateCompletionHandler.complete(AppBridgeUtils.successResult(data));
                } else {
                    mLocateCompletionHandler.complete(AppBridgeUtils.failedResult(location.getErrorInfo()));
                }
            } else {
                mLocateCompletionHandler.complete(AppBridgeUtils.failedResult("高德定位返回AMapLocation为null，请联系开发"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mLocateCompletionHandler.complete(AppBridgeUtils.failedResult(e.getLocalizedMessage()));
        }
    }

    private void startLocate() {
        // A new AMapLocateUtil is created for each request with this bridge as the listener, so
        // the result lands in onLocationChanged.
        AMapLocateUtil amapLocate = new AMapLocateUtil();
        amapLocate.startLocation(AppContext.getApplication(), this);
    }


    public void showUpdateDialog(UpdateInfo updateInfo, boolean useWhiteMsg) {
        // Nothing is shown if the fragment has already been collected; otherwise the dialog uses
        // the fragment's child fragment manager.
        Fragment fragment = fragmentWeakReference.get();
        if (fragment != null) {
            String msg = updateInfo.getResult().getMsg();
            // White-listed accounts see whiteMsg instead of the normal message.
            if (useWhiteMsg) {
                msg = updateInfo.getResult().getWhiteMsg();
            }

            // The update is forced when the server's andForceVersion exceeds the installed version
            // code: installed 10 with andForceVersion 12 forces it, while 10 does not.
            new UpdateDialog()
                    .setUpdateContent(msg)
                    .setForceUpdate(updateInfo.getResult().getAndForceVersion() > AppInfoUtil.getVersionCode(AppContext.getApplication()))
                    .setVersionName(updateInfo.getResult().getVersionName())
                    .setShowing(true)
                    .setDownloadUrl(updateInfo.getResult().getUpdateUrl())
                    .setMd5(updateInfo.getResult().getFileMD5())
                    .setAuthority(updateInfo.getResult().getPackageName()).show(fragment.getChildFragmentManager());
        }
    }

    /**
     * 当前版本号小于最新版本号，则更新
     */
    @JavascriptInterface
    public void checkUpdateInfo(Object params) {
        ApiService2 apiService2 = ApiManager.getInstance().create(ApiService2.class);
        // Results are observed on the main thread because they may show a dialog or a toast.
        Disposable disposable = apiService2.getUpdateInfo(AppConstants.updateInfoUrl)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateInfo>() {
                    @Override
                    public void accept(UpdateInfo updateInfo) throws Exception {
                        // An update is offered only when the status is success and the server
                        // version code exceeds the installed one; otherwise the up-to-date toast
                        // is shown.
                        if ("success".equals(updateInfo.getStatu()) && updateInfo.getResult().getVersionCode() > AppInfoUtil.getVersionCode(AppContext.getApplication())) {
                            String sysId = AccountConfigHelper.getSysId();
                            // Without a system id no list filtering applies, and every user gets
                            // the normal dialog.
                            if (!TextUtils.isEmpty(sysId)) {
                                // A non-empty white list never blocks the dialog; membership,
                                // tested with String.contains on the raw list string, only chooses
                                // the white-list message.
                                if (!TextUtils.isEmpty(updateInfo.getResult().getWhiteList())) {
                                    //白名单内的账号显示白名单提示语
                                    showUpdateDialog(updateInfo, updateInfo.getResult().getWhiteList().contains(sysId));
                                } else if (!TextUtils.isEmpty(updateInfo.getResult().getDeviceToken())) {
                                    // With a device-token list and no white list, only devices
                                    // whose id appears in that string get the dialog; others are
                                    // told they are up to date.
                                    if (updateInfo.getResult().getDeviceToken().contains(DeviceIdUtil.getDeviceId(AppContext.getApplication()))) {
                                        //更新
                                        showUpdateDialog(updateInfo, false);
                                    } else {
                                        showLastVersionToast();
                                    }
                                } else {
                                    showUpdateDialog(updateInfo, false);
                                }
                            } else {
                                showUpdateDialog(updateInfo, false);
                            }
                        } else {
                            showLastVersionToast();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures are only logged; the page gets no reply.
                        throwable.printStackTrace();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @JavascriptInterface
    public void share(Object param, ValueSink<Object> completionHandler) {
        mMediaApiHelper.shareNative(param, completionHandler);
    }

    @JavascriptInterface
    public void switchTab(Object param) {
        // The route must be non-empty and the host activity must implement TabSwitcher; otherwise
        // the call does nothing.
        if (param != null && !TextUtils.isEmpty(param.toString())) {         //切换到主页面中对应路由的模块
            try {
                JSONObject jsonObject = new JSONObject(param.toString());
                String route = jsonObject.optString("route", "");
                if (!TextUtils.isEmpty(route)) {
                    Fragment flg = fragmentWeakReference.get();
                    if (flg != null) {
                        FragmentActivity activity = flg.getActivity();
                        if (activity != null && activity instanceof TabSwitcher) {
                            ((TabSwitcher) activity).switchTab(route);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void updateTabsBadge(Object param) { //Web传来通知更新底部导航栏的角标数量
        // Expects a JSON array such as [{"name":"home","count":3}]; each entry sets that tab's
        // badge count, which defaults to 0 when count is missing.
        String dataString = param.toString();
        if (!TextUtils.isEmpty(dataString)) {
            try {
                JSONArray jsonArray = new JSONArray(dataString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object entry makes optJSONObject return null and the next line throw;
                    // the catch logs it, and the remaining entries are skipped.
                    JSONObject data = jsonArray.optJSONObject(i);
                    String tabName = data.optString("name");
                    int badgeCount = data.optInt("count", 0);
                    TabBadgeCounter.INSTANCE.setBadgeCount(tabName, badgeCount);
                }
            } catch (Exception execption) {
                execption.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void startFullscreenVideo(final Object params) {

        // Runs on the UI thread of the fragment's activity, so mFragment must still be attached
        // when the page calls this.
        mFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Malformed JSON falls back to an empty object, which starts the player with an
                // empty url and title.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(params.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = new JSONObject();
                }
                Jzvd.startFullscreenDirectly(mFragment.getContext(), JzvdStd.class,
                        jsonObject.optString("url"),
                        jsonObject.optString("title"));
            }
        });
    }

    // 打开另外一个原生activity和fragment
    @JavascriptInterface
    public void openModule(Object params, ValueSink<Object> completionHandler) {
        // The sink is stored before any validation and replaces the previous one, even when params
        // is null and nothing is opened.
        mOpenModuleCompletionHandler = completionHandler;
        if (params == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        // componentCls selects an explicit activity in this app; without it, the path field is
        // used as a router path.
        String cls = jsonObject.optString("componentCls", "");
        Intent openintent = null;
        if (!TextUtils.isEmpty(cls)) {
            openintent = new Intent();
            ComponentName cn = new ComponentName(AppContext.getApplication(), cls);
            // 按类名只打开本应用对外开放（exported）的页面，其余模块经 path 路由打开
            try {
                // Only activities declared exported are opened by class name; an unexported or
                // unknown class returns without opening anything or completing the sink.
                if (!AppContext.getApplication().getPackageManager().getActivityInfo(cn, 0).exported) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            openintent.setComponent(cn);
            openintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle newBundle = new Bundle();
        // Every top-level field, including componentCls and path, is copied as a string extra:
        // {"path":"/a/b","id":5} gives extras path="/a/b" and id="5".
        for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            newBundle.putString(key, jsonObject.optString(key));
        }
        if (openintent != null) {
            // The intent goes to the router with a null route; the request code makes the opened
            // activity's result come back through onActivityResult to
            // mOpenModuleCompletionHandler.
            GreenChannelKt.enableGreenChannel(Router2
                    .route(null)
                    .putExtras(newBundle)
                    .putExtra("router_start_activity_via_intent", openintent)
                    .putExtra("router_start_activity_request_code", REQUEST_CODE_WEB))
                    .start(fragmentWeakReference.get().getActivity());
        } else {
            GreenChannelKt.enableGreenChannel(Router2
                    .route(jsonObject.optString("path"))
                    .putExtras(newBundle)
                    .putExtra("router_start_activity_request_code", REQUEST_CODE_WEB))
                    .start(fragmentWeakReference.get().getActivity());
        }

    }

    // 打开第三方App，新旧参数名都支持
    @JavascriptInterface
    public void openApp(Object params) {
        if (params == null) {
            return;
        }
        try {
            Fragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                JSONObject jsonObject = new JSONObject(params.toString());
                // The and_ names are read first; the older andPkg, andApkUrl and andScheme names
                // are used only where the newer value is empty.
                String pkgName = jsonObject.optString("and_pkgName");
                String apkUrl = jsonObject.optString("and_apkUrl");
                String scheme = jsonObject.optString("and_scheme");
                AppBridgeUtils.openOrDownloadApp(TextUtils.isEmpty(pkgName) ? jsonObject.optString("andPkg") : pkgName,
                        TextUtils.isEmpty(apkUrl) ? jsonObject.optString("andApkUrl") : apkUrl,
                        TextUtils.isEmpty(scheme) ? jsonObject.optString("andScheme") : scheme,
                        new DownloadProgressHandler(fragment.getChildFragmentManager()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开微信小程序
    @JavascriptInterface
    public void invokeWechatMiniProgram(Object params) {
        if (params == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params.toString());
            // primaryId and path are passed to the mini-program launcher; missing fields become
            // empty strings.
            MiniProgramLauncher.launch(jsonObject.optString("primaryId"), jsonObject.optString("path"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 以key为事件名发送事件，其余字段作为事件参数
    @JavascriptInterface
    public Object sendEvent(Object params) {
        if (params == null) {
            return AppBridgeUtils.failedResult("参数不能为空！");
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return AppBridgeUtils.failedResult("参数非法！");
        }
        // key names the event, and because every field is copied, the key also appears among the
        // parameters: {"key":"refresh","id":1} posts event refresh with key="refresh" and id="1".
        String key = jsonObject.optString("key");
        if (TextUtils.isEmpty(key)) {
            return AppBridgeUtils.failedResult("key不能为空！");
        }
        EventBus event = new EventBus(key);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String name = iterator.next();
            // Values are turned into strings by optString, so numbers and nested objects arrive as
            // text.
            event.put(name, jsonObject.optString(name));
        }
        EventBus.post(event);
        return AppBridgeUtils.successResult("");
    }

    /**
     * 接口描述：手机签字
     * 参数描述：
     * title String 标题，选填
     * orientation Int 选填
     * 返回数据：
     * base64 String 图片的base64，未签字时返回失败
     * localPath String 图片地址
     */

    @JavascriptInterface
    public void signature(final Object params, final ValueSink<JSONObject> completionHandler) {
        // Both fields are optional; missing or malformed params leave an empty title and 0.
        String title = "";
        int color = 0;
        if (params != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                title = jsonObject.optString("title");
                // The orientation field is read into color and passed to the dialog as its third
                // argument.
                color = jsonObject.optInt("orientation");
            }
        }
        Fragment fg = fragmentWeakReference.get();
        if (fg != null) {
            FragmentActivity fgParentActivity = fg.getActivity();
            if (fgParentActivity != null) {

                // The dialog needs the hosting activity; a collected or detached fragment gets an
                // immediate failure instead.
                HandWritingDialogManager.INSTANCE.showDialog(fgParentActivity, title, color, null, new HandWritingDialog.HandWritingCallback() {
                    @Override
                    public void onResult(String localPath, String base64) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("localPath", localPath);
                            data.put("base64", base64);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Success requires a non-empty base64; otherwise the page gets a
                        // cancellation failure and the localPath in data is not sent.
                        if (!TextUtils.isEmpty(base64)) {
                            completionHandler.complete(AppBridgeUtils.successResult(data));
                        } else {
                            completionHandler.complete(AppBridgeUtils.failedResult("用户取消了签名"));
                        }
                    }
                });
            } else {
                completionHandler.complete(AppBridgeUtils.failedResult("页面未attached"));
            }
        } else {
            completionHandler.complete(AppBridgeUtils.failedResult("页面已摧毁"));
        }
    }

    /**
     * Not exposed to script; called natively, for example on a long press, so that the media
     * helper saves the image named by params and completes the sink.
     */
    public void webLongClickToSaveImage(String params, ValueSink<Object> completionHandler) {
        mMediaApiHelper.saveNetworkImage(params, completionHandler);
    }
}
