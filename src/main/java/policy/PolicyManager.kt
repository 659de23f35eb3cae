package policy

import android.app.Application
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import prefs.PreferenceUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 隐私政策同意状态与统计
 *
 * Analytics start only once the user has agreed to the privacy policy (stored under
 * login_is_agree_policy, which the splash screen reads too). Until then events are not recorded.
 * After agreement, login outcomes are counted in [store] (per session, cleared on logout) and sent
 * as analytics events; [dispatchLifecycle] keeps the main screen's state.
 */
object PolicyManager {

    const val KEY_AGREED = "login_is_agree_policy"

    const val EVENT_LOGIN_SUCCEEDED = "login_succeeded"
    const val EVENT_LOGIN_FAILED = "login_failed"
    const val EVENT_LOGOUT_FAILED = "logout_failed"

    /**
     * 主界面生命周期: 0 创建, 1 可见, 2 不可见, 3 销毁; -1 未创建
     */
    const val LIFECYCLE_NONE = -1

    /**
     * Counts of the events recorded since the last logout, by event name.
     */
    @JvmField
    val store: MutableMap<String, Int> = ConcurrentHashMap()

    @Volatile
    var application: Application? = null
        private set

    @Volatile
    var analyticsStarted = false
        private set

    @Volatile
    var mainLifecycle = LIFECYCLE_NONE
        private set

    /**
     * Called while the application starts: starts analytics when the policy was agreed before.
     */
    fun check(application: Application) {
        this.application = application
        // Cleared on every check, so init runs again for the application just passed.
        analyticsStarted = false
        if (isAgreed()) {
            startAnalytics()
        }
    }

    fun isAgreed(): Boolean {
        val app = application ?: return false
        // The stored value must be a Boolean; one stored under another type throws
        // ClassCastException.
        return PreferenceUtils.get(app, KEY_AGREED, false) as Boolean
    }

    /**
     * The user agreed on the policy dialog: stores it and starts analytics.
     */
    fun recordAgreement() {
        val app = application ?: return
        PreferenceUtils.put(app, KEY_AGREED, true)
        // The grant is reported to UMConfigure before startAnalytics calls init.
        UMConfigure.submitPolicyGrantResult(app, true)
        startAnalytics()
    }

    fun agree() = recordAgreement()

    fun agreePolicy() = recordAgreement()

    fun markSucceeded() = record(EVENT_LOGIN_SUCCEEDED)

    fun markFailed() = record(EVENT_LOGIN_FAILED)

    fun onLoginFailed() = record(EVENT_LOGIN_FAILED)

    fun onLogoutFailed() = record(EVENT_LOGOUT_FAILED)

    fun dispatchLifecycle(state: Int) {
        mainLifecycle = state
    }

    /**
     * 退出登录: the session's counts and the main screen state are dropped.
     */
    fun reset() {
        store.clear()
        mainLifecycle = LIFECYCLE_NONE
    }

    private fun startAnalytics() {
        val app = application ?: return
        // init runs at most once per check, even when agreement is recorded again.
        if (analyticsStarted) {
            return
        }
        UMConfigure.init(app, null, null, UMConfigure.DEVICE_TYPE_PHONE, null)
        analyticsStarted = true
    }

    private fun record(event: String) {
        val app = application ?: return
        // Events before analytics start are neither counted nor sent.
        if (!analyticsStarted) {
            return
        }
        // Adds one to the event's count, starting at 1; two failed logins give login_failed = 2.
        store.merge(event, 1, Int::plus)
        MobclickAgent.onEvent(app, event)
    }
}
