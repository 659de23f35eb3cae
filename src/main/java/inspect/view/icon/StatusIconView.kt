/*
 * Draws a round badge of a fixed side, with the contents chosen by type. TYPE_PROGRESS_TOSUBMIT
 * gives a filled disc with a black stroked line-and-arc outline plus a small filled triangle.
 * TYPE_PROGRESS_SUBMITTED gives a white disc with a green stroked, closed four-point outline. Any
 * other type draws nothing. All geometry is derived from size, and onDraw reuses one Paint and one
 * Path, switching their style and colour between shapes.
 */
package inspect.view.icon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

class StatusIconView(
    context: Context,
    private val type: Int,
    private val size: Int,
) : View(context) {

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var paint: Paint? = null
    private var path: Path? = null
    private var strokeWidth = 0f
    private var iconSize = 0f
    private var bounds: RectF? = null

    companion object {
        const val TYPE_PROGRESS_TOSUBMIT = 1
        const val TYPE_PROGRESS_SUBMITTED = 2
    }

    init {
        radius = size / 2f
        centerX = radius
        centerY = radius
        paint = Paint()
        path = Path()
        strokeWidth = size / 50f
        // iconSize is one twelfth of size. bounds is a square of side 2 * iconSize whose left edge
        // sits on the centre. For example, size 120 gives iconSize 10 and bounds (60, 50, 80, 70).
        iconSize = this.size / 12f
        bounds = RectF(centerX, centerY - iconSize, centerX + iconSize * 2, centerY + iconSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (type == TYPE_PROGRESS_TOSUBMIT) {
            paint?.let { paint ->
                paint.isAntiAlias = true
                paint.color = 0xeedcdcdc.toInt()
                paint.style = Paint.Style.FILL
                canvas.drawCircle(centerX, centerY, radius, paint)
                paint.color = Color.BLACK
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            path?.let { path ->
                paint?.let { paint ->
                    path.moveTo(centerX - iconSize / 7, centerY + iconSize)
                    path.lineTo(centerX + iconSize, centerY + iconSize)
                    bounds?.let { path.arcTo(it, 90f, -180f) }
                    path.lineTo(centerX - iconSize, centerY - iconSize)
                    canvas.drawPath(path, paint)
                    // Reset is needed here, otherwise the triangle would join the stroked outline
                    // in the same path and be filled together with it.
                    paint.style = Paint.Style.FILL
                    path.reset()
                    // The triangle sits at the left end of the top line. With size 120 its corners
                    // are (50, 45), about (50, 55.7) and (44, 50).
                    path.moveTo(centerX - iconSize, (centerY - iconSize * 1.5).toFloat())
                    path.lineTo(centerX - iconSize, (centerY - iconSize / 2.3).toFloat())
                    path.lineTo((centerX - iconSize * 1.6).toFloat(), centerY - iconSize)
                    path.close()
                    canvas.drawPath(path, paint)
                }
            }
        }
        if (type == TYPE_PROGRESS_SUBMITTED) {
            paint?.let { paint ->
                path?.let { path ->
                    paint.isAntiAlias = true
                    paint.color = Color.WHITE
                    paint.style = Paint.Style.FILL
                    canvas.drawCircle(centerX, centerY, radius, paint)
                    paint.isAntiAlias = true
                    paint.style = Paint.Style.STROKE
                    paint.color = 0xff00cc00.toInt()
                    paint.strokeWidth = strokeWidth
                    path.reset()
                    // With size 120, the points are (40, 60), about (54.3, 75.6), (90, about 45.9)
                    // and about (54.3, 72.8). Closing the path makes a thin, stroked, V-shaped
                    // outline.
                    path.moveTo(centerX - size / 6f, centerY)
                    path.lineTo(centerX - size / 21.2f, centerY + size / 7.7f)
                    path.lineTo(centerX + size / 4f, centerY - size / 8.5f)
                    path.lineTo(centerX - size / 21.2f, centerY + size / 9.4f)
                    path.close()
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    /**
     * The super call runs first to satisfy the measure contract, then its result is replaced with
     * size by size whatever the incoming specs were.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(size, size)
    }

}
