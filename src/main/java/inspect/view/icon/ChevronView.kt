/*
 * Draws a white, stroked, downward-pointing V inside a square view whose side is fixed at
 * construction. Measurement ignores the parent's constraints and reports that side for both width
 * and height.
 */
package inspect.view.icon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

class ChevronView(context: Context) : View(context) {

    private var size = 0
    private var centerX = 0
    private var centerY = 0
    private var strokeWidth = 0f
    private var paint: Paint? = null
    private var path: Path? = null

    /**
     * Only this constructor sets up the size, paint and path. A view built with the one-argument
     * constructor has size 0, null paint and path, and draws nothing.
     */
    constructor(context: Context, size: Int) : this(context) {
        this.size = size
        centerX = size / 2
        centerY = centerX
        strokeWidth = size / 15f
        paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = this@ChevronView.strokeWidth
        }
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path?.let { path ->
            path.reset()
            // size / 4 is integer division. With size 60, the stroke is 4 and the arms start at
            // (4, 17) and (56, 17), meeting at (30, 43).
            path.moveTo(strokeWidth, size / 4 + strokeWidth / 2)
            path.lineTo((centerX).toFloat(), size / 4 + centerY - strokeWidth / 2)
            path.lineTo(size - strokeWidth, size / 4 + strokeWidth / 2)
            paint?.let { paint ->
                canvas.drawPath(path, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(size, size)
    }

}
