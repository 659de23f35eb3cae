package com.telrolia.module_location.alive.sync

import account.sync.SyncAdapter
import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The adapter is held in the companion object so every instance of this service returns the same
 * binder, and it is created at most once under syncLock.
 */
class ECloudSyncService : Service() {
    companion object {
        private var syncAdapter: SyncAdapter? = null
        private val syncLock = Any()
    }

    override fun onBind(intent: Intent): IBinder {
        // onCreate always runs before onBind, so a null adapter here means creation failed and
        // binding cannot proceed.
        return syncAdapter?.syncAdapterBinder ?: throw IllegalStateException()
    }

    override fun onCreate() {
        synchronized(syncLock) {
            syncAdapter = syncAdapter ?: SyncAdapter(applicationContext, true)
        }
    }
}
