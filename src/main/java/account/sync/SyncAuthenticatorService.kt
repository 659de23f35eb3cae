package account.sync

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

/**
 * 同步账号类型(R.string.sync_account_type)的认证服务：系统只允许应用添加自己认证的账号类型，
 * SyncAccountManager.addAccount 依赖它；账号没有凭据，认证操作都不支持
 */
class SyncAuthenticatorService : Service() {

    /**
     * Created on first bind rather than at construction.
     */
    private val authenticator by lazy { Authenticator(this) }

    /**
     * The system account manager talks to the authenticator through this binder.
     */
    override fun onBind(intent: Intent): IBinder = authenticator.iBinder

    /**
     * Every operation returns null. The account type has no credentials to add, confirm, refresh
     * or describe.
     */
    class Authenticator(context: Context) : AbstractAccountAuthenticator(context) {
        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

        override fun addAccount(
            response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
            requiredFeatures: Array<out String>?, options: Bundle?
        ): Bundle? = null

        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

        override fun getAuthToken(
            response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?
        ): Bundle? = null

        override fun getAuthTokenLabel(authTokenType: String?): String? = null

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?
        ): Bundle? = null

        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? = null
    }
}
