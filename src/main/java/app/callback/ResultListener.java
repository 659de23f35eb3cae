/*
 * Callback contract that reports success, or failure with an error message.
 */
package app.callback;

public interface ResultListener {
    /**
     * 成功回调
     */
    void onFinish();

    /**
     * 失败回调
     */
    void onError(String error);
}
