/*
 * Serves a cross-process interface. launch calls MainAliveHelper.startMainAliveService with the
 * given text, and isRunning reports state from AppForegroundMonitor.
 */
package app.debuginfo.recreate;

import android.os.RemoteException;

import aidl.IAliveRemoteService;

import com.telrolia.module_location.alive.util.AppForegroundMonitor;
import com.telrolia.module_location.alive.util.MainAliveHelper;

import logging.Logger2;

public class AliveRemoteService extends IAliveRemoteService.Stub {

    @Override
    public void launch(String dsc) throws RemoteException {
        // Any exception is logged and swallowed, so none reaches the remote caller.
        try {
            MainAliveHelper.INSTANCE.startMainAliveService(dsc);
        } catch (Exception e) {
            Logger2.error("跨进程调用launch时报错:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRunning() throws RemoteException {
        // The non-short-circuit & evaluates both checks. The result is true only when background
        // use is restricted and the app is in the background.
        return AppForegroundMonitor.instance.isBackgroundRestricted() & AppForegroundMonitor.instance.isBackground();
    }
}
