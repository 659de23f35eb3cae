package com.telrolia.skmainpage.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import kotlin.math.sin

/**
 * 水波进度：圆内按比例画出水位，水面为正弦波
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var waveColor = Color.parseColor("#258BFC")
    private var bgColor = Color.parseColor("#E3F0FF")
    private var borderColor = Color.parseColor("#BB258BFC")
    private var waveHeight = 20f

    /** 水位比例，0 到 1 */
    var waterLevelRatio = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wavePath = Path()

    fun setWaterLevelRatio(ratio: Float) {
        // Values outside 0..1 are clamped, so the view shows empty or full rather than overflowing
        // the circle.
        waterLevelRatio = ratio.coerceIn(0f, 1f)
        invalidate()
    }

    /** 水的颜色、背景色、边框色与波高 */
    fun setBgColor(waveColor: Int, bgColor: Int, borderColor: Int, waveHeight: Float) {
        this.waveColor = waveColor
        this.bgColor = bgColor
        this.borderColor = borderColor
        this.waveHeight = waveHeight
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle fits the shorter side. Before layout, width or height is 0 and nothing is
        // drawn.
        val size = min(width, height).toFloat()
        if (size <= 0) {
            return
        }
        val radius = size / 2
        val cx = width / 2f
        val cy = height / 2f
        paint.style = Paint.Style.FILL
        paint.color = bgColor
        canvas.drawCircle(cx, cy, radius, paint)

        // Water surface height from the bottom of the circle, with a sine wave on top.
        val waterTop = cy + radius - size * waterLevelRatio
        // Amplitude is capped at a tenth of the diameter. For a 100 px circle it is at most 10
        // even with waveHeight 20. The surface swings amplitude/2 above and below waterTop.
        val amplitude = min(waveHeight, size / 10)
        wavePath.reset()
        wavePath.moveTo(cx - radius, cy + radius)
        var x = cx - radius
        while (x <= cx + radius) {
            // One full sine period spans the diameter: phase 0 at the left edge and 2π at the
            // right. It is sampled every 2 px.
            val y = waterTop + amplitude / 2 * sin((x - cx + radius) / size * 2 * Math.PI).toFloat()
            wavePath.lineTo(x, y)
            x += 2f
        }
        // Closing along the bottom edge fills everything below the surface. The circle clip then
        // trims the square corners.
        wavePath.lineTo(cx + radius, cy + radius)
        wavePath.close()
        canvas.save()
        val clip = Path().apply { addCircle(cx, cy, radius, Path.Direction.CW) }
        canvas.clipPath(clip)
        paint.color = waveColor
        canvas.drawPath(wavePath, paint)
        canvas.restore()

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        paint.color = borderColor
        // Radius minus 1 with a 2 px stroke keeps the border inside the view bounds.
        canvas.drawCircle(cx, cy, radius - 1, paint)
    }
}
