/*
 * Renders a text view with a rounded 5 dp border that has a normal look and a selected look. init
 * reads the normal_color and selected_color attributes, and onDraw paints the shapes under the
 * text on every pass. When selected, the body is filled white and a filled triangle in the
 * bottom-right corner carries a white check mark. The border and text then take the selected
 * color; otherwise only the border is drawn, in the normal color. The three public methods change
 * the flag and the text color, and the next onDraw reads that flag.
 */
package com.telrolia.inspectbase.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrolia.inspectbase.R
import util.DensityUtil

class BottomRightSelectedView : AppCompatTextView {

    /**
     * Triangle leg length in dp, converted through dp2px at each use; every check mark point is a
     * fraction of it.
     */
    private val TRIANGLEHEIGHT = 12
    private lateinit var mBorderPaint: Paint
    private lateinit var mPaint: Paint
    private lateinit var mCheckPaint: Paint
    private lateinit var xfermode: PorterDuffXfermode
    private val mTrianlePath = Path()
    private val mCheckPath = Path()
    /**
     * Defaults kept when the layout sets no color attribute; init overwrites them from the typed
     * array.
     */
    private var mSelectedStrokeColor = Color.parseColor("#4ea8ec")
    private var mNormalStrokeColor = Color.parseColor("#666666")
    private var mIsSelected = false
    private lateinit var rectF: RectF

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, context)
    }

    private fun init(attrs: AttributeSet?, context: Context) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BottomRightSelectedView)
        mNormalStrokeColor = typedArray.getColor(R.styleable.BottomRightSelectedView_normal_color, mNormalStrokeColor)
        mSelectedStrokeColor = typedArray.getColor(R.styleable.BottomRightSelectedView_selected_color, mSelectedStrokeColor)
        // Renders this view on a software layer, where the SRC_IN blend set on mPaint in onDraw is
        // applied against the pixels this view has already drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mPaint = Paint().also {
            it.style = Paint.Style.FILL
            it.color = mSelectedStrokeColor
            it.isAntiAlias = true
        }
        mBorderPaint = Paint().also {
            it.style = Paint.Style.STROKE
            it.isAntiAlias = true
            it.strokeWidth = DensityUtil.dp2px(getContext(), 1f)
            it.color = mNormalStrokeColor
        }
        mCheckPaint = Paint().also {
            it.color = Color.WHITE
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeWidth = DensityUtil.dp2px(getContext(), 1f)
        }
        rectF = RectF()
        // SRC_IN keeps source pixels only where the destination already has pixels, so the
        // triangle is clipped to the white rounded fill and its corner follows the rounded edge.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val height = this.height
        val width = this.width
        // mBorderPaint is shared by the white fill and both outlines, so each branch sets its
        // style and color right before drawing with it.
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        if (mIsSelected) {
            mBorderPaint.style = Paint.Style.FILL
            mBorderPaint.color = Color.WHITE
            canvas.drawRoundRect(
                rectF, DensityUtil.dp2px(context, 5f),
                DensityUtil.dp2px(context, 5f), mBorderPaint
            )
            //画三角
            mTrianlePath.reset()
            // Right triangle with its right angle at the bottom-right corner and legs of t =
            // dp2px(12) along the right and bottom edges; with t = 24 px in a 100 by 40 view the
            // points are (100,40), (100,16) and (76,40).
            mTrianlePath.moveTo(width.toFloat(), height.toFloat())
            mTrianlePath.lineTo(width.toFloat(), height - DensityUtil.dp2px(context, TRIANGLEHEIGHT.toFloat()))
            mTrianlePath.lineTo(width - DensityUtil.dp2px(context, TRIANGLEHEIGHT.toFloat()), height.toFloat())
            mTrianlePath.lineTo(width.toFloat(), height.toFloat())
            mPaint.xfermode = xfermode
            canvas.drawPath(mTrianlePath, mPaint)

            //画对号
            mCheckPath.reset()
            // Three points measured back from the corner in fractions of t; with t = 24 in the
            // same view they are (85.6,34), (90.4,37.6), then (97,28).
            mCheckPath.moveTo(
                (width - DensityUtil.dp2px(context, TRIANGLEHEIGHT.toFloat()) * 0.6).toFloat(),
                (height - DensityUtil.dp2px(context, TRIANGLEHEIGHT.toFloat()) * 0.25).toFloat()
            )
            mCheckPath.lineTo(
                (width - DensityUtil.dp2px(context, TRIANGLEHEIGHT.toFloat()) * 0.4).toFloat(),
                (height - DensityUtil.dp2px(context, TRIANGLEHEIGHT.toFloat()) * 0.1).toFloat()
            )
            mCheckPath.lineTo(
                width - DensityUtil.dp2px(context, TRIANGLEHEIGHT.toFloat()) / 8F,
                (height - DensityUtil.dp2px(context, TRIANGLEHEIGHT.toFloat()) * 0.5).toFloat()
            )
            canvas.drawPath(mCheckPath, mCheckPaint)

            // The selected outline is drawn last so it sits over the fill, the triangle and the
            // check.
            mBorderPaint.style = Paint.Style.STROKE
            mBorderPaint.color = mSelectedStrokeColor
            canvas.drawRoundRect(
                rectF,
                DensityUtil.dp2px(context, 5f),
                DensityUtil.dp2px(context, 5f),
                mBorderPaint
            )
        } else {
            mBorderPaint.style = Paint.Style.STROKE
            mBorderPaint.color = mNormalStrokeColor
            canvas.drawRoundRect(
                rectF,
                DensityUtil.dp2px(context, 5f),
                DensityUtil.dp2px(context, 5f),
                mBorderPaint
            )
        }
        // Called after the shapes so the text is painted on top of them.
        super.onDraw(canvas)
    }

    /**
     * Sets the flag that onDraw reads and gives the text the selected color.
     */
    fun setSelected() {
        mIsSelected = true
        this.setTextColor(mSelectedStrokeColor)
    }

    fun setUnSelected() {
        mIsSelected = false
        this.setTextColor(mNormalStrokeColor)
    }

    /**
     * Flips the flag first, then calls the matching setter, which assigns the same value again and
     * updates the text color.
     */
    fun toggleSelected() {
        mIsSelected = !mIsSelected
        if (mIsSelected) {
            setSelected()
        } else {
            setUnSelected()
        }
    }
}
