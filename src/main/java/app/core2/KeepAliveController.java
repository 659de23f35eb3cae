package app.core2;

import com.telrolia.module_location.alive.util.MainAliveHelper;

import account.sync.SyncAccountManager;

/**
 * Keep-alive switch of the app: the main screen turns it on, logout stops the keep-alive services
 * and removes the sync account. The keep-alive services and receivers read the switch through
 * AppContext.isAliveEnabled() and keep running and restart each other while it is on; the switch
 * stays on after logout so that the stopped services still clean up in onDestroy, and while logged
 * out they do no work.
 */
public class KeepAliveController {

    public static void startAlive() {
        // The switch goes on before the service starts, so the service and receivers find it on
        // from their first read.
        AppContext.setAliveEnabled(true);
        SyncAccountManager.INSTANCE.enablePeriodicSync();
        MainAliveHelper.INSTANCE.startMainAliveService("主界面开启保活");
    }

    public static void stopAlive() {
        // Only the keep-alive service is stopped here; the switch stays on.
        MainAliveHelper.INSTANCE.onAliveServiceDestroyed();
    }
}
