/*
 * Draws a square focus frame with a short tick pointing inward from the middle of each edge. The
 * side length is fixed once in init at one third of the display width, or 1080 px if no metrics
 * are available. onMeasure derives the box centre and half-size from that length and forces the
 * view to that size, and onDraw reads those values. onDraw depends on onMeasure having run first;
 * before that the centre and half-size are 0 and the box collapses to a point.
 */
package com.telrolia.customcamera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View

class FocusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var centerX = 0
    private var centerY = 0

    /**
     * Side length in pixels, for example 360 on a display 1080 px wide.
     */
    private val size: Int
    private var boxHalfSize = 0

    /**
     * Read only once, in init, to compute size.
     */
    private val displayMetricsLazy = lazy(MetricsProvider(context))
    private val displayMetrics: DisplayMetrics? by displayMetricsLazy

    private val paint = Paint()

    init {

        size = (displayMetrics?.widthPixels ?: 1080) / 3

        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = -300503530
        paint.strokeWidth = 4f
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(
            (centerX - boxHalfSize).toFloat(),
            (centerY - boxHalfSize).toFloat(),
            (centerX + boxHalfSize).toFloat(),
            (centerY + boxHalfSize).toFloat(),
            paint
        )
        // Each tick is size/10 long (36 px when size is 360) and starts 2 px in from the view
        // edge.
        canvas.drawLine(2f, (height / 2).toFloat(), (size / 10).toFloat(), (height / 2).toFloat(), paint)
        canvas.drawLine(
            (width - 2).toFloat(),
            (height / 2).toFloat(),
            (width - size / 10).toFloat(),
            (height / 2).toFloat(),
            paint
        )
        canvas.drawLine((width / 2).toFloat(), 2f, (width / 2).toFloat(), (size / 10).toFloat(), paint)
        canvas.drawLine(
            (width / 2).toFloat(),
            (height - 2).toFloat(),
            (width / 2).toFloat(),
            (height - size / 10).toFloat(),
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = (size / 2.0).toInt()
        centerY = (size / 2.0).toInt()
        // Subtracting 2 keeps the 4 px stroke inside the view: with size 360 the centre is 180,
        // the half-size 178, and the box spans 2 to 358.
        boxHalfSize = (size / 2.0).toInt() - 2

        setMeasuredDimension(size, size)
    }

    /**
     * A null context, or any null along the chain, yields null metrics and so the 1080 fallback.
     */
    private class MetricsProvider(private val context: Context?) : () -> DisplayMetrics? {
        override fun invoke(): DisplayMetrics? {
            return context?.applicationContext?.resources?.displayMetrics
        }
    }
}
