/*
 * Runs a token login started from an outside intent: it reads access_token from the extras,
 * deletes the push alias, logs the current account out, then asks the presenter to log in by
 * token. The push service answers through onFinish or onError as this activity's ResultListener.
 * The presenter answers through showOrgs or getUserInfoFailed, which route to the main page, the
 * organisation choice or the login entry.
 */
package com.telrolia.module_login.scheme

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import com.telrolia.ecloudbase.base.BaseActivity
import com.telrolia.module_login.R
import push.PushAliasService
import app.callback.ResultListener
import login5.LoginPresenter as LoginSchemePresenter
import login5.LoginView as LoginSchemeView
import router.Router2
import app.executor.ThreadPool
import policy.PolicyManager
import app.core2.AppContext
import app.core2.LoginLogReporter
import util.StatusBarUtil
import app.core2.enableGreenChannel

class LoginSchemeActivity : BaseActivity<LoginSchemePresenter>(), LoginSchemeView, ResultListener {
	@JvmField
	var accessToken: String? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.login_activity_scheme)
		// The presenter is created and attached before initData, because the token flow started
		// there calls back into this view.
		mPresenter = LoginSchemePresenter()
		mPresenter!!.attachView(this)
		initSystemBar()
		initViews()
		initData()
	}

	fun initViews() {
	}

	fun initData() {
		val extras = intent.extras
		if (extras != null) {
			handleExtras(extras)
		} else {
			showToast(getString(R.string.login_call_error))
		}
	}

	fun handleExtras(extras: Bundle) {
		accessToken = extras.getString("access_token")
		// Both a null and an empty token end the activity before any push or login step.
		if (accessToken == null || accessToken!!.isEmpty()) {
			showToast(getString(R.string.login_params_error))
			finish()
			return
		}
		registerPushService()
	}

	fun gotoLoginEntry() {
		// The flags travel as a router extra so the login entry opens in a fresh task with the
		// back stack cleared, and the incoming extras are forwarded unchanged.
		Router2.build("/login/entry")
			.putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			.putExtras(intent.extras)
			.start()
		finish()
	}

	fun registerPushService() {
		showProgress()
		Router2.buildService(PushAliasService::class.java)
			.setAlias("/main/pushservice")
			.getService().deleteAlias(this)
	}

	override fun onFinish() {
		// Reporting runs on the thread pool so it stays off the main thread.
		ThreadPool.getInstance().execute { LoginLogReporter.getInstance().reportLogin(0) }
		hideProgress()
		AppContext.getAccountProvider().logout()
		//开始登录下一步
		mPresenter.loginByToken(accessToken)
	}

	override fun showOrgs(domainBeanList: List<Any>) {
		hideProgress()
		// Exactly one organisation goes straight to the main entry and finishes this screen; zero
		// sends the user back to login; two or more open the organisation chooser while this
		// screen stays open.
		if (domainBeanList.size == 1) {
			Router2
					.build("/main/entry")
					.putExtras(intent.extras)
					.start()
			finish()
		} else if (domainBeanList.isEmpty()) {
			showToast("该用户未进行绑定")
			gotoLoginEntry()
		} else {
			Router2.build("/login/orgchoice")
					.enableGreenChannel()
					.putExtras(intent.extras)
					.start()
		}
	}

	override fun onError(msg: String) {
		hideProgress()
		PolicyManager.onLogoutFailed()
		Toast.makeText(AppContext.getApplication(), AppContext.getApplication().getString(R.string.login_logout_failed), Toast.LENGTH_SHORT).show()
	}

	override fun showToast(text: String) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
	}

	override fun getUserInfoFailed(msg: String?) {
		hideProgress()
		msg?.let { showToast(it) }
		PolicyManager.onLoginFailed()
		gotoLoginEntry()
	}

	fun initSystemBar() {
		StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT)
		StatusBarUtil.setStatusBarDarkMode(this)
	}
}
