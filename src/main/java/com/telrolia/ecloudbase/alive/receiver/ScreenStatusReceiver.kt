/*
 * Reacts to screen broadcasts by posting each one to the main looper. On screen-off it launches
 * the lock-screen activity of every enabled wrapper from the registry. On unlock it finishes every
 * activity on the app's stack whose class equals some wrapper's lock-screen activity. Screen-on is
 * ignored.
 */
package com.telrolia.ecloudbase.alive.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import appcontext.AppContext
import com.telrolia.ecloudbase.alive.util.ECloudAliveRegistry
import com.telrolia.ecloudbase.base.BaseApplication

class ScreenStatusReceiver : BroadcastReceiver() {
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun onReceive(context: Context, intent: Intent) {
        //交给主线程处理
        mainHandler.post { handleScreenEvent(intent) }
    }

    private fun handleScreenEvent(intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
            //跳过未启用的包装
            ECloudAliveRegistry.getWrappers().forEach {
                // Skips only this wrapper; the loop continues with the next one.
                if (!it.isEnable()) return@forEach
                // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required;
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep it off the back stack and recents list.
                Intent(AppContext.getContext(), it.getScreenShowActivity()).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    AppContext.getContext().startActivity(this)
                }
            }
        } else if (intent.action == Intent.ACTION_SCREEN_ON) {
            //亮屏时不处理
        } else if (intent.action == Intent.ACTION_USER_PRESENT) {
            BaseApplication.getsActivityStack().forEach { activity ->
                ECloudAliveRegistry.getWrappers().forEach {
                    // Exact class equality, so subclasses do not match; isEnable is not checked
                    // here, so activities of disabled wrappers are closed too.
                    if (activity.javaClass == it.getScreenShowActivity()) {
                        activity.finish()
                    }
                }

            }
        }
    }
}
