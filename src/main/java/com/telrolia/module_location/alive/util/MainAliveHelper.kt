package com.telrolia.module_location.alive.util

import account.sync.SyncAccountManager
import app.core2.AppContext
import alivecore.IAssistantCommunication
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import androidx.annotation.Keep
import com.telrolia.module_location.bridge.BridgeHub
import com.telrolia.module_location.alive.service.AliveAssistantOneService
import com.telrolia.module_location.alive.service.AliveAssistantThreeService
import com.telrolia.module_location.alive.service.AliveAssistantTwoService
import com.telrolia.module_location.alive.service.MainAliveService
import com.telrolia.module_location.location.LocationController
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 主存活服务辅助类
 */
object MainAliveHelper {
    /**
     * 主服务是否已启动
     */
    val mainServiceStarted = AtomicBoolean(false)

    /**
     * 服务是否被销毁
     */
    val destroying = AtomicBoolean(false)

    /**
     * AliveAssistantOneService服务的binder
     */
    private var assistantOneBinder: IAssistantCommunication? = null

    /**
     * AliveAssistantTwoService服务的binder
     */
    private var assistantTwoBinder: IAssistantCommunication? = null

    /**
     * AliveAssistantThreeService服务的binder
     */
    private var assistantThreeBinder: IAssistantCommunication? = null

    /**
     * 检测 AliveAssistantOneService 服务是否被杀掉的死亡监听器 deathRecipient
     */
    @Keep
    private val assistantOneDeathRecipient = object : IBinder.DeathRecipient {
        // Runs on a binder thread when the assistant process dies; clearing the reference makes
        // stopAllAssistants skip the dead binder.
        @Keep
        override fun binderDied() {
            assistantOneBinder = null
        }
    }

    /**
     * AliveAssistantOneService 服务连接回调，连接后通过 assistantOneBinder.setStopping(false) 通知服务端
     */
    @Keep
    private val assistantOneServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            runCatching {
                service?.linkToDeath(assistantOneDeathRecipient, 0)
            }
            // asInterface returns null for a null service, and getOrNull also maps any exception
            // to null, so the field is never left holding a half-built proxy.
            assistantOneBinder = kotlin.runCatching {
                IAssistantCommunication.Stub.asInterface(service)
            }.getOrNull()
            assistantOneBinder?.runCatching {
                if (asBinder().isBinderAlive) {
                    // Clears the stopping flag on every connect, so an assistant restarted after
                    // an earlier stop does not keep behaving as stopping.
                    setStopping(false)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            assistantOneBinder = null
        }
    }

    /**
     * 检测 AliveAssistantTwoService 服务是否被杀掉的死亡监听器 deathRecipient
     */
    @Keep
    private val assistantTwoDeathRecipient = object : IBinder.DeathRecipient {
        @Keep
        override fun binderDied() {
            assistantTwoBinder = null
        }
    }

    /**
     * AliveAssistantTwoService 服务连接回调，连接后通过 assistantTwoBinder.setStopping(false)
     * 通知服务端
     */
    @Keep
    private val assistantTwoServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            runCatching {
                service?.linkToDeath(assistantTwoDeathRecipient, 0)
            }
            assistantTwoBinder = kotlin.runCatching {
                IAssistantCommunication.Stub.asInterface(service)
            }.getOrNull()
            assistantTwoBinder?.runCatching {
                if (asBinder().isBinderAlive) {
                    setStopping(false)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            assistantTwoBinder = null
        }

    }

    /**
     * 检测 AliveAssistantThreeService 服务是否被杀掉的死亡监听器 deathRecipient
     */
    @Keep
    private val assistantThreeDeathRecipient = object : IBinder.DeathRecipient {
        @Keep
        override fun binderDied() {
            assistantThreeBinder = null
        }
    }

    /**
     * AliveAssistantThreeService 服务连接回调，连接后通过 assistantThreeBinder.setStopping(false)
     * 通知服务端
     */
    @Keep
    private val assistantThreeServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            runCatching {
                service?.linkToDeath(assistantThreeDeathRecipient, 0)
            }
            assistantThreeBinder = kotlin.runCatching {
                IAssistantCommunication.Stub.asInterface(service)
            }.getOrNull()
            assistantThreeBinder?.runCatching {
                if (asBinder().isBinderAlive) {
                    setStopping(false)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            assistantThreeBinder = null
        }
    }

