/*
 * A service with no work of its own. MuteSoundBinder can stop it through a weak reference, but
 * onBind returns null, so clients cannot bind to it.
 */
package com.telrolia.inspectbase.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import java.lang.ref.WeakReference

/**
 * 用途：静音服务
 */
class MuteSoundService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * 停止静音服务
     */
    class MuteSoundBinder(muteService: MuteSoundService) : Binder() {

        private val muteServiceWeakReference = WeakReference<MuteSoundService>(muteService)

        /**
         * 停止静音服务
         */
        fun stopMuteSoundService() {
            muteServiceWeakReference.get()?.stopSelf()
        }
    }
}
