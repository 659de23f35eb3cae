/*
 * Rotates itself by 90 degrees and measures to the real screen size with width and height swapped,
 * so children laid out for the swapped size fill the display once rotated.
 */
package com.telrolia.ecloudbase.handwriting.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

/**
 * 旋转容器，把内容旋转90度后摆正
 */
class HorizontalViewGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val windowManagerLazy = lazy { context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager }
    private val realMetrics = DisplayMetrics()

    init {
        clipChildren = false
        rotation = 90.0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        realMetrics.setToDefaults()
        // If no WindowManager is available, the metrics stay at the values set by setToDefaults.
        getWindowManager()?.defaultDisplay?.getRealMetrics(realMetrics)

        // The parent's specs are ignored: for example, a 1080×2340 screen makes the children
        // measure 2340 wide by 1080 tall.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(realMetrics.heightPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(realMetrics.widthPixels, MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(realMetrics.heightPixels, realMetrics.widthPixels)
    }

    private fun getWindowManager() = windowManagerLazy.value
}
