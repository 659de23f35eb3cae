package account.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.telrolia.module_location.alive.util.AliveRemoteServiceBindUtil
import location.ModuleLocation
import logging.Logger2

/**
 * 定义同步适配器
 */
class SyncAdapter @JvmOverloads constructor(
    context: Context,
    autoInitialize: Boolean,
    allowParallelSyncs: Boolean = false,
    contentResolver: ContentResolver = context.contentResolver
) : AbstractThreadedSyncAdapter(context, autoInitialize, allowParallelSyncs) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult
    ) {
        Logger2.d("AliveECloudSyncAdapter", "进行了同步操作！")
        // The log line runs on every sync, but the main-process service is only woken while sync
        // is enabled.
        if (ModuleLocation.isSyncEnabled()) {
            // 唤醒主进程保活work服务
            AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("同步操作唤醒")
        }
    }
}
