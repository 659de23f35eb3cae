/*
 * Tracks whether the app process is in the foreground by observing the process-wide lifecycle. It
 * also reports whether the system restricts the app's background work. Call register before
 * relying on isBackground, which reads true until the first lifecycle event arrives.
 */
package com.telrolia.module_location.alive.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.core2.AppContext

/**
 * 监听应用的前后台状态
 */
object AppForegroundMonitor {
    private val activityManager: ActivityManager? by lazy {
        AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }

    private val lifecycle: Lifecycle by lazy { ProcessLifecycleOwner.get().lifecycle }
    /**
     * Lifecycle.Event.downTo(CREATED) is ON_STOP, so the process counts as background once its
     * last visible activity stops.
     */
    private val createdEvent: Lifecycle.Event? = Lifecycle.Event.downTo(Lifecycle.State.CREATED)
    var isBackground = true
        private set

    /**
     * 观察者
     */
    private val observer = object : LifecycleEventObserver {
        /**
         * 生命周期状态改变事件
         * @param source [LifecycleOwner]
         * @param event [Lifecycle.Event]
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Only ON_RESUME has RESUMED as its target state, so isBackground turns false when any
            // activity in the process resumes.
            if (event.targetState == Lifecycle.State.RESUMED) {
                isBackground = false
            }
            if (createdEvent == event) {
                isBackground = true
            }
        }
    }

    /**
     * 注册
     */
    fun register() = lifecycle.addObserver(observer)

    /**
     * SDK_INT >= 28 才有效果
     */
    fun isBackgroundRestricted(): Boolean {
        // Returns false below API 28, when the activity service lookup yields null, or when the
        // query throws.
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) activityManager?.isBackgroundRestricted
                ?: false else false
        }.getOrElse {
            false
        }
    }
}
