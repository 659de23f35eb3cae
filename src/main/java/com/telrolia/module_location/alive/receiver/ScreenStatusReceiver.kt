/*
 * Opens or closes the screen-lock activities that bridges provide, in response to screen
 * broadcasts. onReceive posts each intent to the main thread. There, screen-off starts the
 * screen-lock activity of every bridge whose location is enabled. User-present finishes any
 * running activity whose class equals a bridge's screen-lock class. Screen-on and any other action
 * are ignored.
 */
package com.telrolia.module_location.alive.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import app.core2.AppContext

import com.telrolia.module_location.bridge.BridgeHub

class ScreenStatusReceiver : BroadcastReceiver() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onReceive(context: Context, intent: Intent) {
        // Posting defers the dispatch to the main looper, so starting and finishing activities
        // happens there, after onReceive has returned.
        mainHandler.post {
            dispatchScreenEvent(intent)
        }
    }

    companion object {
        // 分发屏幕事件
        fun dispatchScreenEvent(intent: Intent) {
            // Only the intent's action is read, and the Context for starting activities comes from
            // AppContext rather than from the broadcast.
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                BridgeHub.getBridges().forEach {
                    if (it.isLocationEnable()) {
                        val screenLockActivity = it.screenLockActivity()
                        if (screenLockActivity != null) {
                            // NEW_TASK is required when starting from a non-activity context.
                            // NO_HISTORY drops the activity from the back stack once the user
                            // leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the recents
                            // list.
                            val intentActivity = Intent(AppContext.getContext(), screenLockActivity).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            }
                            AppContext.getContext().startActivity(intentActivity)
                        }
                    }
                }
            } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                // don't care
            } else if (intent.action == Intent.ACTION_USER_PRESENT) {
                // finish the screen lock activities
                AppContext.getActivities().forEach { activity ->
                    BridgeHub.getBridges().forEach { bridge ->
                        val screenLockActivity = bridge.screenLockActivity()
                        // Uses exact class equality, so subclasses are left running. If two
                        // bridges return the same class, finish() is called twice on that
                        // activity.
                        if (screenLockActivity != null && activity.javaClass == screenLockActivity) {
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
