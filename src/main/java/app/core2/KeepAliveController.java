package app.core2;

import com.telrolia.module_location.alive.util.MainAliveHelper;

import account.sync.SyncAccountManager;

/**
 * Keep-alive switch of the app: the main screen turns it on, logout turns it off. The keep-alive
 * services and receivers read it through AppContext.isAliveEnabled(), keep running and restart
 * each other while it is on, and stop themselves once it is off.
 */
public class KeepAliveController {

    public static void startAlive() {
        AppContext.setAliveEnabled(true);
        SyncAccountManager.INSTANCE.enablePeriodicSync();
        MainAliveHelper.INSTANCE.startMainAliveService("主界面开启保活");
    }

    public static void stopAlive() {
        MainAliveHelper.INSTANCE.onAliveServiceDestroyed();
        AppContext.setAliveEnabled(false);
    }
}
