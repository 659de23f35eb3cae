/*
 * Single-method callback that delivers one value of type T.
 */
package app.webview.callback;

/**
 * 数据的交互回调
 */
public interface ValueListener<T> {

    void onValue(T t);

}
