/*
 * Shows a screen over the lock screen during an inspection, with live duration, distance and issue
 * count for the current inspection id, and a double tap leaves it. Subclasses supply the
 * inspection parameters through getInspectParams, and the activity finishes when that id is empty.
 * onInitViews subscribes to three database LiveData streams keyed by the id and tied to this
 * activity's lifecycle. Touches go to a GestureDetector whose DoubleTapListener asks the keyguard
 * to go away and then finishes the activity.
 */
package com.telrolia.ecloudinspectbase.screenlock

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.telrolia.ecloudbase.base.BaseApplication
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.base.inspect.BaseInspectActivity
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.ecloudinspectbase.databinding.ActivityConfigurableInspectScreenLockBinding
import debug.inspect.BaseInspectUtil

abstract class BaseInspectScreenLockActivity :
    BaseActivity<ActivityConfigurableInspectScreenLockBinding, BaseInspectScreenLockViewModel>() {

    /**
     * Resolved on first use; the safe cast gives null if the service is not a KeyguardManager, and
     * both dismiss paths in onDoubleTap then do nothing.
     */
    private val keyguardManager by lazy {
        getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
    }

    private val gestureListener = DoubleTapListener()

    /**
     * Lazy, so it is built on the first touch, after the activity has its context.
     */
    private val gestureDetector by lazy {
        GestureDetector(
            this,
            gestureListener
        )
    }

    /**
     * IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing these flags; onResume
     * applies them again.
     */
    fun hideSystemUi() {
        //全屏显示
        val decorView = window.decorView
        //隐藏导航栏
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Replaces the base status-bar styling with fullscreen and closes the screen when there is no
     * inspection id, since every stream in onInitViews is keyed by it.
     */
    override fun setStatusBarStyle() {
        hideSystemUi()
        if (TextUtils.isEmpty(getInspectParams().getInspectId())) {
            finish()
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        // The id groups both inspect and report rows; a null dao skips that observer.
        getInspectParams().getInspectId().let { reportGroup ->
            if (!TextUtils.isEmpty(reportGroup)) {
                InspectDatabase.database.getInspectDao()?.observeInspectState(reportGroup)?.observe(
                    this,
                    Observer {
                        // Null emissions are ignored, so the last shown value stays.
                        it?.let {
                            viewBinding.tvDuration.text = it
                        }
                    })

                InspectDatabase.database.getInspectDao()?.observeDistance(reportGroup)?.observe(
                    this,
                    Observer {
                        it?.let {
                            // The distance is divided by 1000 before the view model's two-decimal
                            // pattern formats it.
                            viewBinding.tvDistance.text =
                                viewModel.decimalFormat.format(it / 1000)
                        }
                    })

                InspectDatabase.database.getReportDao()?.observeReports(reportGroup)
                    ?.observe(this, Observer {
                        viewBinding.tvIssueCount.text = "${it.size}"
                    })
            }
        }
    }

    override fun getPermissions(): List<String> {
        return emptyList()
    }

    override fun observeStates() {
        super.observeStates()
        // Together these flags let the window appear over the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) //设置当前activity是在锁屏界面上显示，这时可以用keyguardManager关闭
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }

    override fun onNetworkStateChanged(state: NetworkState) {
    }

    /**
     * A new intent is not handled in place: this instance finishes and a fresh one starts from the
     * new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.finish()
        this.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
    }

    /**
     * Every touch goes to the detector, and its result decides whether the event counts as
     * consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    abstract fun getInspectParams(): BaseInspectUtil

    inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * API 26 and later use requestDismissKeyguard with an empty callback, while older versions
         * disable the keyguard lock; the activity finishes in both cases.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                keyguardManager?.requestDismissKeyguard(
                    this@BaseInspectScreenLockActivity,
                    object : KeyguardManager.KeyguardDismissCallback() {}
                )
            } else {
                keyguardManager?.newKeyguardLock("demoScreenLock")?.disableKeyguard()
            }
            for (stack in BaseApplication.getStack()) {
                if (stack is BaseInspectActivity<*, *>) {
                }
            }
            finish()
            return super.onDoubleTap(e)
        }
    }
}
