/*
 * Receives the URL when a page starts and when it finishes loading.
 */
package app.webview.callback;

/**
 * 页面加载状态监听器
 */
public interface LoadStateListener {

    void onPageStarted(String url);

    void onPageFinished(String url);

}
