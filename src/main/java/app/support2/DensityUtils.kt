/*
 * Converts dp to pixels with the system display density; dp2px is an alias for the rounded form.
 */
package app.support2

import android.content.res.Resources

object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = Resources.getSystem().displayMetrics.density * dp

    @JvmStatic
    fun dpToPxRounded(dp: Int): Int = (Resources.getSystem().displayMetrics.density * dp + 0.5).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPxRounded(dp)
}
