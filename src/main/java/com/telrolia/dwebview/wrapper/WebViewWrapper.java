package com.telrolia.dwebview.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telrolia.dwebview.webview.DWebView;

/**
 * Container of a web page: holds the page's DWebView, filling the container, and the load progress
 * bar along its top.
 */
public class WebViewWrapper extends FrameLayout {

    private final DWebView webView;
    private final WebHorizenProgressBar progressBar;

    public WebViewWrapper(Context context) {
        this(context, null);
    }

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new DWebView(context);
        // FrameLayout draws its children in order, so the bar added after the page draws over it.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new WebHorizenProgressBar(context);
        // 2 dp in pixels, e.g. 6 px at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The default gravity places the bar at the top left.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public DWebView getWebView() {
        return webView;
    }

    public WebHorizenProgressBar getWebHorizenProgressBar() {
        return progressBar;
    }
}
