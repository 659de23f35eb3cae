/*
 * Hosts a web page in a WebView with a JavaScript bridge exposed to page scripts as "ec". It
 * answers three script requests from bundled assets instead of the network, and hands non-web
 * links to other apps. onViewCreated builds the bridge, configures settings and cache mode,
 * registers for bus events and installs the custom client. After that, lifecycle calls, activity
 * results and bus events are forwarded to the bridge, so it must exist before any of them arrive.
 */
package app.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.didi.drouter.annotation.Router;
import com.telrolia.dwebview.wrapper.WebViewWrapper;
import com.telrolia.ecloudbase.R;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.base.BaseWebFragment;
import androidx.core.content.ContextCompat;
import app.core2.AccountConfigHelper;
import app.core2.AppContext;
import app.event.BusEvent;
import app.jsbridge.WebJsBridge;
import prefs.PreferenceUtils;

/**
 * 包含webview的fragment
 */
@Router(path = "/base/surrounding")
public class SurroundingWebFragment extends BaseWebFragment {

    /**
     * Created in onViewCreated, and the forwarding methods below use it without a null check.
     */
    public WebJsBridge bridge;
    /**
     * Installed on the WebView at the end of onViewCreated; it swaps in asset scripts, reports
     * page finish to the fragment and decides which URLs the WebView loads itself.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            // A URL containing one of three script file names is answered from an app asset with a
            // JavaScript MIME type. If opening the asset throws, the error is printed and the
            // request falls through to the default handling.
            if (request.getUrl().toString().contains("9d8ea41fbbf960312e5e.js")) {
                try {
                    return new WebResourceResponse("application/x-javascript", "utf-8", getContext().getAssets().open("newJs.js"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (request.getUrl().toString().contains("45f7fad210febaa83f53.js")) {
                try {
                    return new WebResourceResponse("application/x-javascript", "utf-8", getContext().getAssets().open("newJs2.js"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (request.getUrl().toString().contains("75c1f809c146a1fb086a.js")) {
                try {
                    return new WebResourceResponse("application/x-javascript", "utf-8", getContext().getAssets().open("newJs3.js"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Unmatched requests, and matched ones whose asset failed to open, get the default
            // client behaviour.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Routes the finish notification to the fragment's own onPageFinished, so its handling
            // runs for pages loaded through this client.
            SurroundingWebFragment.this.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Returning false lets the WebView load http and https links itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {

                return false;
            }

            try {
                if (url.contains("toon://")) {
                    if (url.contains("toon://bosssdk/openbosssdk")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    // Other schemes, such as tel: or mailto:, are handed to the system as an
                    // ACTION_VIEW intent in a new task.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
                // A missing handler or a bad URI is printed and ignored, and the link still counts
                // as handled.
                e.printStackTrace();
            }
            return true;
        }
    };


    /**
     * Runs on the main thread. wxRespMessageCode passes its response bundle to the bridge,
     * monitorTouchEvent passes its JSON only when present, and other actions are ignored.
     */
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

    /**
     * 重新加载web
     */
    public void reloadWebView() {
        // Skips the reload when the wrapper has no WebView yet.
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
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so each created view registers once and
        // unregisters when it goes away.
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
        // A hidden fragment resumes without telling the bridge; visibility changes reach the
        // bridge through onHiddenChanged instead.
        if (this.isVisible()) {
            bridge.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built first so the bus handler, activity results and lifecycle forwarding all find it.
        bridge = new WebJsBridge(this);
        // The isDeveloper preference reads as false when it was never stored.
        Boolean isDeveloper = (Boolean) PreferenceUtils.get(AppContext.getApplication(), "isDeveloper", Boolean.FALSE);
        setDeveloperMode(isDeveloper, false);

        webViewWrapper.getWebHorizenProgressBar().setColor(ContextCompat.getColor(AppContext.getApplication(), R.color.colorPrimary));
        webViewWrapper.getWebView().addJavascriptObject(bridge, "ec");
        webViewWrapper.getWebView().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webViewWrapper.getWebView().getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 缓存模式为1时使用默认缓存，否则不使用缓存
        int webCacheMode = AccountConfigHelper.getWebCacheMode();
        // Example: a stored mode of 1 gives LOAD_DEFAULT, while 0 or 2 gives LOAD_NO_CACHE.
        int mode = webCacheMode != 1 ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT;
        webSettings.setCacheMode(mode);

        hideZoomControls(webViewWrapper.getWebView());
        BusEvent.register(this);

        // Installed last so the interception, finish callback and URL routing of webViewClient
        // apply to every later load.
        webViewWrapper.getWebView().setWebViewClient(webViewClient);

    }

    @Override
    public WebViewWrapper getWebViewWrapper() {
        return webViewWrapper;
    }

    /**
     * Exposes another object to page scripts under the given name, next to ec. It needs the
     * WebView to exist, so call it after the view is created.
     */
    public void addJsInterface(Object object, String name) {
        webViewWrapper.getWebView().addJavascriptObject(object, name);
    }
}
