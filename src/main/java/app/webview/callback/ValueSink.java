package app.webview.callback;

/**
 * Takes values of type T, then a completion, optionally carrying one last value.
 */
public interface ValueSink<T> {

    void onValue(T o);

    void complete();

    void complete(T o);

}
