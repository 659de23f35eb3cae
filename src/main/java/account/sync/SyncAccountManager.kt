package account.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.telrolia.module_location.R
import location.ModuleLocation

object SyncAccountManager {

    private val accountManagerLazy = lazy(AccountManagerLoader)

    /**
     * Evaluated when the object first loads, so ModuleLocation.application must already be set by
     * then.
     */
    val accountName: String = ModuleLocation.application.getString(R.string.app_name) + "账号"

    val accountType: String = ModuleLocation.application.getString(R.string.sync_account_type)

    val authority: String = ModuleLocation.application.packageName + ".sync.provider"

    // 获取一个Account
    val account = Account(accountName, accountType)

    /**
     * 删除Account
     */
    fun removeAccount() {
        // removeAccountExplicitly needs API 22; older devices fall back to the async
        // removeAccount, whose result the empty callback ignores.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                val accountManager = getAccountManager()
                accountManager?.removeAccountExplicitly(account)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val accountManager = getAccountManager()
                accountManager?.removeAccount(
                    account,
                    RemoveAccountCallback(),
                    Handler(Looper.getMainLooper())
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 开启周期性同步
     */
    fun enablePeriodicSync() {
        // Does nothing when sync is disabled; the account is registered first because the
        // ContentResolver sync settings apply to that account.
        if (ModuleLocation.isSyncEnabled()) {
            // 开启同步
            try {
                addAccount()
                ContentResolver.setIsSyncable(account, authority, 1)
                ContentResolver.setSyncAutomatically(account, authority, true)
                // 间隔1分钟同步一次。
                ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, 60)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /*
    * 注册一个自定义的账户
*/
    fun addAccount() {
        val accountManager = getAccountManager()
        accountManager?.addAccountExplicitly(account, null, null)
    }

    fun getAccountManager(): AccountManager? {
        return accountManagerLazy.value
    }

    /**
     * Resolved once on first use through the lazy delegate; a null result (service not an
     * AccountManager) is cached too, so callers must tolerate null.
     */
    private object AccountManagerLoader : Function0<AccountManager?> {
        override fun invoke(): AccountManager? {
            return ModuleLocation.application.getSystemService(Context.ACCOUNT_SERVICE) as? AccountManager
        }
    }

    class RemoveAccountCallback : AccountManagerCallback<Boolean> {
        override fun run(future: AccountManagerFuture<Boolean>?) {

        }
    }
}
