package app.core2;

/**
 * Keep-alive switch of the app: the main screen turns it on, logout turns it off. The keep-alive
 * services and receivers read it through AppContext.isAliveEnabled(), keep running and restart
 * each other while it is on, and stop themselves once it is off.
 */
public class KeepAliveController {

    public static void startAlive() {
        AppContext.setAliveEnabled(true);
    }

    public static void stopAlive() {
        AppContext.setAliveEnabled(false);
    }
}
