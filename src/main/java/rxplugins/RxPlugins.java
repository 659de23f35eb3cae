package rxplugins;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Global RxJava hooks of the app.
 */
public class RxPlugins {

    /**
     * Errors no subscriber handles (undeliverable errors) go to handler instead of crashing the
     * app.
     */
    public static void setErrorHandler(Consumer<? super Throwable> handler) {
        // Replaces any earlier handler; null brings back RxJava's default, which crashes the app.
        RxJavaPlugins.setErrorHandler(handler);
    }
}
