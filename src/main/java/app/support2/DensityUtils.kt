package app.support2

import app.inspect.upload.KeyboardHelper

object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = KeyboardHelper.Density.density * dp

    @JvmStatic
    fun dpToPxRounded(dp: Int): Int = (KeyboardHelper.Density.density * dp + 0.5).toInt()
}
