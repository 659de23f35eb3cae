package com.telrolia.module_location.alive.util

import app.core2.AppContext
import alivecore.IAliveCommunication
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.annotation.Keep
import com.telrolia.module_location.alive.service.PackageProcessRemoteService

@Keep
object AliveRemoteServiceBindUtil {

    /**
     * Volatile because the death recipient and connection callbacks clear this field while callers
     * on other threads read it.
     */
    @Keep
    @Volatile
    private var iAliveCommunication: IAliveCommunication? = null

    @Keep
    private val deathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            iAliveCommunication = null
        }
    }

    /**
     * PackageProcessRemoteService 的连接回调
     * 连接成功后调用 launchMainAliveService 把 action 传给远程服务
     */
    @Keep
    private val aliveServiceConnection = object : ServiceConnection {

        // Holds the action for the next connect; after a disconnect it is overwritten so a
        // system-driven reconnect logs that marker instead of the stale action.
        var action: String = "未定义"
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            runCatching {
                // linkToDeath throws if the remote process already died; the failure is ignored
                // and the dead binder is filtered out by the isBinderAlive check below.
                service?.linkToDeath(deathRecipient, 0)
            }
            iAliveCommunication = IAliveCommunication.Stub.asInterface(service)
            iAliveCommunication?.runCatching {
                if (asBinder().isBinderAlive) {
                    launchMainAliveService(action)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            iAliveCommunication = null
            action = "serviceDisconnected了(看到这个的话应该是系统自动重新connect了)"
        }

    }

    @Keep
    private fun bindMainAliveService(action: String) {
        // When keep-alive is disabled nothing is bound, so the pending action is dropped rather
        // than queued.
        if (!AppContext.isAliveEnabled()) {
            return
        }
        val intent = Intent(AppContext.getContext(), PackageProcessRemoteService::class.java)
        runCatching {
            // The action must be set before bindService because onServiceConnected reads it once
            // the connection is made.
            aliveServiceConnection.action = action
            AppContext.getContext().bindService(
                intent,
                aliveServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * 启动主进程的保活服务
     * 非主进程时通过远程服务转发，远程服务未连接则先绑定；主进程中直接启动
     */
    @Keep
    fun callRemoteLaunchMainAliveService(action: String) {
        // Only non-main processes go through the remote service; the main process starts the
        // service directly to avoid a needless IPC round trip.
        if (!AppContext.isMainProcess()) {
            runCatching {
                if (iAliveCommunication?.asBinder()?.isBinderAlive == true) {
                    iAliveCommunication?.launchMainAliveService(action)
                } else {
                    // A missing or dead binder triggers a bind, and the action is delivered from
                    // onServiceConnected rather than here.
                    bindMainAliveService(action)
                }
            }
        } else {
            MainAliveHelper.startMainAliveService(action)
        }
    }

}
