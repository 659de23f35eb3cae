/*
 * Draws a white downward-pointing V stroke in a square whose side comes from the secondary
 * constructor. The stroke width (size/15) and all three path points are derived from that side,
 * and onMeasure always reports size×size. Built with the one-argument constructor, size stays 0
 * and paint and path stay null, so onDraw draws nothing.
 */
package com.telrolia.customcamera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/**
 * 返回按钮
 */
class ReturnButton(context: Context) : View(context) {
    private var size: Int = 0
    private var centerX = 0
    private var centerY = 0
    private var strokeWidth = 0f
    private var paint: Paint? = null
    private var path: Path? = null

    constructor(context: Context, size: Int) : this(context) {
        this.size = size
        this.centerX = size / 2
        this.centerY = size / 2
        this.strokeWidth = size / 15f
        paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = this@ReturnButton.strokeWidth
        }

        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path?.let {
            path?.reset()
            // With size 60 the stroke is 4, and the points are (4, 17), (30, 43) and (56, 17);
            // size/4 is integer division, giving 15.
            path?.moveTo(strokeWidth, size / 4 + strokeWidth / 2)
            path?.lineTo(centerX.toFloat(), size / 4 + centerY - strokeWidth / 2)
            path?.lineTo(size - strokeWidth, size / 4 + strokeWidth / 2)
            paint?.let { paintLocal -> canvas.drawPath(it, paintLocal) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // There is no super call, so the parent's measure specs are ignored entirely.
        setMeasuredDimension(size, size)
    }
}
