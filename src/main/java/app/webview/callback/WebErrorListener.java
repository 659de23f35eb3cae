/*
 * Collects WebView load events: resource and HTTP errors as the platform reports them, an error
 * given as status code, reason and URL, page finish, each loaded resource, and page start with its
 * favicon.
 */
package app.webview.callback;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Web Error
 */
public interface WebErrorListener {
    void onReceivedError(WebResourceRequest request, WebResourceError error);

    void onReceivedErrorCode(int statusCode, String reason, String url);

    void onReceivedHttpError(WebResourceRequest request, WebResourceResponse error);

    void onPageLoaded(String url);

    void onLoadResource(String url);

    void onPageStartedWithIcon(String url, Bitmap icon);
}
