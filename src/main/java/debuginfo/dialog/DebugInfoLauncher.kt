/*
 * Places one floating button, 50 dp square, at the right edge and vertical centre of an activity's
 * content frame. Clicking the button opens DebugInfoFragment as a dialog, and the dialogShowing
 * flag, cleared on dismiss, keeps a second one from opening. The button view is created once and
 * reused, and attaching it removes it from any earlier parent first. attachToActivity and
 * detachFromActivity are the public entry points.
 */
package debuginfo.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.telrolia.debuginfo.R
import com.telrolia.debuginfo.initializer.RequestCaptureInitializer
import base.BaseDialog2
internal class DebugInfoLauncher {

    private var debugView: View? = null
    /**
     * Dimensions are in dp and scaled by density: at density 3.0 the button is 150 x 150 px. The
     * value is computed on first use only.
     */
    private val layoutParamsLazy: Lazy<FrameLayout.LayoutParams> = lazy {
        val width = 50
        val height = 50
        val displayMetrics = RequestCaptureInitializer.displayMetrics
        val layoutParams =
            FrameLayout.LayoutParams(
                (width * displayMetrics.density).toInt(),
                (height * displayMetrics.density).toInt(),
            )
        layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        return@lazy layoutParams
    }

    /**
     * Written from the click path and from the dismiss callback.
     */
    @Volatile
    private var dialogShowing = false

    private fun showDialogOnce(view: View, activity: FragmentActivity, clickedView: View) {
        synchronized(view.javaClass) {
            // The flag is set after show and reset in onDialogDismissed, so taps while the dialog
            // is open do nothing.
            if (!dialogShowing) {
                // 防止重复显示
                val fragment: BaseDialog2 = DebugInfoFragment()
                fragment.setOnDismissListener { onDialogDismissed(it) }
                if (!fragment.isShowing) {
                    fragment.show(activity.supportFragmentManager)
                    dialogShowing = true
                }
            }
        }
    }

    private fun onDialogDismissed(dialogInterface: DialogInterface?) {
        dialogShowing = false
    }

    @Synchronized
    fun attachToActivity(activity: FragmentActivity) {
        // Returns without change when the content frame cannot be found.
        val contentParent = getContentLayout(activity) ?: return
        addViewToContainer(activity, contentParent)
    }

    @Synchronized
    private fun addViewToContainer(activity: FragmentActivity, contentParent: FrameLayout) {
        val view = getOrCreateView(activity)
        (view.parent as? ViewGroup)?.removeView(view)
        contentParent.addView(view, getButtonLayoutParams())
    }

    @Synchronized
    fun detachFromActivity(activity: FragmentActivity) {
        val contentParent = getContentLayout(activity) ?: return
        removeViewFromContainer(activity, contentParent)
    }

    @Synchronized
    fun removeViewFromContainer(activity: FragmentActivity, contentParent: FrameLayout) {
        // Removes the view from whichever parent it currently has; a view inflated on this call
        // has no parent, so nothing is removed.
        val view = getOrCreateView(activity)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    @Synchronized
    private fun getContentLayout(activity: FragmentActivity): FrameLayout? {
        // findViewById gives null when no content frame exists, and any exception is also turned
        // into null.
        try {
            val contentParent =
                activity.window.decorView
                    .findViewById<FrameLayout>(Window.ID_ANDROID_CONTENT)
            return contentParent
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun getOrCreateView(activity: FragmentActivity): View {
        // Created once under a class lock; the click listener keeps the activity passed on the
        // first call, so later clicks show the dialog through that activity's fragment manager.
        if (debugView == null) {
            synchronized(DebugInfoLauncher::class.java) {
                if (debugView == null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.debug_info_layout, null, false)
                    view.setOnClickListener { showDialogOnce(view, activity, it) }
                    debugView = view
                }
            }
        }
        return debugView!!
    }

    private fun getButtonLayoutParams(): FrameLayout.LayoutParams = layoutParamsLazy.value
}
