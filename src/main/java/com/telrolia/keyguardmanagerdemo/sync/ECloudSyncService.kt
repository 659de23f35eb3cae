/*
 * Shares one sync adapter across the process and gives its binder to binding clients; Android
 * calls onCreate, which builds the adapter, before onBind.
 */
package com.telrolia.keyguardmanagerdemo.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import syncadapter.ECloudSyncAdapter

/**
 * 一个用来将 [ECloudSyncAdapter] 绑定到系统上的服务。
 *
 */
class ECloudSyncService : Service() {

    companion object {
        // 存储同步适配器对象，用于防止创建多个同步适配器
        private var syncAdapter: ECloudSyncAdapter? = null

        // 确保不创建同步适配器的额外实例的对象
        private val lock = Any()
    }


    override fun onBind(intent: Intent): IBinder? {
        return syncAdapter?.syncAdapterBinder ?: throw IllegalStateException()
    }

    override fun onCreate() {
        // Locking around the null check stops two concurrent creations from each building an
        // adapter.
        synchronized(lock) {
            if (syncAdapter == null) {
                // 创建同步适配器，将用于处理来自系统的同步事件。
                syncAdapter = ECloudSyncAdapter(applicationContext, true, false)
            }
        }
    }
}
