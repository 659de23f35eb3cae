package app.webview.callback;

/**
 * 页面关闭监听器
 */
public interface CloseListener {

    /**
     * 如果view需要响应触摸后退按钮，则返回true
     */
    boolean onClose();

}
