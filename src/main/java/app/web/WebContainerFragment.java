/*
 * Shows a web page whose address comes from the url argument, resolving relative paths against the
 * configured API address before the view is created. onViewCreated creates the JavaScript bridge
 * exposed as "ec", sets zoom, wide viewport and cache mode, registers for bus events and adds a
 * long-press handler that asks the bridge to save a pressed image. Activity results, show and
 * hide, resume and bus events are forwarded to the bridge, and onDestroyView tears it down and
 * unregisters. Errors appear as a non-cancelable dialog on the top activity when that activity can
 * host one.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.annotation.Router;
import com.telrolia.dwebview.wrapper.WebViewWrapper;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseApplication;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.base.BaseWebFragment;
import androidx.core.content.ContextCompat;
import app.core2.AccountConfigHelper;
import app.core2.AppContext;
import app.dialog.AlertDialogFragment;
import app.event.BusEvent;
import app.jsbridge.WebJsBridge;
import prefs.PreferenceUtils;
import app.webview.callback.ValueSink;

@Router(path = "/base/webcontainer")
public class WebContainerFragment extends BaseWebFragment {
    public WebJsBridge bridge;
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With no arguments, openScale stays false and pages are left as loaded.
        Bundle argBundle = getArguments();
        boolean openScale = false;
        if (argBundle != null) {
            openScale = argBundle.getBoolean("openScale", false);
        }
        // The openScale flag is checked on every finished page, and each one gets a javascript:
        // URL that rewrites the first viewport meta tag to allow zoom up to 10x. If the page has
        // no meta named viewport, the script fails inside the page and nothing changes.
        if (openScale) {
            String jsFunction = "javascript:document.getElementsByName('viewport')[0]" +
                    ".setAttribute('content', 'initial-scale=1.0,maximum-scale=10.0');";
            view.loadUrl(jsFunction);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnHandleMessage(BusEvent event) {
        if (event.getAction().equals("wxRespMessageCode")) {
            //微信响应事件
            Bundle bundle = (Bundle) event.getData("resp");
            bridge.dealWechatResp(bundle);
        } else if (event.getAction().equals("monitorTouchEvent")) {
            JSONObject jsonObject = (JSONObject) event.getData("monitorTouchEventData");
            if (jsonObject != null) {
                bridge.onMonitorTouchEvent(jsonObject);
            }
        }
    }

    @Override
    public void showError(String message) {
        Activity top = BaseApplication.getTopActivity();
        // Base error handling runs whenever the top activity is not this fragment's activity or is
        // not a FragmentActivity. Example: if the top activity is this fragment's own
        // FragmentActivity, only the dialog appears; if it is null, only the base handling runs.
        if (top != getActivity() || !(top instanceof FragmentActivity)) {
            super.showError(message);
        }
        // The dialog needs a live FragmentActivity to attach to, so finishing, destroyed or plain
        // activities get no dialog.
        if (top == null || top.isFinishing() || top.isDestroyed() || !(top instanceof FragmentActivity)) {
            return;
        }
        AlertDialogFragment dialog = new AlertDialogFragment();
        // Back and outside touches can't close the dialog, so the confirm button is the only way
        // out. It dismisses with state loss allowed, so a saved state does not block the
        // dismissal.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message).setConfirmText("确定").setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissAllowingStateLoss();
            }
        }).show(((FragmentActivity) top).getSupportFragmentManager());
    }

    /**
     * 处理相对路径
     */
    public final void resolveUrl() {
        // Rewrites the url argument in place. Nothing changes when url is missing or empty, or
        // when the API address is empty, and in that last case the url is not trimmed either.
        Bundle arg = getArguments();
        if (arg != null) {
            String url = arg.getString("url");
            if (!TextUtils.isEmpty(url)) {
                url = url.trim();
                if (url.startsWith("http") || url.toLowerCase().startsWith("file")) {
                    arg.putString("url", url);
                    // setArguments is skipped once state is saved because the fragment rejects it
                    // then; putString has already updated the bundle.
                    if (!this.isStateSaved()) {
                        setArguments(arg);
                    }
                } else {
                    String api = AccountConfigHelper.getApiUrl();
                    if (!TextUtils.isEmpty(api)) {
                        int lastSlash = api.lastIndexOf("/");
                        if (lastSlash > 7) {
                            api = api.substring(0, lastSlash);
                        }
                        url = url.startsWith("/") ? api + url : api + "/" + url;
                        arg.putString("url", url);
                        if (!this.isStateSaved()) {
                            setArguments(arg);
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新加载web
     */
    public void reloadWebView() {
        if (webViewWrapper.getWebView() != null) {
            webViewWrapper.getWebView().reload();
        }
    }


    /**
     * Reflectively stores a new ZoomButtonsController, with its zoom controls set to GONE, in the
     * WebView's private mZoomButtonsController field. If the field is absent or inaccessible, the
     * exception is swallowed and only setDisplayZoomControls(false) applies.
     */
    public void hideZoomControls(View webView) {
        try {
            Field mZoomButtonsControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsControllerField.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            mZoomButtonsControllerField.set(webView, mZoomButtonsController);
        } catch (Exception e) {
            // 反射失败时忽略
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the bridge after the base class has seen it.
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before super.onCreateView, so the base view is created with the resolved url
        // already in the arguments.
        resolveUrl();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bridge stays null if onViewCreated never ran, so teardown checks for it.
        if (bridge != null) {
            bridge.onDestroy();
        }
        BusEvent.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        bridge.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment resumes without telling the bridge; visibility changes reach it
        // through onHiddenChanged instead.
        if (this.isVisible()) {
            bridge.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before bus registration and the long-press handler, both of which call into it.
        bridge = new WebJsBridge(this);
        Boolean isDeveloper = (Boolean) PreferenceUtils.get(AppContext.getApplication(), "isDeveloper", Boolean.FALSE);
        setDeveloperMode(isDeveloper, false);

        webViewWrapper.getWebHorizenProgressBar().setColor(ContextCompat.getColor(AppContext.getApplication(), R.color.colorPrimary));
        // Page scripts reach the bridge under the name ec.
        webViewWrapper.getWebView().addJavascriptObject(bridge, "ec");
        webViewWrapper.getWebView().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webViewWrapper.getWebView().getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport lets the page's viewport meta tag, such as the one onPageFinished may
        // rewrite, decide the layout width.
        webSettings.setUseWideViewPort(true);
        webSettings.getLoadWithOverviewMode();
        // 缓存模式为1时使用默认缓存，否则不使用缓存
        int webCacheMode = AccountConfigHelper.getWebCacheMode();
        // Example: a stored mode of 1 gives LOAD_DEFAULT, while 0 or 2 gives LOAD_NO_CACHE.
        int mode = webCacheMode != 1 ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT;
        webSettings.setCacheMode(mode);

        hideZoomControls(webViewWrapper.getWebView());
        // Pairs with unregister in onDestroyView, so each created view registers once.
        BusEvent.register(this);
        initLongClickSave();
    }

    @Override
    public WebViewWrapper getWebViewWrapper() {
        return webViewWrapper;
    }

    /**
     * Exposes another object to page scripts under the given name, next to ec. It needs the
     * WebView to exist.
     */
    public void addJsInterface(Object object, String name) {
        webViewWrapper.getWebView().addJavascriptObject(object, name);
    }

    public final void initLongClickSave() {
        // Only image and linked-image hits are handled, and the hit's extra, the image address,
        // goes to the bridge to be saved. Returning false leaves the long press unconsumed, so the
        // WebView's own handling still runs.
        webViewWrapper.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webViewWrapper.getWebView().getHitTestResult();
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
                    String extra = result.getExtra();
                    bridge.webLongClickToSaveImage(extra, new ValueSink<Object>() {
                        // Only the single-value completion is acted on; this callback and onValue
                        // do nothing.
                        @Override
                        public void complete() {
                        }

                        @Override
                        public void onValue(Object o) {
                        }

                        @Override
                        public void complete(Object o) {
                            // Success means a JSONObject whose data string contains success, and a
                            // missing data key reads as empty and fails. The toast is posted to
                            // the UI thread so it works from any calling thread, and it is skipped
                            // when the fragment is detached.
                            if(o instanceof JSONObject && ((JSONObject) o).optString("data","").contains("success")){
                                Activity activity = getActivity();
                                if(activity != null){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getContext(),"保存成功！",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
                return false;
            }
        });
    }
}
