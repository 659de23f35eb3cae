package app.webview.callback;

/**
 * 可修改标题的页面: a screen whose title a web page may change (the JS bridge's changeWebTitle).
 */
public interface TitleChangeable {
    /**
     * The page's text replaces the screen's title.
     */
    void setWebTitle(String title);
}
