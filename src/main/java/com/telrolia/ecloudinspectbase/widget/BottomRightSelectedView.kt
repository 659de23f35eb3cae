/*
 * A text view drawn as a selectable option. Unselected, it has a rounded border in the normal
 * color. Selected, it gets a white rounded fill, a triangle in the selected color in the
 * bottom-right corner with a white check mark, and a border in the selected color. select and
 * deselect switch a flag and the text color, and onDraw reads the flag. Colors come from styled
 * attributes, and initAttributes builds the paints once for onDraw to reuse.
 */
package com.telrolia.ecloudinspectbase.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.support2.DensityUtils.dpToPx
import app.support2.DensityUtils.dpToPxRounded
import com.telrolia.ecloudinspectbase.R
import util.ScreenUtils
/**
 * It has only the attribute-set constructors, so code that creates it directly must pass attrs,
 * which may be null.
 */
class BottomRightSelectedView : AppCompatTextView {

    /**
     * In dp; onDraw converts it to pixels on each draw.
     */
    private val arrowSize = 12 //底部右下角三角形的高
    private var selected = false

    /**
     * Defaults used when the styled attributes leave the colors unset.
     */
    private var selectedColor = Color.parseColor("#4ea8ec")
    private var normalColor = Color.parseColor("#666666")

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(attrs, context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The lateinit paints, rect and xfermode are first set here; onDraw relies on this having run
     * from a constructor.
     */
    fun initAttributes(attrs: AttributeSet?, context: Context) {
        val typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.BottomRightSelectedView)

        normalColor =
            typedArray.getColor(R.styleable.BottomRightSelectedView_normal_color, normalColor)
        selectedColor =
            typedArray.getColor(R.styleable.BottomRightSelectedView_selected_color, selectedColor)

        // The software layer makes the SRC_IN mode composite against pixels this view has already
        // drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null) //禁用硬件加速
        fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = selectedColor
        fillPaint.isAntiAlias = true

        strokePaint = Paint()
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        strokePaint.strokeWidth = dpToPx(1f)
        strokePaint.color = normalColor

        checkPaint = Paint()
        checkPaint.color = Color.WHITE
        checkPaint.isAntiAlias = true
        checkPaint.style = Paint.Style.STROKE
        checkPaint.strokeWidth = dpToPx(1f)

        rectF = RectF()
        // SRC_IN paints the triangle only where pixels already exist, so the corner is clipped to
        // the white rounded fill.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        typedArray.recycle()
    }

    fun select() {
        selected = true
        setTextColor(selectedColor)
    }

    fun deselect() {
        selected = false
        setTextColor(normalColor)
    }

    lateinit var fillPaint: Paint

    lateinit var strokePaint: Paint

    lateinit var checkPaint: Paint
    lateinit var rectF: RectF
    val cornerPath = Path()
    val checkPath = Path()

    lateinit var xfermode: PorterDuffXfermode

    override fun onDraw(canvas: Canvas) {
        val height = height
        val width = width
        // The 0.5dp inset is half the 1dp stroke, so the border stays inside the view bounds.
        val left = dpToPx(0.5f)
        val top = dpToPx(0.5f)
        val right = width - dpToPx(0.5f)
        val bottom = height - dpToPx(0.5f)
        rectF.set(left, top, right, bottom)
        if (selected) { //选中的
            // strokePaint is reused for the white fill here and set back to a stroke at the border
            // step, so this order must hold.
            strokePaint.style = Paint.Style.FILL
            strokePaint.color = Color.WHITE //set default background color to white
            canvas.drawRoundRect(rectF, dpToPx(5f), dpToPx(5f), strokePaint)
            cornerPath.reset()
            // Each leg of the triangle is arrowSize dp long; for example, 12dp at density 2 gives
            // 24px.
            cornerPath.moveTo(width.toFloat(), height.toFloat())
            cornerPath.lineTo(width.toFloat(), height - dpToPxRounded(arrowSize).toFloat())
            cornerPath.lineTo(width - dpToPxRounded(arrowSize).toFloat(), height.toFloat())
            cornerPath.lineTo(width.toFloat(), height.toFloat())
            fillPaint.setXfermode(xfermode)
            canvas.drawPath(cornerPath, fillPaint)
            checkPath.reset()
            // Check points are fractions of the arrow size. With 24px the mark runs from (w-14.4,
            // h-6) to (w-9.6, h-2.4) to (w-3, h-12).
            checkPath.moveTo(
                (width - ScreenUtils.dip2px(context, arrowSize).toDouble() * 0.6).toFloat(),
                (height - ScreenUtils.dip2px(context, arrowSize).toDouble() * 0.25).toFloat()
            )
            checkPath.lineTo(
                (width - ScreenUtils.dip2px(context, arrowSize).toDouble() * 0.4).toFloat(),
                (height - ScreenUtils.dip2px(context, arrowSize).toDouble() * 0.1).toFloat()
            )
            checkPath.lineTo(
                width - ScreenUtils.dip2px(context, arrowSize) / 8f,
                (height - ScreenUtils.dip2px(context, arrowSize).toDouble() * 0.5).toFloat()
            )
            // checkPaint is a white 1dp stroke, so the mark stands out on the triangle.
            canvas.drawPath(checkPath, checkPaint)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.color = selectedColor //set default border color to blue
            // The border is drawn last so it covers the edges of the fill and the triangle.
            canvas.drawRoundRect(rectF, dpToPx(5f), dpToPx(5f), strokePaint)
        } else { //未选中的
            strokePaint.style = Paint.Style.STROKE
            strokePaint.color = normalColor //set default border color to grey
            canvas.drawRoundRect(rectF, dpToPx(5f), dpToPx(5f), strokePaint)
        }
        // The text is drawn after the shapes, so it stays on top of them.
        super.onDraw(canvas)
    }
}
