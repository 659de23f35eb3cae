package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telrolia.dwebview.wrapper.WebViewWrapper;
import com.telrolia.ecloudbase.R;

import app.webview.callback.ScriptCallback;

/**
 * Base of the web page fragments: its view (getLayoutId) holds the page's WebViewWrapper, which
 * loads the "url" argument. Page titles go to onReceivedTitle (and to a ScriptCallback activity),
 * load failures to showError.
 */
public class BaseWebFragment extends Fragment {

    protected WebViewWrapper webViewWrapper;

    public int getLayoutId() {
        return R.layout.base_fragment_ecloud_web;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        webViewWrapper = view.findViewById(R.id.webViewWrapper);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = webViewWrapper.getWebView();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webViewWrapper.getWebHorizenProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                BaseWebFragment.this.onReceivedTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                BaseWebFragment.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    showError(String.valueOf(error.getDescription()));
                }
            }
        });
        Bundle args = getArguments();
        String url = args != null ? args.getString("url") : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void onPageFinished(WebView view, String url) {
        webViewWrapper.getWebHorizenProgressBar().setProgress(100);
    }

    /**
     * The page's title; an activity that shows script messages shows it as its title.
     */
    public void onReceivedTitle(String title) {
        Activity activity = getActivity();
        if (activity instanceof ScriptCallback && !TextUtils.isEmpty(title)) {
            ((ScriptCallback) activity).onScriptMessage(title);
        }
    }

    public void showError(String message) {
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Developer mode lets the page be inspected (WebView contents debugging); reload applies it to
     * the page already shown.
     */
    public void setDeveloperMode(boolean developer, boolean reload) {
        WebView.setWebContentsDebuggingEnabled(developer);
        if (reload && webViewWrapper != null) {
            webViewWrapper.getWebView().reload();
        }
    }

    public boolean canGoBack() {
        return webViewWrapper != null && webViewWrapper.getWebView().canGoBack();
    }

    public void goBack() {
        webViewWrapper.getWebView().goBack();
    }

    public WebViewWrapper getWebViewWrapper() {
        return webViewWrapper;
    }
}
