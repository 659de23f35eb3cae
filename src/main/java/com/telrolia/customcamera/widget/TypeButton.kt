/*
 * Draws one of two round buttons, chosen by type. TYPE_SAVE draws a light grey disc with a black
 * U-turn arrow whose filled head points left. TYPE_CONFIRM draws a white disc with a tick outline.
 * The secondary constructor derives all geometry from size: radius size/2, stroke size/50 and a
 * drawing unit of size/12. onDraw reuses the single Paint and Path and sets their colour and style
 * again on each pass. Any other type draws nothing, and the one-argument constructor leaves size
 * at 0 and the paint and path null.
 */
package com.telrolia.customcamera.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

class TypeButton(context: Context) : View(context) {
    companion object {
        const val TYPE_SAVE = 1
        const val TYPE_CONFIRM = 2
    }

    private var radius = 0F
    private var centerX = 0F
    private var centerY = 0F
    private var paint: Paint? = null
    private var path: Path? = null
    private var type = 0
    private var size = 0
    private var strokeWidth = 0F
    private var arcBounds: RectF? = null
    private var unit = 0F

    constructor(context: Context, type: Int, size: Int) : this(context) {
        this.type = type
        this.size = size
        radius = size / 2F
        centerX = radius
        centerY = radius

        paint = Paint()
        path = Path()

        strokeWidth = size / 50F
        unit = size / 12F
        // With size 120 the unit is 10 and the centre is (60, 60), giving bounds (60, 50, 80, 70):
        // a circle of radius 10 centred at (70, 60).
        arcBounds = RectF(centerX, centerY - unit, centerX + 2 * unit, centerY + unit)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (type == TYPE_SAVE) {
            paint?.run {
                isAntiAlias = true
                color = 0xEEDCDCDC.toInt()
                style = Paint.Style.FILL
                canvas.drawCircle(centerX, centerY, radius, this)

                color = Color.BLACK
                style = Paint.Style.STROKE
                strokeWidth = this@TypeButton.strokeWidth
            }

            /* 根据角度及向量设置小尾巴上的三角形形状 */
            path?.run {
                paint?.let {
                    moveTo(centerX - unit / 7, centerY + unit)
                    lineTo(centerX + unit, centerY + unit)
                    // A sweep of -180 from 90° runs from the bottom point (70, 70) round the right
                    // side to the top (70, 50), so the shaft bends back on itself.
                    arcBounds?.let { arcBoundsLocal -> arcTo(arcBoundsLocal, 90f, -180f) }
                    lineTo(centerX - unit, centerY - unit)
                    canvas.drawPath(this, it)

                    // The arrowhead is filled. The SAVE branch sets the style back to STROKE
                    // before the next pass.
                    it.style = Paint.Style.FILL
                    reset()
                    // With unit 10 the head's corners are (50, 45), (50, about 55.7) and (44, 50),
                    // a triangle tipped to the left at the end of the shaft.
                    moveTo(centerX - unit, (centerY - unit * 1.5).toFloat())
                    lineTo(centerX - unit, (centerY - unit / 2.3).toFloat())
                    lineTo((centerX - unit * 1.6).toFloat(), centerY - unit)
                    close()
                    canvas.drawPath(this, it)
                }
            }
        }
        if (type == TYPE_CONFIRM) {
            paint?.run {
                path?.let {
                    isAntiAlias = true
                    color = Color.WHITE
                    style = Paint.Style.FILL
                    canvas.drawCircle(centerX, centerY, radius, this)

                    isAntiAlias = true
                    // The tick is stroked, not filled, so only its outline is drawn.
                    style = Paint.Style.STROKE
                    color = -0xFF3400
                    strokeWidth = this@TypeButton.strokeWidth

                    it.reset()
                    // With size 120 the points are (40, 60), about (54.3, 75.6), (90, about 45.9)
                    // and about (54.3, 72.8), closed back to the start, which gives a thin tick.
                    it.moveTo(centerX - size / 6f, centerY)
                    it.lineTo(centerX - size / 21.2f, centerY + size / 7.7f)
                    it.lineTo(centerX + size / 4f, centerY - size / 8.5f)
                    it.lineTo(centerX - size / 21.2f, centerY + size / 9.4f)
                    it.close()
                    canvas.drawPath(it, this)
                }

            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This replaces whatever super measured, so the view is always size×size.
        setMeasuredDimension(size, size)
    }
}
