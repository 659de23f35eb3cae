package com.telrolia.ecloudbase.handwriting.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 签名板：手指划过的轨迹画成黑色笔画，签名图片为白底
 */
class SignatureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnSignedListener {
        fun onSigned()

        fun onUnsigned()
    }

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4f * resources.displayMetrics.density
    }
    private var lastX = 0f
    private var lastY = 0f
    var signed = false
        private set
    private var listener: OnSignedListener? = null

    // A signature handed over through signatureBitmap's setter, drawn under the strokes.
    private var restored: Bitmap? = null

    fun setOnSignedListener(listener: OnSignedListener?) {
        this.listener = listener
    }

    /**
     * The signature drawn so far on a white ground, at the view's size. Setting it shows that
     * picture, fitted to the view, as the signature so far; the listener hears onSigned.
     */
    var signatureBitmap: Bitmap
        get() {
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            drawRestored(canvas)
            canvas.drawPath(path, paint)
            return bitmap
        }
        set(value) {
            restored = value
            signed = true
            invalidate()
            listener?.onSigned()
        }

    private fun drawRestored(canvas: Canvas) {
        val picture = restored ?: return
        val fit = Matrix()
        fit.setRectToRect(RectF(0f, 0f, picture.width.toFloat(), picture.height.toFloat()), RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        canvas.drawBitmap(picture, fit, null)
    }

    /**
     * Wipes the strokes; the listener hears onUnsigned.
     */
    fun clear() {
        path.reset()
        restored = null
        signed = false
        invalidate()
        listener?.onUnsigned()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRestored(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                path.moveTo(x, y)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                // The first finished stroke makes the pad signed.
                if (!signed) {
                    signed = true
                    listener?.onSigned()
                }
            }
            else -> return false
        }
        invalidate()
        return true
    }
}
