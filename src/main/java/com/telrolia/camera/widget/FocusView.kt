/*
 * Draws a fixed-size square focus marker: a stroked square inset from the edges, plus four short
 * ticks pointing in from the middle of each side. The size is a third of the display width, and
 * onMeasure forces that square size whatever the parent requests.
 */
package com.telrolia.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View

class FocusView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val displayMetrics: DisplayMetrics? by lazy {
        context?.applicationContext?.resources?.displayMetrics
    }

    /**
     * This is read during construction, which evaluates the lazy metrics at once; with no context
     * it falls back to 1080, giving 360.
     */
    private val focusSize = (displayMetrics?.widthPixels
            ?: 1080) / 3
    private val paint: Paint
    private var centerX = 0
    private var centerY = 0
    private var halfSize = 0

    init {
        paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = 0xEE26AE16.toInt()
        paint.strokeWidth = 4f
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect((centerX - halfSize).toFloat(), (centerY - halfSize).toFloat(),
                (centerX + halfSize).toFloat(), (centerY + halfSize).toFloat(), paint)
        // Ticks are focusSize/10 long (36 for a size of 360) and start 2 pixels in from the edge;
        // they use the laid-out width and height rather than the measured center.
        canvas.drawLine(2f, (height / 2).toFloat(), (focusSize / 10).toFloat(), (height / 2).toFloat(), paint)
        canvas.drawLine((width - 2).toFloat(), (height / 2).toFloat(), (width - focusSize / 10).toFloat(), (height / 2).toFloat(), paint)

        canvas.drawLine((width / 2).toFloat(), 2f, (width / 2).toFloat(), (focusSize / 10).toFloat(), paint)
        canvas.drawLine((width / 2).toFloat(), (height - 2).toFloat(), (width / 2).toFloat(), (height - focusSize / 10).toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For a 1080-pixel-wide display, focusSize is 360, the center is 180 and halfSize is 178,
        // so the square spans 2 to 358 and its 4-pixel stroke stays inside the view.
        centerX = (focusSize / 2.0).toInt()
        centerY = (focusSize / 2.0).toInt()
        halfSize = centerX - 2
        setMeasuredDimension(focusSize, focusSize)
    }

}
