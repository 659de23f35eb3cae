/*
 * Hides the system bars for immersive full-screen display and, from Android P on, lets the
 * window's layout extend into the short-edge display cutout. It also reads the top cutout
 * rectangle through a WindowManager fetched lazily from the application.
 */
package app.core2

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

object WindowUtils {
    fun makeActivityImmersive(activity: Activity) {
        makeWindowImmersive(activity.window)
    }

    fun makeWindowImmersive(window: Window) {
        // 隐藏状态栏和导航栏，进入沉浸式全屏
            val decorView = window.decorView
            // Sticky immersive mode lets a swipe show the bars for a moment. The LAYOUT flags lay
            // content out as if the bars were hidden.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                    )
        val attrs = window.attributes

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The if covers only the line above, so this runs on every version. Assigning
            // attributes back is what applies the change.
            window.attributes = attrs
    }

    fun getCutoutRect(): Rect {
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Before Q, or with no window manager or cutout, an empty Rect is returned.
            windowManager?.defaultDisplay?.cutout?.boundingRectTop
        } else null) ?: Rect()
    }

    /**
     * Fetched once on first use; null if the service is not a WindowManager.
     */
    val windowManager: WindowManager? by lazy {
        val windowManager = AppContext.application.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager
    }
}
