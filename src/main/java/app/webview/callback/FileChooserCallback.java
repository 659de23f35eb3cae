/*
 * Passes a page's file-chooser request and its params on; chosen files return through the Uri
 * array callback.
 */
package app.webview.callback;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 添加Html文件路径监听器
 */
public interface FileChooserCallback {
    void showFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);
}
