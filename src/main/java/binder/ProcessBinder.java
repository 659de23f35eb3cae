package binder;

import alivecore.IAliveCommunication;

import com.telrolia.module_location.alive.util.MainAliveHelper;

/**
 * PackageProcessRemoteService交给绑定方的binder：其他进程经它在主进程中启动主保活服务
 */
public class ProcessBinder extends IAliveCommunication.Stub {

    @Override
    public void launchMainAliveService(String action) {
        // Calls from other processes run on a binder thread of this process, not the main thread.
        MainAliveHelper.INSTANCE.startMainAliveService(action);
    }
}