    /**
     * 启动主进程保活服务
     */
    fun startMainAliveService(action: String) {
        // Locks on the MainAliveService class so concurrent callers cannot both see
        // mainServiceStarted as false and start the foreground service twice.
        synchronized(MainAliveService::class.java) {
            if (!AppContext.isAliveEnabled()) {
                return
            }

            Logger2.e("当前launch的action--->$action")

            if (AppContext.isLoggedIn()) {
                val appForegroundMonitor = AppForegroundMonitor
                // Non-short-circuit and: both flags are always read, and restriction applies only
                // when the app is both restricted and in the background.
                val isBackgroundRestrict =
                    appForegroundMonitor.isBackgroundRestricted() and appForegroundMonitor.isBackground
                // If already started or unable to start a foreground service from the background,
                // only refresh the wake lock and assistants instead of starting the main service.
                if (isBackgroundRestrict || mainServiceStarted.get()) {
                    Logger2.e("保活服务已经启动:${mainServiceStarted.get()},处于后台限制:$isBackgroundRestrict")
                    WakeLockManager.let {
                        // Release before acquire so repeated calls hold one wake lock under this
                        // tag instead of stacking acquisitions.
                        it.releaseWakeLock("mainAliveServiceTag")
                        it.acquireWakeLock("mainAliveServiceTag")
                    }
                    if (!isBackgroundRestrict) {
                        //非禁止后台定位
                        LocationController.startLocation()
                    }
                    //重新启动守护服务
                    startAssistantOneService()
                    startAssistantTwoService()
                    startAssistantThreeService()
                } else {
                    Logger2.e("准备启动主服务")
                    val context = AppContext.getContext()
                    val intent = Intent(context, MainAliveService::class.java)
                    kotlin.runCatching {
                        // From API 26 a background app must use startForegroundService; the
                        // started service then has to call startForeground promptly or the system
                        // stops it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent)
                        } else {
                            context.startService(intent)
                        }
                    }
                }
            } else {
                Logger2.d("MainAliveServiceLoggerTag", "当前未登录")
            }
        }
    }

    /**
     * AliveService 销毁方法
     */
    fun onAliveServiceDestroyed() {
        if (AppContext.isAliveEnabled()) {
            // Bridges are notified before the services are stopped and the sync account is
            // removed.
            BridgeHub.bridges.forEach {
                it.aliveServiceDestroyed()
            }
            stopMainAliveService()
            SyncAccountManager.removeAccount()
        }
    }

    /**
     * 启动 AliveAssistantOneService
     */
    fun startAssistantOneService() {
        val bridgeContext = AppContext.getContext()
        val intent = Intent(bridgeContext, AliveAssistantOneService::class.java)
        kotlin.runCatching {
            // Started as well as bound, so the assistant keeps running after unbind until
            // stopService is called explicitly.
            bridgeContext.startService(intent)
        }
        kotlin.runCatching {
            AppContext.getContext().bindService(
                intent,
                assistantOneServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * 启动 AliveAssistantThreeService
     */
    fun startAssistantThreeService() {
        val bridgeContext = AppContext.getContext()
        val intent = Intent(bridgeContext, AliveAssistantThreeService::class.java)
        kotlin.runCatching {
            bridgeContext.startService(intent)
        }
        kotlin.runCatching {
            AppContext.getContext().bindService(
                intent,
                assistantThreeServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * 启动 AliveAssistantTwoService
     */
    fun startAssistantTwoService() {
        val bridgeContext = AppContext.getContext()
        val intent = Intent(bridgeContext, AliveAssistantTwoService::class.java)
        kotlin.runCatching {
            bridgeContext.startService(intent)
        }
        kotlin.runCatching {
            AppContext.getContext().bindService(
                intent,
                assistantTwoServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * 停止辅助服务
     */
    fun stopAllAssistants() {
        // The stopping flag is sent before unbind and stop so each assistant can tell an intended
        // shutdown from being killed.
        assistantOneBinder?.runCatching {
            if (asBinder().isBinderAlive) {
                setStopping(true)
            }
        }
        assistantTwoBinder?.runCatching {
            if (asBinder().isBinderAlive) {
                setStopping(true)
            }
        }
        assistantThreeBinder?.runCatching {
            if (asBinder().isBinderAlive) {
                setStopping(true)
            }
        }
        stopAssistantOneService()
        stopAssistantTwoService()
        stopAssistantThreeService()
        LocationController.stopLocation()
    }

    /**
     * 停止辅助服务1
     */
    fun stopAssistantOneService() {
        val bridgeContext = AppContext.getContext()
        val intent = Intent(bridgeContext, AliveAssistantOneService::class.java)
        kotlin.runCatching {
            // unbindService throws IllegalArgumentException when the connection is not bound;
            // runCatching lets the stop go ahead anyway.
            bridgeContext.unbindService(assistantOneServiceConnection)
        }
        kotlin.runCatching {
            bridgeContext.stopService(intent)
        }
    }

    /**
     * 停止辅助服务3
     */
    fun stopAssistantThreeService() {
        val bridgeContext = AppContext.getContext()
        val intent = Intent(bridgeContext, AliveAssistantThreeService::class.java)
        kotlin.runCatching {
            bridgeContext.unbindService(assistantThreeServiceConnection)
        }
        kotlin.runCatching {
            bridgeContext.stopService(intent)
        }
    }

    /**
     * 停止辅助服务2
     */
    fun stopAssistantTwoService() {
        val bridgeContext = AppContext.getContext()
        val intent = Intent(bridgeContext, AliveAssistantTwoService::class.java)
        kotlin.runCatching {
            bridgeContext.unbindService(assistantTwoServiceConnection)
        }
        kotlin.runCatching {
            bridgeContext.stopService(intent)
        }
    }

    /**
     * 停止主服务
     */
    fun stopMainAliveService() {
        //标记服务已被销毁
        destroying.set(true)
        // destroying is set before the assistants are stopped so callbacks during shutdown can see
        // that it is intentional.
        stopAllAssistants()
        val bridgeContext = AppContext.getContext()
        val intent = Intent(bridgeContext, MainAliveService::class.java)
        kotlin.runCatching {
            bridgeContext.stopService(intent)
        }
    }

}
