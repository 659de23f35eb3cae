/*
 * Catches app crashes and escalates through crash counters kept by AppVersionHelper. Ordinary
 * crashes, counted in a five-minute window, turn on safe mode at three. Safe-mode crashes, counted
 * in a one-hour window, set a warning flag at ten and recovery mode at thirty. chooseHandler picks
 * the default uncaught-exception handler from the recovery and safe-mode flags, while
 * startLooperLoop keeps the main thread running by catching exceptions around Looper.loop(). The
 * crashing flag links handleCrash to the handler installHandler sets: once handleCrash has run, a
 * chained catchCrash skips its own counting.
 */
package app.update

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2

object CrashHandler {

    // Java callers reach the object as CrashHandler.instance
    @JvmField
    val instance = this

    /**
     * Set to false by installHandler and to true by handleCrash just before it forwards to
     * previousHandler; catchCrash reads it to tell a fresh crash from one handleCrash has already
     * processed.
     */
    val crashing = AtomicBoolean(false)

    /**
     * The default handler that was in place before chooseHandler replaced it; handleCrash forwards
     * to it, and it stays null if none existed.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * The lambda chooseHandler installs in normal mode, kept so a repeat call can recognise it by
     * identity and not record it as previousHandler.
     */
    private var installedHandler: Thread.UncaughtExceptionHandler? = null

    fun startLooperLoop(context: Context) {
        // Posting to the main looper runs loopMainLooper on the main thread inside the loop
        // already running there, so the nested Looper.loop() takes over message dispatch.
        Handler(Looper.getMainLooper()).post{ loopMainLooper(context)}
    }

    /**
     * 主线程，looper.loop()开启，通过try catch来捕获异常。
     * 捕获异常之后，再继续恢复loop()
     */
    private fun loopMainLooper(context: Context){
        // Each caught Exception goes to handleSafeModeCrash and the loop starts again; an Error is
        // not caught and leaves this loop.
        while (true) {
            try {
                Looper.loop()
            } catch (e: Exception) {
                handleSafeModeCrash(context, e)
            }
        }
    }

