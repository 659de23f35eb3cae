/*
 * Receives a script's message text, or its error text on failure.
 */
package app.webview.callback;

/**
 * JavaScript回调
 */
public interface ScriptCallback {

    void onScriptMessage(String msg);

    void onScriptError(String error);

}
