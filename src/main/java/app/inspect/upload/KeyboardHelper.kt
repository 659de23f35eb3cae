package app.inspect.upload

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘与状态栏工具
 */
object KeyboardHelper {

    /** 收起 view 所在窗口的软键盘 */
    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        // Returns silently when the service is not available.
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // A view that is not attached has no window token, and then no keyboard is hidden.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    object Density {

        /**
         * 屏幕密度（dp 到 px 的倍数）
         */
        @JvmStatic
        fun getScale(): Float = Resources.getSystem().displayMetrics.density

        /**
         * 设置状态栏样式
         * @param darkIcons 状态栏文字和图标是否为暗色
         * @param translucent 是否透明状态栏（内容绘制到状态栏下方）
         */
        @JvmStatic
        fun setStatusBar(activity: Activity, darkIcons: Boolean, translucent: Boolean) {
            val decor = activity.window.decorView
            var flags = decor.systemUiVisibility
            // Only the light-status-bar bit is set or cleared; the other flags are kept.
            flags = if (darkIcons) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // translucent false does not clear the layout flags or the colour set by an earlier
            // call.
            if (translucent) {
                flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                activity.window.statusBarColor = Color.TRANSPARENT
            }
            decor.systemUiVisibility = flags
        }
    }
}