    /**
     * 设置崩溃后计数并重启应用的UncaughtExceptionHandler
     */
    fun installHandler(context: Context) {
        // Reset so the first crash after installation takes the counting branch of catchCrash.
        crashing.set(false)
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            catchCrash(context, thread, e)
        }
    }

    private fun catchCrash(context: Context, thread: Thread, e:Throwable){
        // A crash not yet seen by handleCrash bumps the safe-mode counter, and at three or more
        // the recovery flag is set; in both cases the app restarts.
        if(!crashing.get()){
            AppVersionHelper.incrementSafeModeCrashCount(context)
            if (AppVersionHelper.getSafeModeCrashCount(context) >= 3) {
                RecoveryModeHelper.setRecoveryEnabled(context, true)
            }
            AppRestarter.restartApp(context)
        }else if(SafeModeManager.isSafeModeEnabled(context)){
            Logger2.e("安全模式下奔溃，不响应上报友盟后的操作")
        }else {
            AppRestarter.restartApp(context)
        }
    }

    fun chooseHandler(context: Context){
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Only a foreign handler or null is recorded, so calling chooseHandler twice never points
        // previousHandler at our own handler, which would make handleCrash forward to itself.
        if (current == null || current !== installedHandler) previousHandler = current
        // Recovery mode, whether set locally or by the remote config, wins over safe mode; its
        // handler only logs and does not forward the crash.
        if(RecoveryModeHelper.isRecoveryEnabled(context) || RecoveryModeHelper.isConfigEnabled(context)){
            Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
                Log.d("ECloudCrashHandlerTAG","恢复模式下奔溃")
            }
        } else if(SafeModeManager.isSafeModeEnabled(context)) {
            // 在安全模式下记录崩溃
            Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
                Log.d("ECloudCrashHandlerTAG","安全模式下奔溃")
                // Like the recovery handler, this one does not forward to previousHandler.
                handleSafeModeCrash(context,ex)
            }
        }else {
            Logger2.d("ECloudCrashHandlerTAG","设置ECloudCrashHandler之前已经设置的CrashHandler是:${previousHandler}")
            // Matched by identity, so a handler that is already installed by this object is not
            // wrapped again.
            if(current != null && current === installedHandler){
                Logger2.d("ECloudCrashHandlerTAG","ECloudCrashHandler已经设置过了！")
            }else{
                val handler = Thread.UncaughtExceptionHandler { thread, ex ->
                    handleCrash(context,thread,ex)
                }
                installedHandler = handler
                Thread.setDefaultUncaughtExceptionHandler(handler)
            }

        }
    }

    private fun handleCrash(context: Context, thread: Thread, ex: Throwable) {
        val lastCrash = AppVersionHelper.getCrashTimestamp(context)
        // A gap of five minutes or more starts a new count at 1; otherwise, including when no
        // timestamp is stored (0), the count grows. E.g. crashes at 0, 2 and 4 minutes reach 3 and
        // turn on safe mode, while a crash at 10 minutes resets to 1.
        if (lastCrash > 0 && System.currentTimeMillis() - lastCrash >= 5 * 60 * 1000) {
            // 超过 5 分钟重置计数
            AppVersionHelper.setCrashTimestamp(context, System.currentTimeMillis())
            AppVersionHelper.setCrashCount(context, 1)
        } else {
            AppVersionHelper.setCrashTimestamp(context, System.currentTimeMillis())
            AppVersionHelper.incrementCrashCount(context)
        }
        val crashCount = AppVersionHelper.getCrashCount(context)
        Logger2.e("当前奔溃次数${crashCount}")
        Logger2.e("当前奔溃信息:${ex.message}\n当前奔溃信息:${ex.cause}\n当前奔溃信息:${ex.localizedMessage}")
        if (crashCount >= 3) {
            SafeModeManager.setSafeModeEnabled(context, true)
        }
        Logger2.d("ECloudCrashHandlerTAG", "程序奔溃了，被ECloudCrashHandler捕获,异常为:${ex.message}")

        // 交给之前设置的CrashHandler处理
        crashing.set(true)
        // crashing is set first so that a catchCrash handler further down the chain takes its
        // already-handled branches; with no previous handler nothing else runs.
        previousHandler?.uncaughtException(thread,ex)
    }

    fun handleSafeModeCrash(context: Context, ex: Throwable) {
        val lastSafeCrash = AppVersionHelper.getSafeModeCrashTimestamp(context)
        // Same rule with a one-hour window. E.g. a count of 25 with the last safe-mode crash 61
        // minutes ago drops back to 1.
        if (lastSafeCrash > 0 && System.currentTimeMillis() - lastSafeCrash >= 60 * 60 * 1000) {
            // 超过 60 分钟重置计数
            AppVersionHelper.setSafeModeCrashTimestamp(context, System.currentTimeMillis())
            AppVersionHelper.setSafeModeCrashCount(context, 1)
        } else {
            AppVersionHelper.setSafeModeCrashTimestamp(context, System.currentTimeMillis())
            AppVersionHelper.incrementSafeModeCrashCount(context)
        }
        val crashCount = AppVersionHelper.getSafeModeCrashCount(context)
        Logger2.d("ECloudCrashHandlerTAG", "安全模式下奔溃次数:$crashCount")
        // Counts 10 to 29 set the warning flag and restart; 30 and up set recovery mode and
        // restart; both return before the stack trace is logged. Below 10, only activity-start and
        // Choreographer failures restart. Other exceptions are just logged, so in loopMainLooper
        // the main loop simply resumes.
        if (crashCount in 10..29) {
            Logger2.e("安全模式下奔溃超过10次弹窗提示是否进入恢复模式")
            RecoveryModeHelper.setWarningShown(context,true)
            // 重启应用
            AppRestarter.restartApp(context)
            return
        } else if (crashCount >= 30) {
            Logger2.e("安全模式下奔溃超过30次自动进入恢复模式")
            RecoveryModeHelper.setRecoveryEnabled(context,true)
            // 重启应用
            AppRestarter.restartApp(context)
            return
        } else {
            if(AppVersionHelper.isActivityStartFailure(ex)){
                Logger2.e("无法启动activity")
                AppRestarter.restartApp(context)
            }else if(AppVersionHelper.isChoreographerCrash(ex)){
                Logger2.e("view出现异常")
                AppRestarter.restartApp(context)
            }
        }
        Logger2.e("安全模式下奔溃:${ex.stackTraceToString()}")
        Logger2.e("安全模式下当前奔溃信息:${ex.message}\n安全模式下当前奔溃信息:${ex.cause}\n安全模式下当前奔溃信息:${ex.localizedMessage}")
    }

}
